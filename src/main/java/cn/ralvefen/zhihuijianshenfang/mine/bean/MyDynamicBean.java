package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of dynamic/queryMyDynamic: one page of the user's own posts and their total count.
 */
public class MyDynamicBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int totalCount;
        public List<ListBean> list;

        /**
         * One post, in the keys of the dynamic feed; the moments list reads it through getters.
         */
        public static class ListBean {
            public int dynamicId;
            /**
             * User id of the author.
             */
            public int publishId;
            private String headImgUrl;
            private String nickname;
            private String content;
            private List<String> publishImgUrl;
            private String address;
            private String publishDate;
            private int dzCount;
            private int plCount;
            private int readCount;
            /**
             * 1 when the user has liked the post.
             */
            public int dzStatus;

            public String getAvatar() {
                return headImgUrl;
            }

            public String getNickName() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImgUrls() {
                return publishImgUrl;
            }

            public String getAddress() {
                return address;
            }

            public String getTime() {
                return publishDate;
            }

            public int getLikeCount() {
                return dzCount;
            }

            public int getCommentCount() {
                return plCount;
            }

            public int getWatchCount() {
                return readCount;
            }
        }
    }
}
