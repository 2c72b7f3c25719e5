/*
 * A lazily created shared instance wrapping one HanyuPinyinHelper; setContext must run before
 * getSelling because the helper stays null until then.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import android.content.Context;

import java.util.List;

/**
 * 汉字转拼音，读音表由 HanyuPinyinHelper 从 raw/hanyu_pinyin 读入
 */
public class CharacterParser {

    private static CharacterParser sInstance;
    private HanyuPinyinHelper mHelper;

    public static CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    /**
     * 第一次调用时读入读音表，getSelling 之前必须调用
     */
    public void setContext(Context context) {
        if (mHelper == null) {
            // The application context keeps the loaded table from holding on to an Activity.
            mHelper = new HanyuPinyinHelper(context.getApplicationContext());
        }
    }

    /**
     * 返回全拼，多音字取第一种读法；表里没有的字原样保留。空字符串或 null 返回 ""
     */
    public String getSelling(String chs) {
        // If setContext never ran, mHelper is null here and this call throws NullPointerException.
        List<String> pinyins = mHelper.hanyuPinYinConvert(chs, false);
        if (pinyins == null || pinyins.isEmpty()) {
            return "";
        }
        return pinyins.get(0);
    }
}
