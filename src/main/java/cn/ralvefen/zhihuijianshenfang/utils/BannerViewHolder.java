/*
 * Reuses AptitudeActivity.BannerViewHolder unchanged under this package; the constructor only
 * forwards the context.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import android.content.Context;

import cn.ralvefen.zhihuijianshenfang.main.activity.AptitudeActivity;

/**
 * 轮播图（MZBannerView）的页面：一张网络图片，点击回调页码。
 * 与 AptitudeActivity.BannerViewHolder 相同，直接沿用。
 */
public class BannerViewHolder extends AptitudeActivity.BannerViewHolder {

    public BannerViewHolder(Context context) {
        super(context);
    }
}
