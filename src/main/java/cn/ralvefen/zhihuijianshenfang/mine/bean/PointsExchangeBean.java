package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of points/queryPointsExchange: the user's points records.
 */
public class PointsExchangeBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String exchangeDate;
        public int exchangeMoney;
        /**
         * Sign shown before the amount, "+" or "-".
         */
        public String moneyType;
        /**
         * 1 sport points earned, 2 points exchanged.
         */
        public int detailType;
    }
}
