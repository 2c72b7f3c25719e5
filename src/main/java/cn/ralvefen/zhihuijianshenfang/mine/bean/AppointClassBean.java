package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of user/queryAppointClass: one page of the user's booked classes.
 */
public class AppointClassBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
            public int arrangeClassId;
            public String headImgUrl;
            public String coachName;
            public int grade;
            public String className;
            public String classPlace;
            public String classTime;
            /**
             * 0 in progress, 1 done, 2 cancelled, 3 expired.
             */
            public int classStatus;
            /**
             * 1 when the booking may still be cancelled.
             */
            public int cancelFlag;
            public String phone;
            public String rongCloudId;
        }
    }
}
