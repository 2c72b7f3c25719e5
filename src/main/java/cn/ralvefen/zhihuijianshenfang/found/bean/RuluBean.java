package cn.ralvefen.zhihuijianshenfang.found.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of another user's level request.
 */
public class RuluBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int level;
    }
}
