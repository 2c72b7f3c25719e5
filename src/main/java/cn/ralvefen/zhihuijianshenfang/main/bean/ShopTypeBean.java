package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.io.Serializable;
import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of goods/goodsCateList: the goods categories of the shop. DataBean is Serializable
 * because the category screen gets one in an Intent.
 */
public class ShopTypeBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public int goodsCategoryId;
        public String categoryName;
        public String categoryImg;
    }
}
