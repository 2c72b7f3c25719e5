package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of user/queryMyOrders for shop orders (orderType 0): one page of orders with their
 * goods.
 */
public class ShopOrderBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
            public String orderNo;
            public String createdDate;
            /**
             * 0 unpaid, 1 awaiting shipment, 2 awaiting receipt, 3 done, 4 cancelled, 5 reviewed.
             */
            public int status;
            public double totalPrice;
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
}
