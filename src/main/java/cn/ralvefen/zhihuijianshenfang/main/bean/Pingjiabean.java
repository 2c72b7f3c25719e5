package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coachEva/countCoachEva: how many evaluations a coach has.
 */
public class Pingjiabean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int EvaNum;
    }
}
