package cn.ralvefen.zhihuijianshenfang.found.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the fans, followed-users and topic-member lists: one page of users.
 */
public class MemberBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
            public int userId;
            public String nickname;
            public String headImgUrl;
            /**
             * 1 male, 2 female.
             */
            public int sex;
            /**
             * 0 not followed, 1 followed.
             */
            public int attentionStatus;
        }
    }
}
