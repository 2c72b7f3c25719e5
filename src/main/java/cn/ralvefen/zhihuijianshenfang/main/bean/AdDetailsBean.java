package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of advertising/advertisingDetails: the HTML body of one advertisement.
 */
public class AdDetailsBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String advContent;
    }
}
