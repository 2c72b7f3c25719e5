package cn.ralvefen.zhihuijianshenfang.shop.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the recommended-store request: the store nearest to the user's position.
 */
public class RecommendedStoresBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int storeId;
        public String storeName;
        /**
         * Picture URLs joined with ",".
         */
        public String storeImgUrl;
        /**
         * Floor area in square metres.
         */
        public String storeArea;
        /**
         * People in the store right now.
         */
        public int currentNum;
        /**
         * Distance from the user in km.
         */
        public String distance;
        public String storeAddrDetail;
    }
}
