package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of information/sowingMap: the banner pictures of one article type.
 */
public class SLiveBannerBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<String> infImgUrl;
    }
}
