package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of upload: where the uploaded picture can be loaded from.
 */
public class UploadPicBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String imgPath;
    }
}
