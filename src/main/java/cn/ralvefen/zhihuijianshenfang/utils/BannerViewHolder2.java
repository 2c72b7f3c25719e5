/*
 * A second name for BannerViewHolder that adds nothing; it only forwards the context.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import android.content.Context;

/**
 * 商品图、动态图的轮播页面，与 BannerViewHolder 相同
 */
public class BannerViewHolder2 extends BannerViewHolder {

    public BannerViewHolder2(Context context) {
        super(context);
    }
}
