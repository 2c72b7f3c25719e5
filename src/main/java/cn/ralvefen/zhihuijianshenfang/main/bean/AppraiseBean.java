package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coachEva/coachEvaList: one page of a coach's evaluations and their total count.
 * evaluatImgUrl is a comma-separated list of picture URLs.
 */
public class AppraiseBean extends BaseBean {

    public PageBean page;

    public static class PageBean {
        public int totalCount;
        public List<ListBean> list;

        public static class ListBean {
            public String nickname;
            public String headImgUrl;
            public String evaluatDate;
            public double evLevel;
            public String className;
            public String evContent;
            public String evaluatImgUrl;
        }
    }
}
