package cn.ralvefen.zhihuijianshenfang.shop.bean;

import java.io.Serializable;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the team-class detail request.
 */
public class TeamClassBean extends BaseBean {

    public DataBean data;

    /**
     * Serializable because the buy screen receives it in a Bundle.
     */
    public static class DataBean implements Serializable {
        public int teamClassId;
        public String teamClassName;
        /**
         * 0 free, 1 paid.
         */
        public int teamClassType;
        public String firstImgUrl;
        public String classPrice;
        public int actulNum;
        public int totalNum;
        public String coachName;
        /**
         * Energy burnt, in kCal.
         */
        public int energy;
        public String room;
        public String classTime;
        public String place;
        public String introduce;
        /**
         * Class details as HTML.
         */
        public String classDetail;
    }
}
