package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of user/queryMyOrders: one page of the user's class orders.
 */
public class MyClassOrderBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
            public String orderNo;
            /**
             * Order time as text.
             */
            public String createdDate;
            /**
             * 0 unpaid, 1 paid, 2 cancelled, 3 reviewed.
             */
            public int status;
            public String className;
            public double paySum;
            public String firstImgUrl;
            public String coachId;
            public int classId;
        }
    }
}
