package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of settings/info: the app's current version and the about-us details.
 */
public class SettingBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String version;
        public String appImgUrl;
        public String appName;
        public String serviceTel;
        public String companyNameCHN;
        public String companyNameENG;
    }
}
