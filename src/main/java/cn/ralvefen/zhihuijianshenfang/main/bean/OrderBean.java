/*
 * Holds one order for display: its id, time, type and total price as text, plus its goods lines.
 */
package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

public class OrderBean {
    public int id;
    public String time;
    public String type;
    public String totalPrice;
    public List<OrderGoodsDetailBean> mOrderGoodsDetailBeans;

    public OrderBean(int id, String time, String type, String totalPrice, List<OrderGoodsDetailBean> orderGoodsDetailBeans) {
        this.id = id;
        this.time = time;
        this.type = type;
        this.totalPrice = totalPrice;
        // The list reference is stored as given, not copied, so later changes by the caller show
        // through here.
        mOrderGoodsDetailBeans = orderGoodsDetailBeans;
    }
}
