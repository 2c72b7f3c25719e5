package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of wallet/queryMyCoupon. No caller reads more than the common code and msg.
 */
public class CouponBean extends BaseBean {
}
