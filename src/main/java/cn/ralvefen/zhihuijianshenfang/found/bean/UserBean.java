package cn.ralvefen.zhihuijianshenfang.found.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of another user's profile request, as seen by the signed-in user.
 */
public class UserBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int userId;
        public String nickname;
        public String headImgUrl;
        /**
         * 1 male, 2 female.
         */
        public int sex;
        public String userSign;
        public String attentions;
        public String fans;
        public String groups;
        /**
         * 0 not followed, 1 followed.
         */
        public int attentionStatus;
    }
}
