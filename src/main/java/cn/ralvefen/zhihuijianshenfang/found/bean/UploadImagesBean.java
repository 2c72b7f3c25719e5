package cn.ralvefen.zhihuijianshenfang.found.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the multi-picture upload: where the uploaded pictures can be loaded from.
 */
public class UploadImagesBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        /**
         * The pictures' paths joined with ",".
         */
        public String imgPath;
    }
}
