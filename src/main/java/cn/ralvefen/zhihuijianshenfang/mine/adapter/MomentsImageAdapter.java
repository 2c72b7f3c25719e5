/*
 * Shows each image URL of a post as one cell, center-cropped, with a default image while loading,
 * and caches both original and transformed results on disk. MomentsAdapter creates one of these
 * per post row and fills it with that post's URLs.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 朋友圈图片列表
 */
public class MomentsImageAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Used only as Glide's context.
     */
    private Context mContext;

    public MomentsImageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_moments_image;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        String mImgUrl = getItem(position);
        ImageView mIvImage = holder.getView(R.id.iv_image);

        Glide.with(mContext)
                .load(mImgUrl)
                .apply(new RequestOptions().transform(new CenterCrop())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_default_image))
                .into(mIvImage);
    }
}
