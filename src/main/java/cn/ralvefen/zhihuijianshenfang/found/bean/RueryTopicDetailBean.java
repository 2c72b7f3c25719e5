package cn.ralvefen.zhihuijianshenfang.found.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the topic detail request: the topic and its members (key spelt as sent).
 */
public class RueryTopicDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public TopicDetailBean topicDetail;
        public List<TopicMenbersBean> topicMenbers;

        public static class TopicDetailBean {
            public String topicName;
            public String topicIntroduce;
            public String firstImgUrl;
            public int attentionNum;
            public int dyNum;
            /**
             * 0 not followed, 1 followed.
             */
            public int attentionStatus;
        }

        public static class TopicMenbersBean {
            public String headImgUrl;
        }
    }
}
