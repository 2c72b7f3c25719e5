/*
 * Lets the youth Banner load its pages through Glide; path can be any model Glide accepts, such as
 * a URL string.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.zhihuijianshenfang.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载器，用 Glide 加载
 */
public class GlideImageLoad extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk, so a page
        // shown again is not downloaded again.
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_placeholder_banner)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }
}
