/*
 * Shows images in which each item is a string that Glide loads into a center-cropped view, with a
 * default placeholder and full disk caching.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageAdapter extends BaseRecyclerAdapter<String> {

    private Context mContext;

    public ImageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_image;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        String bean = getItem(position);
        ImageView imageView = holder.getImage(R.id.head_image);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.img_default)
                .centerCrop();
        Glide.with(mContext).load(bean).apply(options.diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }
}
