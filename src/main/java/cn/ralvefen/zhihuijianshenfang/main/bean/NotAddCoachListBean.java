package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/queryPrivateClass: the private classes a coach does not teach yet. isSelect is
 * the screen's own tick and is not part of the answer.
 */
public class NotAddCoachListBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public int privateClassId;
        public String className;
        public double classFee;
        public String firstImgUrl;
        public boolean isSelect;
    }
}
