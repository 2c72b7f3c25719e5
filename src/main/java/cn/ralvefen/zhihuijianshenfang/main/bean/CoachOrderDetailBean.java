package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/coachOrderDetail: one private-class order as the coach sees it. status as in
 * CoachOrderBean; times in ms; buyCount is text (empty when not set).
 */
public class CoachOrderDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int status;
        public String orderNo;
        public long createdDate;
        public long payTime;
        public long finish;
        public double realPayment;
        public String nickname;
        public String classTime;
        public String storeName;
        public String province;
        public String city;
        public String zone;
        public String storeAddrDetail;
        public String buyCount;
        public String imgUrl;
        public String className;
        public double price;
    }
}
