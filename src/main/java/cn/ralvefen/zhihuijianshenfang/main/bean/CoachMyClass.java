package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/queryStuPrivateClass: the classes students booked with the coach. sex is 1
 * male, 2 female; classStatus 1 done, 2 running, 3 expired, 4 to come.
 */
public class CoachMyClass extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String nickname;
        public String headImgUrl;
        public int sex;
        public String phone;
        public String rongCloudId;
        public String className;
        public String classPlace;
        public String classTime;
        public int classStatus;
    }
}
