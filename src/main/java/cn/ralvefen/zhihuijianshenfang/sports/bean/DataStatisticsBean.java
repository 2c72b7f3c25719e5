package cn.ralvefen.zhihuijianshenfang.sports.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the sport statistics request: totals of one sport type over the chosen week, month,
 * year or all time, and the records behind them.
 */
public class DataStatisticsBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public MapInfoBean mapInfo;

        public static class MapInfoBean {
            /**
             * Total distance in km.
             */
            public double sumDistance;
            /**
             * Number of records.
             */
            public String cishu;
            /**
             * Total sport time as text.
             */
            public String sumST;
            public double sumEnergy;
            /**
             * Average speed in m/s for running and cycling, the step count for walking.
             */
            public double sumSportStep;
            public List<ListBean> list;

            public static class ListBean {
                /**
                 * The record's date as text.
                 */
                public String data;
                public String sportTime;
                public String energy;
                public String sportStep;
            }
        }
    }
}
