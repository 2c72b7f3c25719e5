/*
 * Holds the parsed detail of one shop order. data carries the status code, the money amounts
 * (payment, fare, coupon, goods sum) as doubles, and the receiver, message and date fields as
 * strings. goodsInfo holds one GoodsInfoBean per line item, with the price as a string and the
 * count as an int.
 */
package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of user/queryMyOrderDetail for a shop order (orderType 0).
 */
public class MyOrderDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        /**
         * 0 unpaid, 1 awaiting shipment, 2 awaiting receipt, 3 done, 4 cancelled, 5 reviewed.
         */
        public int status;
        public double realPayment;
        public String userName;
        public String phone;
        public String receiveAddr;
        public double fare;
        public double couponMoney;
        public double goodsSum;
        public String createdDate;
        public String messages;
        public String orderNo;
        public String payTime;
        public String deliveryTime;
        public String finish;
        public List<GoodsInfoBean> goodsInfo;

        public static class GoodsInfoBean {
            public String imgUrl;
            public String goodsName;
            public String color;
            public String size;
            public String goodsPrice;
            public int goodsNum;
        }
    }
}
