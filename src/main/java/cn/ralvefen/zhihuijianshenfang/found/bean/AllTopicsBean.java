package cn.ralvefen.zhihuijianshenfang.found.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the topic list: one page of topics and whether the user follows each.
 */
public class AllTopicsBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
            public int topicId;
            public String topicName;
            public String topicIntroduce;
            public String firstImgUrl;
            /**
             * 0 not followed, 1 followed.
             */
            public int attentionStatus;
        }
    }
}
