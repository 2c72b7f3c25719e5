package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of goodsOrder/addGoodsOrder: the unpaid goods order with the sum to pay (yuan).
 */
public class OrderBeforePayBean2 extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String orderNo;
        public double realPayment;
    }
}
