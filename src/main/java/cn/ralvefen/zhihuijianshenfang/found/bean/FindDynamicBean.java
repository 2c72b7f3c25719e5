package cn.ralvefen.zhihuijianshenfang.found.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the post feeds (all posts, followed users, a topic's or a group's posts): one page of
 * posts.
 */
public class FindDynamicBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
            public int dynamicId;
            /**
             * User id of the author.
             */
            public int publishId;
            public String socialGroupId;
            public String groupName;
            public String nickname;
            public String headImgUrl;
            public String content;
            public String publishDate;
            public List<String> publishImgUrl;
            /**
             * The three counts are decimal strings; the like count is changed in place after a
             * like.
             */
            public String dzCount;
            public String plCount;
            public String readCount;
            /**
             * 0 not liked, 1 liked.
             */
            public int dzStatus;
            /**
             * 0 not followed, 1 followed.
             */
            public int attentionStatus;
            /**
             * 0 shows the link to more store groups, 1 the post's group name.
             */
            public int moreFlag;
        }
    }
}
