package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.io.Serializable;
import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of storeAddress/pcStoreAdInfo: the stores where a coach gives classes, each with its
 * distance (km) from the user. DataBean is Serializable because the picked store is returned in
 * an Intent.
 */
public class ClassPlaceBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public int storeAddrId;
        public String storeName;
        public String storeAddrDetail;
        public double distance;
    }
}
