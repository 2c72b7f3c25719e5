package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of gymEngine/info: one apparatus with its cover, video and HTML introduction.
 */
public class ApparatusGuideDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String engineName;
        public String videoImgUrl;
        public String videoUrl;
        public String introduce;
    }
}
