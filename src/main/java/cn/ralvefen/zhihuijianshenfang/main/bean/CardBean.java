package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of fitCard/list: the membership cards on sale. cardPrice comes as text (yuan) and is
 * shown as received.
 */
public class CardBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public int fitCardId;
        public String ctName;
        public String cardPrice;
        public String cardImgUrl;
    }
}
