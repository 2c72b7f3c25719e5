package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of user/queryMyPrivateClass: one page of the private classes the user bought.
 */
public class MyPrivateClassBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
            public String headImgUrl;
            public String coachName;
            public String grade;
            public String className;
            public String classId;
            public int coachId;
            public String spsId;
            /**
             * Lessons still to book; "0" when none are left.
             */
            public String askNumber;
            public String buyNumber;
            /**
             * 0 shows the booking button.
             */
            public int appointStatus;
            public String phone;
            public String rongCloudId;
        }
    }
}
