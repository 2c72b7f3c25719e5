package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/queryCoachPrivateClass as the coach's own course list: one page of the
 * private classes a coach teaches, each with its lowest number of lessons.
 */
public class AddCoachClassBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public int coachClassShipId;
            public String className;
            public double classFee;
            public String firstImgUrl;
            public int lowestClass;
        }
    }
}
