package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/servePlaceList on the coach's own site screen: the stores the coach serves.
 * storeImgUrl is a comma-separated list of picture URLs.
 */
public class CoachStoreBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String storeName;
        public String addressDetail;
        public String storeImgUrl;
    }
}
