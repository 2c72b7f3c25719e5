package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of advertising/customizationAdv: the one custom advert of the home page.
 */
public class CustomAdvBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int advId;
        public String advMainImg;
    }
}
