package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of settings/downVersion: the newest package and what changed.
 */
public class UpdateVersionBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String appImgUrl;
        /**
         * Release notes as HTML.
         */
        public String appContent;
        public String appUrl;
    }
}
