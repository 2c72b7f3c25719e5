/*
 * Holds a coupon-list response: a result code, a message and the user's coupons, each of which can
 * turn its price into display text.
 */
package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.io.Serializable;
import java.util.List;

public class CouponBean {
    /**
     * code : 200
     * data : [{"couponId":5,"couponPrice":"-1","couponStatus":0,"createdDate":1548059119000,"goodsId":"","userId":1,"validityTime":""},{"couponId":4,"couponPrice":"20","couponStatus":0,"createdDate":1548060340000,"goodsId":"8","userId":1,"validityTime":""},{"couponId":3,"couponPrice":"30","couponStatus":0,"createdDate":1548060333000,"goodsId":"7","userId":1,"validityTime":""}]
     * msg :
     */

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * Implementing Serializable lets a single coupon be placed in an Intent or Bundle extra.
     */
    public static class DataBean implements Serializable {
        /**
         * couponId : 5
         * couponPrice : -1
         * couponStatus : 0
         * createdDate : 1548059119000
         * goodsId :
         * userId : 1
         * validityTime :
         */

        public int couponId;
        public String couponPrice;
        public int couponStatus;
        public long createdDate;
        public String goodsId;
        public int userId;
        public String validityTime;
        public String couponStr;

        public String getCouponStr() {
            // couponPrice is parsed as a double, and -1 means no coupon: "-1" or "-1.0" give
            // 不使用优惠券, while "20" gives 20元优惠券 with the price text used exactly as stored. A null
            // price throws NullPointerException, and non-numeric text throws
            // NumberFormatException.
            return Double.valueOf(couponPrice) == -1 ? "不使用优惠券" : couponPrice + "元优惠券";
        }
    }
}
