package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.io.Serializable;
import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of storeAddress/list: one page of stores, each with its distance (km) from the user.
 * isSelecter is the store picker's own tick and is not part of the answer. ListBean is
 * Serializable because a picked store is returned in an Intent.
 */
public class StoreBean extends BaseBean {

    public PageBean page;

    public static class PageBean {
        public List<ListBean> list;

        public static class ListBean implements Serializable {
            public int storeId;
            public int storeAddrId;
            public String storeName;
            public String storeAddrDetail;
            public String storeImgUrl;
            public double distance;
            public boolean isSelecter;
        }
    }
}
