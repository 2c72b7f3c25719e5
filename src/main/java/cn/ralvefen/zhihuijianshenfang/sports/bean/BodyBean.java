/*
 * Holds a nested response with a status code, a message and a data part. The data part combines
 * one set of body-composition values under dataInfo with range information under rangeInfo. The
 * range information holds nine small beans, each with the same three float fields h, l and m.
 * Every field is public, with no accessors, checks or logic, so callers read and write the values
 * directly. Until a value is assigned, numeric fields stay 0 and object fields stay null, so
 * callers must check data, dataInfo, rangeInfo and each range bean before using them.
 */
package cn.ralvefen.zhihuijianshenfang.sports.bean;

public class BodyBean {

    public int code;
    /**
     * Stays null unless it is assigned, so code reading dataInfo or rangeInfo must check this
     * first.
     */
    public DataBean data;
    public String msg;

    public static class DataBean {

        public DataInfoBean dataInfo;
        public RangeInfoBean rangeInfo;

        public static class DataInfoBean {

            public float fluid;
            public float bmi;
            public String model_url;
            public float muscle;
            public float kcal;
            public int vid;
            public float bodyFat;
            /**
             * This is a long, while rangeInfo's CreateTime is an int, so the two cannot be
             * assigned to each other without a cast.
             */
            public long createTime;
            public float percentBodyFat;
            public float waistToHip;
            public String scanid;
            public int userId;
            public int id;
            public float weight;
            public int expires_in;
        }

        public static class RangeInfoBean {

            /**
             * This int is separate from dataInfo's long createTime. Its own code and ScanId fields
             * sit beside the ones on the outer beans.
             */
            public int CreateTime;
            public BFMBean BFM;
            public BMIBean BMI;
            public BMRBean BMR;
            public PBFBean PBF;
            public TBWBean TBW;
            public WHRBean WHR;
            public WTBean WT;
            public PTBWBean PTBW;
            public int code;
            public String ScanId;
            public LMBean LM;

            /**
             * This bean has the same three float fields as the other eight range beans. Only their
             * declaration order differs, which does not change how they are used.
             */
            public static class BFMBean {

                public float h;
                public float l;
                public float m;
            }

            public static class BMIBean {

                public float m;
                public float h;
                public float l;
            }

            public static class BMRBean {

                public float m;
                public float h;
                public float l;
            }

            public static class PBFBean {

                public float h;
                public float l;
                public float m;
            }

            public static class TBWBean {

                public float m;
                public float h;
                public float l;
            }

            public static class WHRBean {

                public float m;
                public float h;
                public float l;
            }

            public static class WTBean {

                public float m;
                public float h;
                public float l;
            }

            public static class PTBWBean {

                public float h;
                public float l;
                public float m;
            }

            public static class LMBean {

                public float m;
                public float h;
                public float l;
            }
        }
    }
}
