package cn.ralvefen.zhihuijianshenfang.sports.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the sport record summary: today's activity and the class counts.
 */
public class SportsBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String activity;
        public String teamClassCount;
        public String privateClassCount;
    }
}
