package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of store/info: one store with its pictures (storeImgUrl, comma-separated), area (m²),
 * people now inside and distance (km) from the user.
 */
public class ShopDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int storeId;
        public String storeName;
        public String storeImgUrl;
        public String storeArea;
        public int currentNum;
        public double distance;
        public String storeAddrDetail;
    }
}
