package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.io.Serializable;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of fitCard/info: one membership card with its rules and the wristband that can be
 * bought with it (braceletName, price in yuan). DataBean is Serializable because it is handed to
 * the order screen in an Intent.
 */
public class CardDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean implements Serializable {
        public int fitCardId;
        public String ctName;
        public String cardPrice;
        public String cardImgUrl;
        public String cardRule;
        public String braceletName;
        public int price;
    }
}
