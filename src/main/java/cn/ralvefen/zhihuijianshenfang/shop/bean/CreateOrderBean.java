package cn.ralvefen.zhihuijianshenfang.shop.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of a class order being created: the new (unpaid) order's number and the sum to pay.
 */
public class CreateOrderBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String orderNo;
        public double paySum;
    }
}
