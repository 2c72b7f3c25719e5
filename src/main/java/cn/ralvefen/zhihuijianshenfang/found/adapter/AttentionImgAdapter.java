/*
 * Shows one image URL per grid cell, loading each with Glide and full disk caching.
 * AttentionAdapter creates one of these for each post's image grid and attaches its own item click
 * handling.
 */
package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class AttentionImgAdapter extends BaseRecyclerAdapter<String> {

    private Context mContext;

    public AttentionImgAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_attention_img;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        String item = getItem(position);
        ImageView mIvImg = holder.getImage(R.id.iv_img);
        Glide.with(mContext).load(item).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(mIvImg);
    }

}
