package cn.ralvefen.zhihuijianshenfang.sports.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the per-type sport summary: distance and the energy burnt by kind.
 */
public class SportsTypeBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        /**
         * km.
         */
        public String distance;
        public String energy;
        public String oxyKcal;
        public String unoxyKcal;
        public String teamClassKcal;
        public String privateClassKcal;
    }
}
