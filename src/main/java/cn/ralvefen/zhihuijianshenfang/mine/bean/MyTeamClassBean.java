package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of user/queryMyTeamClass: one page of the user's team classes.
 */
public class MyTeamClassBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
            /**
             * "0" free, anything else paid.
             */
            public String teamClassType;
            public String teamClassName;
            public String classPrice;
            public String classLabel;
            public String classTime;
            /**
             * 1 completed, 2 in progress, 3 expired, 4 not started yet.
             */
            public int classStatus;
        }
    }
}
