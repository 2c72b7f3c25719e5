package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of wallet/querySetting: the user's Alipay account and withdrawable balance.
 */
public class QueryMoneyBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String alipay;
        public String realName;
        public double money;
    }
}
