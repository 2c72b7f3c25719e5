package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/servePlaceList on the coach's page: the stores where the coach serves.
 */
public class PlaceBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String storeName;
    }
}
