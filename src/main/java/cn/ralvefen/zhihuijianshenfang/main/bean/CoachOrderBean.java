package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/coachOrderList: one page of the private-class orders of a coach. status: 0
 * unpaid, 1 paid, 2 done, 3 to evaluate, 4 cancelled; createdDate in ms.
 */
public class CoachOrderBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public int privateClassOrderId;
            public long createdDate;
            public int status;
            public String className;
            public String imgUrl;
            public double price;
            public int buyCount;
        }
    }
}
