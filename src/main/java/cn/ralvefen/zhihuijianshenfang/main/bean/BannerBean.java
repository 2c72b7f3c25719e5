package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of advertising/advertisingList: the banner adverts of one place (advType). An advert
 * with a goodsId opens that goods item, one without opens its advert page (advId).
 */
public class BannerBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public int advId;
        public String advMainImg;
        public String goodsId;
    }
}
