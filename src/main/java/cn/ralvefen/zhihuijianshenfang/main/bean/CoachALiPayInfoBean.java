package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/coachAlipayCount: the coach's Alipay account, the balance that can be drawn
 * (money, yuan as text) and the lowest amount of one withdrawal (lowPrice, yuan).
 */
public class CoachALiPayInfoBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String alipay;
        public String realName;
        public String money;
        public double lowPrice;
    }
}
