/*
 * Plain data holder with public fields and no logic. The nested static classes give it three
 * levels: the outer object has code, msg and data, data has one dynamicInfo, and dynamicInfo has
 * the post's fields plus lists of image URL strings, dzUsers entries and topicList entries.
 */
package cn.ralvefen.zhihuijianshenfang.found.bean;

import java.util.List;

public class DYbean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public DynamicInfoBean dynamicInfo;

        public static class DynamicInfoBean {

            public int publishId;
            public String socialGroupId;
            public String groupName;
            public String nickname;
            public String headImgUrl;
            public int sex;
            public String content;
            public int readCount;
            public int dzCount;
            public int plCount;
            public int dzStatus;
            public int attentionStatus;
            /**
             * Kept as a String, so no date parsing or formatting is done here.
             */
            public String publishDate;
            public List<String> publishImgUrl;
            public List<DzUsersBean> dzUsers;
            public List<TopicListBean> topicList;

            public static class DzUsersBean {

                public int userId;
                public String nickname;
                public String headImgUrl;
            }

            public static class TopicListBean {
                /**
                 * topicId : 31
                 * topicName : 俱乐部
                 */

                public int topicId;
                public String topicName;
            }
        }
    }
}
