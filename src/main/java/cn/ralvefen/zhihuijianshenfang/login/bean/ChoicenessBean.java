/*
 * Holds a decoded server response: a status code, a message and a data payload with two lists, one
 * of dynamic posts and one of hot topics.
 */
package cn.ralvefen.zhihuijianshenfang.login.bean;

import java.util.List;

public class ChoicenessBean {

    /**
     * Callers read these public fields directly, and nothing here guards against a null payload or
     * null lists.
     */
    public DataBean data;
    public int code;
    public String msg;

    public static class DataBean {
        public List<DynamicListBean> dynamicList;
        public List<HotTopicBean> hotTopic;

        public static class DynamicListBean {

            /**
             * Counts such as dzCount, plCount and readCount are kept as strings, while ids and
             * status flags are ints.
             */
            public int attentionStatus;
            public String content;
            public int dynamicId;
            public String dzCount;
            public int dzStatus;
            public String groupName;
            public String headImgUrl;
            public int moreFlag;
            public String nickname;
            public String plCount;
            public String publishDate;
            public int publishId;
            public String readCount;
            public int socialGroupId;
            public List<String> publishImgUrl;
        }

        public static class HotTopicBean {

            public String firstImgUrl;
            public String topicId;
            public String topicName;
        }
    }
}
