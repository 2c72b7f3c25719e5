package cn.ralvefen.zhihuijianshenfang.shop.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the store team-class list: one page of a store's group classes with their booked
 * (actulNum) and total places.
 */
public class StoreTeamClassListBean extends BaseBean {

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
            /**
             * 0 free, anything else premium.
             */
            public int teamClassType;
        }
    }
}
