package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/coachWalletDetail: the coach's total income, balance and amount already
 * withdrawn (yuan, as text).
 */
public class CoachWalletDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String totalIncome;
        public String accountBalance;
        public String withdrawCash;
    }
}
