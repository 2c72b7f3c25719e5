package cn.ralvefen.zhihuijianshenfang.found.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the topic list offered when posting.
 */
public class SelectTopicBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public int topicId;
        public String topicName;
        /**
         * Client-side check state of the row.
         */
        public boolean isPitchOn;
    }
}
