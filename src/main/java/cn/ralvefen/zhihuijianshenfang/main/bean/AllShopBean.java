package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of storeAddress/list for the all-stores screen: one page of stores, each with its
 * distance (km) from the user.
 */
public class AllShopBean extends BaseBean {

    public PageBean page;

    public static class PageBean {
        public List<ListBean> list;

        public static class ListBean {
            public int storeId;
            public String storeName;
            public String storeAddrDetail;
            public double distance;
        }
    }
}
