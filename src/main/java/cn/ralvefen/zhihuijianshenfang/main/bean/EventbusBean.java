package cn.ralvefen.zhihuijianshenfang.main.bean;

/**
 * EventBus event: a located city (cityName), a finished sport session (isSports), or leave to
 * edit the coach time grid (isComplice).
 */
public class EventbusBean {
    public String cityName;
    public boolean isSports;
    public boolean isComplice;
}
