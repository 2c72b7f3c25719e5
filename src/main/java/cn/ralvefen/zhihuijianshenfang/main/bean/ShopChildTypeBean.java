package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of goods/cateDetailName: the sub-categories of one goods category.
 */
public class ShopChildTypeBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public String nextCategoryName;
    }
}
