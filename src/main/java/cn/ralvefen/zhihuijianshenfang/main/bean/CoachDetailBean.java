package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/info: one coach's profile. diplomaImgUrl is a comma-separated list of
 * certificate picture URLs.
 */
public class CoachDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String coachName;
        public String headImgUrl;
        public String backGroundImg;
        public int grade;
        public double score;
        public double level;
        public int classCount;
        public String introduce;
        public String diplomaImgUrl;
    }
}
