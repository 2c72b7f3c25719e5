package cn.ralvefen.zhihuijianshenfang.sports.bean;

/**
 * Sticky EventBus event carrying today's step count to the running screen.
 */
public class EventBusBean {

    public int number;
}
