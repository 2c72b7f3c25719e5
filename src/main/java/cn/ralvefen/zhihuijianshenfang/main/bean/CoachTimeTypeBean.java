package cn.ralvefen.zhihuijianshenfang.main.bean;

/**
 * One hourly slot of the coach time grid ("9:00") and whether it is selected.
 */
public class CoachTimeTypeBean {
    public String time;
    public boolean isSelecter;
}
