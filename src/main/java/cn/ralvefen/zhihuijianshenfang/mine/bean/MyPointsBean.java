package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of points/queryMyPoints: the user's points, what they can be exchanged for and the
 * exchange rule (rulePoint points = ruleMoney yuan).
 */
public class MyPointsBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int pointsCount;
        public int pointMoney;
        public int points;
        public int rulePoint;
        public int ruleMoney;
        public String description;
    }
}
