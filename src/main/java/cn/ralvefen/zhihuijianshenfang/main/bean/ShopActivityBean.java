package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of teamClass/storeTeamClassList: one page of a store's group classes with their booked
 * (actulNum) and total places. teamClassType 0 is a free class, others premium.
 */
public class ShopActivityBean extends BaseBean {

    public PageBean page;

    public static class PageBean {
        public List<ListBean> list;

        public static class ListBean {
            public int teamClassId;
            public String teamClassName;
            public String firstImgUrl;
            public int actulNum;
            public int totalNum;
            public String classLabel;
            public String classTime;
            public int teamClassType;
        }
    }
}
