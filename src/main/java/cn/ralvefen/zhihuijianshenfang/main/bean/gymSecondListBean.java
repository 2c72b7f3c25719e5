package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of gymEngine/gymSecondList (apparatus of one category) and of
 * activityTrain/trainSecondList (actions of one category): one page of entries with their cover.
 */
public class gymSecondListBean extends BaseBean {

    public PageBean page;

    public static class PageBean {
        public List<ListBean> list;

        public static class ListBean {
            public int gymEngineId;
            public String engineName;
            public int activityTrainId;
            public String trainName;
            public String videoImgUrl;
        }
    }
}
