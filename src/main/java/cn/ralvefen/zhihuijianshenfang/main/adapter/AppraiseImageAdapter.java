/*
 * Shows a grid of images from a list of URL strings, one image per cell, each loaded by Glide into
 * the cell's image view. AppraiseListAdapter creates one of these for each review's row of photos.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class AppraiseImageAdapter extends BaseRecyclerAdapter<String> {
    private Context mContext;

    public AppraiseImageAdapter(Context context) {

        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_image;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        String item = getItem(position);

        ImageView image = holder.getImage(R.id.head_image);
        // Each image is cropped to fill its cell. A placeholder shows until loading ends, and both
        // the original and the resized copies are kept in the disk cache.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transform(new CenterCrop());
        Glide.with(mContext).load(item).apply(requestOptions).into(image);
    }
}
