package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of goods/goodsCateDetail: one page of goods (of a category, a sub-category, or the
 * newest), each with its price in yuan.
 */
public class ShopChildGoodsBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String goodsId;
            public String name;
            public String color;
            public double price;
            public String imgUrl;
        }
    }
}
