/*
 * Holds a JSON answer as plain public fields named after the answer's keys. Page wraps the list,
 * and each entry is one coach with its rating, lesson count and lowest class price.
 */
package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the store's coach list: one page of coaches.
 */
public class AllCoachBean extends BaseBean {

    public PageBean page;

    public static class PageBean {
        public List<ListBean> list;

        public static class ListBean {
            /**
             * This id is text here, while most other ids in these answers are ints.
             */
            public String coachId;
            public String coachName;
            public String headImgUrl;
            public int grade;
            public double minClassMoney;
            public int classCount;
            public double score;
            public double level;
            public String introduce;
        }
    }
}
