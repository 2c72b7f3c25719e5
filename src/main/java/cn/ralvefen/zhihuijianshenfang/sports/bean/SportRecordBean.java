/*
 * Holds the parsed sport record reply: sportTotal carries the account totals, page one page of
 * records.
 */
package cn.ralvefen.zhihuijianshenfang.sports.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the user's sport records: the totals and one page of records.
 */
public class SportRecordBean extends BaseBean {

    /**
     * Summed over all of the user's records, not just the page below.
     */
    public SportTotalBean sportTotal;
    public PageBean page;

    public static class SportTotalBean {
        public double totalCalorie;
        /**
         * Seconds.
         */
        public long totalSportTime;
        public int sportCount;
        /**
         * The per-kind energy values arrive as text, unlike totalCalorie.
         */
        public String oxyKcal;
        public String unoxyKcal;
        public String teamClassKcal;
        public String privateClassKcal;
    }

    public static class PageBean {

        public List<ListBean> list;

        public static class ListBean {
            /**
             * Seconds.
             */
            public long sportTime;
            /**
             * Epoch milliseconds.
             */
            public long startTime;
            public String deviceName;
            public double calorie;
            public double distance;
        }
    }
}
