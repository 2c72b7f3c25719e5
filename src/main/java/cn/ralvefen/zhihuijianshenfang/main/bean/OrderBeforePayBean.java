package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of cardOrder/createOrder: the unpaid card order with the sum to pay (yuan, as text).
 */
public class OrderBeforePayBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String orderNo;
        public String paySum;
    }
}
