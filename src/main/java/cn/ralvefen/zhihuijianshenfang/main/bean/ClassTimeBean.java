package cn.ralvefen.zhihuijianshenfang.main.bean;

/**
 * One time slot of the class-time list: its time and its state text ("可预约" when it can be
 * booked).
 */
public class ClassTimeBean {
    public String time;
    public String type;
}
