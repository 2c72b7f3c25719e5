package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/queryCoachAppointment: per day, the coach's time slots and whether each can
 * still be booked.
 */
public class CoachAppointmentBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public List<TimeDataBean> timeData;

        public static class TimeDataBean {
            /**
             * 0 bookable, anything else taken.
             */
            public int bookType;
            public String timeName;
        }
    }
}
