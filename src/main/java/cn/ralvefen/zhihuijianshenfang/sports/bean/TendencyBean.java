package cn.ralvefen.zhihuijianshenfang.sports.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the trend comparison: the body scans between two dates.
 */
public class TendencyBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<BodyInfoTrendBean> bodyInfoTrend;

        public static class BodyInfoTrendBean {
            public float kcal;
            public float muscle;
            public float weight;
            public float fluid;
            public float waistToHip;
            public float percentBodyFat;
            public float bmi;
            /**
             * Epoch milliseconds as a decimal string.
             */
            public String createTime;
        }
    }
}
