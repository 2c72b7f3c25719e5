package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

/**
 * The goods order the confirm screen builds and sends as JSON (goodsOrder/addGoodsOrder,
 * jsonArray): totals in yuan, the receiving address, the coupon if one is used, the pay type and
 * the order lines.
 */
public class CreateMyOrderBean {
    public int receiveAddrId;
    public double realPayment;
    public double goodsSum;
    public double fare;
    public String messages;
    public int buyCount;
    public int couponId;
    public double couponMoney;
    public int payType;
    public List<CreateGoodsBean> orderDetailList;
}
