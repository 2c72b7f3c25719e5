package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of user/queryMyCard: the user's membership card. A missing data or an empty
 * validityDate means the user holds no card.
 */
public class MyCardBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String cardImgUrl;
        /**
         * Card type name.
         */
        public String ctName;
        public String validityDate;
        public String cardRule;
    }
}
