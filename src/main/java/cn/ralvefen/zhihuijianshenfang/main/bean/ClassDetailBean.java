package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.io.Serializable;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of pClass/courseInfo: one private class of a coach (fee per lesson in yuan, lowest
 * number of lessons, minutes per lesson). DataBean is Serializable because the buy screen gets it
 * in a Bundle.
 */
public class ClassDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean implements Serializable {
        public String className;
        public String classFee;
        public int lowestClass;
        public int classTime;
        public String classDetail;
        public String firstImgUrl;
    }
}
