package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of activityTrain/info: one training action with its cover, video and HTML introduction.
 */
public class ActionDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String trainName;
        public String videoImgUrl;
        public String videoUrl;
        public String introduce;
    }
}
