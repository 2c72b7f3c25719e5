package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of user/queryMyLevel: the user's level, the energy still needed for the next one and
 * the level rules as HTML.
 */
public class MyLevelBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int level;
        public String levelName;
        public int proEnergy;
        /**
         * Progress to the next level, 0 to 1.
         */
        public double percent;
        public String rule;
    }
}
