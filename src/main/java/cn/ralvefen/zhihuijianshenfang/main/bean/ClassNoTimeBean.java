package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/queryCoachAppointment as the student sees it: per day (dayName, yyyy-MM-dd) the
 * coach's time slots, bookType 0 bookable and 1 not. The booking screen sends data back as JSON
 * (dataJsonArray) with the chosen slot set to 1.
 */
public class ClassNoTimeBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String dayName;
        public List<TimeDataBean> timeData;

        public void setTimeData(List<TimeDataBean> timeData) {
            this.timeData = timeData;
        }

        public static class TimeDataBean {
            public String timeName;
            public int bookType;
        }
    }
}
