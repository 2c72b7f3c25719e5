package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of wallet/queryMyWallet: the balance and the smallest amount that may be withdrawn.
 */
public class WalletBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public double money;
        public double leastMoney;
    }
}
