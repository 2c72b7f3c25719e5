package cn.ralvefen.zhihuijianshenfang.found.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the comment list of a post: one page of comments.
 */
public class CommentBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
            /**
             * User id of the commenter.
             */
            public int reviewerId;
            public String headImgUrl;
            public String nickname;
            public String evContent;
            public String evaluatDate;
        }
    }
}
