package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of information/info: one article with its title, publish time (ms) and HTML content.
 */
public class SLiveDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String title;
        public long publishTime;
        public String content;
    }
}
