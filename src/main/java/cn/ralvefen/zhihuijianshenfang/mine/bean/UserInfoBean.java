package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of userInfo/findUserInfo: the profile the personal data screen edits.
 */
public class UserInfoBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String headImgUrl;
        public String nickname;
        /**
         * 1 male, 2 female.
         */
        public int sex;
        public String height;
        public int weight;
        public String phone;
        /**
         * Epoch milliseconds.
         */
        public long birthday;
        /**
         * Interest labels joined with ",".
         */
        public String interest;
        public String userSign;
    }
}
