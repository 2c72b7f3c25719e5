package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of wallet/queryMyCoupon with paging: one page of the user's coupons.
 */
public class MyCouponBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
            public String validityTime;
            public String couponPrice;
            /**
             * 0 unused, 1 used, 2 expired.
             */
            public int couponStatus;
        }
    }
}
