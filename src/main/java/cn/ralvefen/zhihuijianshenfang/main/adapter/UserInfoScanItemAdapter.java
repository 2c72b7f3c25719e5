/*
 * Shows one post image per grid cell. Each item is a URL string that Glide loads into the cell's
 * ImageView, and both the source and any transformed copy are kept in the disk cache.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class UserInfoScanItemAdapter extends BaseRecyclerAdapter<String> {
    private Context mContext;

    public UserInfoScanItemAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_userinfoscanitem;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        // No placeholder or crop is applied here, unlike the avatar in UserInfoScanAdapter, so the
        // cell shows no image until loading finishes.
        String imgUrl = getItem(position);
        ImageView image = holder.getImage(R.id.head_img);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .load(imgUrl)
                .apply(options)
                .into(image);
    }
}
