package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of goodsEvaluate/evaluateList: one page of a goods item's evaluations. evaluatDate is in
 * ms; evaluatImgUrl is a comma-separated list of picture URLs.
 */
public class GoodsCommentBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String nickname;
            public String headImgUrl;
            public long evaluatDate;
            public String evContent;
            public float evLevel;
            public String evaluatImgUrl;
        }
    }
}
