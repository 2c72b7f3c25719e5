package cn.ralvefen.zhihuijianshenfang.utils;

import java.util.Map;

/**
 * Map 工具
 */
public class HashMapUtil {

    /**
     * 按遍历顺序返回第一个不为 null 的值；map 为 null 或没有这样的值时返回 null
     */
    public static <K, V> V getFirstNotNull(Map<K, V> map) {
        if (map == null) {
            return null;
        }
        for (V value : map.values()) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
