package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of userInfo/login, wxLogin and zfbLogin: the signed-in user's profile. An empty phone
 * means the account still has to bind one; sex is 1 male, 2 female.
 */
public class LoginBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public UserInfoBean userInfo;

        public static class UserInfoBean {
            public int userId;
            public String phone;
            public String nickname;
            public String headImgUrl;
            public int sex;
            public String rongCloudId;
            public String rongCloudToken;
            public String auditStatus;
            public String openId;
            public String wristId;
            public String weight;
            public String height;
            public int faceStatus;
        }
    }
}
