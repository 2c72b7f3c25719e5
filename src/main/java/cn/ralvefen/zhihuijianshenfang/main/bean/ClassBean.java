package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/queryCoachPrivateClass on the coach's page: one page of the private classes
 * the coach teaches.
 */
public class ClassBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public int classId;
            public String className;
            public double classFee;
            public String firstImgUrl;
        }
    }
}
