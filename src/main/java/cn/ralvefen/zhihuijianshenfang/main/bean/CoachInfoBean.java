package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/queryCoachInfo: the coach's own application data, to edit it. sex is 1 for
 * male, 2 for female; storeId holds the serving store ids as text.
 */
public class CoachInfoBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String coachName;
        public String phone;
        public String identity;
        public int sex;
        public String province;
        public String employTime;
        public String storeId;
        public String identImgUrl;
        public String identBackImgUrl;
        public String diplomaImgUrl;
    }
}
