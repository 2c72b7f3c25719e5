package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of information/list: one page of articles, each with its title, cover and publish time
 * (ms).
 */
public class SLiveBean extends BaseBean {

    public PageBean page;

    public static class PageBean {
        public List<ListBean> list;

        public static class ListBean {
            public int informationId;
            public String title;
            public String infImgUrl;
            public long publishTime;
        }
    }
}
