package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of gymEngine/list (apparatus categories, gtId and gtName) and of activityTrain/list
 * (action categories, atId and atName): one page of categories.
 */
public class ApparatusAndActionBean extends BaseBean {

    public PageBean page;

    public static class PageBean {
        public List<ListBean> list;

        public static class ListBean {
            public int gtId;
            public String gtName;
            public int atId;
            public String atName;
        }
    }
}
