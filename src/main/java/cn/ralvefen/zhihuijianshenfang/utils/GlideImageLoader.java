/*
 * Image loader for the lzy image picker, which hands over local file paths; Glide reads each one
 * as a File.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import android.app.Activity;
import android.widget.ImageView;

import cn.ralvefen.zhihuijianshenfang.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器的图片加载器，用 Glide 加载本地图片文件
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // override(width, height) decodes at the size the picker asks for instead of the full
        // photo resolution.
        Glide.with(activity)
                .load(new File(path))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_default)
                        .override(width, height))
                .into(imageView);
    }
}
