package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of user/queryMyCentre: the profile head of the personal page.
 */
public class MyCenterBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String nickname;
        public String headImgUrl;
        /**
         * "2" is female.
         */
        public String sex;
        public String level;
        public String qrCode;
        public String userSign;
        public int attentions;
        public int fans;
        public int groups;
    }
}
