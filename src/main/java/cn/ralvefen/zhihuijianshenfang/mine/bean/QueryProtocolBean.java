package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of share/queryProtocol: the agreement page and whether its box starts ticked.
 */
public class QueryProtocolBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String protocols;
        /**
         * 1 starts the agreement ticked.
         */
        public int selected;
    }
}
