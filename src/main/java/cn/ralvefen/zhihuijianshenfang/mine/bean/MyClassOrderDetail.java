/*
 * Holds the parsed detail of one class order. data carries the status code, the two prices as
 * doubles, and the coach, time, place, count, image and date fields as strings, all public for
 * direct reading.
 */
package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of user/queryMyOrderDetail for a class order.
 */
public class MyClassOrderDetail extends BaseBean {

    public DataBean data;

    public static class DataBean {
        /**
         * 0 unpaid, 1 paid, 2 cancelled, 3 reviewed.
         */
        public int status;
        public double realPayment;
        public String coachName;
        public String classTime;
        public String classRoom;
        public String classAddress;
        public String buyCount;
        public String firstImgUrl;
        public String className;
        public double classPrice;
        public String orderNo;
        public String createdDate;
        public String payTime;
        public String finish;
    }
}
