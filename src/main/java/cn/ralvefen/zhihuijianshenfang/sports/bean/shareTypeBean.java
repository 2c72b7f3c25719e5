package cn.ralvefen.zhihuijianshenfang.sports.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the share request: the page a share links to and what the share card shows.
 */
public class shareTypeBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String linkUrl;
        public String title;
        public String imgUrl;
        public String content;
        public String nickname;
        public String headImgUrl;
    }
}
