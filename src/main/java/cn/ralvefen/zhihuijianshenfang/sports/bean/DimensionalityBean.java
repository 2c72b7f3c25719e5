package cn.ralvefen.zhihuijianshenfang.sports.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the body dimension request: each girth with its change since the last scan.
 */
public class DimensionalityBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<BodyDimensionInfoBean> bodyDimensionInfo;

        public static class BodyDimensionInfoBean {
            /**
             * Key of the girth, e.g. waistGirth or rightUpperArmGirth.
             */
            public String name;
            public String value;
            public double difference;
        }
    }
}
