package cn.ralvefen.zhihuijianshenfang.shop.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the recommended-coach request: a store's coaches.
 */
public class ShopCoachBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String coachId;
        public String headImgUrl;
        public String coachName;
        public int grade;
        public double score;
        /**
         * Star level; the lists show its whole part.
         */
        public double level;
    }
}
