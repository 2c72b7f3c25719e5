package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

/**
 * One day of a coach's time slots as sent to coach/editCoachAppointment (dataJsonArray), in the
 * shape queryCoachAppointment answers: dayName and its timeData.
 */
public class CreateCoachTimeBean {
    public String dayName;
    public List<Time> timeData;

    public CreateCoachTimeBean(String dayName, List<Time> timeData) {
        this.dayName = dayName;
        this.timeData = timeData;
    }

    public static class Time {
        public String timeName;
        public String bookType;

        public Time(CoachTimeBean.DataBean.TimeDataBean bean) {
            timeName = bean.timeName;
            bookType = bean.bookType;
        }
    }
}
