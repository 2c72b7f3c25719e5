package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.io.Serializable;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/queryCoachStatus: the state of the user's coach application (status 0 under
 * review, 1 approved, 2 refused with the reason in result) and, once approved, the coach. Both
 * the whole answer and its data travel in Intents, hence Serializable.
 */
public class CheckCoachStatusBean extends BaseBean implements Serializable {

    public int status;
    public String result;
    public DataBean data;

    public static class DataBean implements Serializable {
        public int coachId;
        public String coachName;
        public String headImgUrl;
        public int level;
        public String introduce;
    }
}
