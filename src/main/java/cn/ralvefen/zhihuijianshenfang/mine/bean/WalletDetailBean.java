package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of wallet/queryMyTradeDetail: one page of wallet records.
 */
public class WalletDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
            /**
             * Amount as a numeric string, e.g. "12.5".
             */
            public String money;
            /**
             * "+" income, "-" expense.
             */
            public String moneyType;
            public String tradeDate;
            /**
             * 1 wallet, 2 WeChat Pay, otherwise Alipay.
             */
            public int tradeType;
            public String typeName;
        }
    }
}
