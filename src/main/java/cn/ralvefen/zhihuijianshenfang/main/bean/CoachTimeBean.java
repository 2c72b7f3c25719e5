package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/queryCoachAppointment as the coach edits it: per day the time slots, bookType
 * "0" bookable and "1" not. selected is the screen's own edit mark and is not part of the answer.
 */
public class CoachTimeBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public List<TimeDataBean> timeData;

        public static class TimeDataBean {
            public String timeName;
            public String bookType;
            public boolean selected;

            /**
             * A tap in edit mode switches the slot between bookable ("0") and not ("1"); a second
             * tap switches it back.
             */
            public void updateBookType() {
                bookType = "0".equals(bookType) ? "1" : "0";
            }
        }
    }
}
