package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of storeAddress/pcStoreAdInfo: the places where a coach gives private classes.
 */
public class PcStoreAdInfoBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public int storeAddrId;
        public String storeName;
        public String storeAddrDetail;
    }
}
