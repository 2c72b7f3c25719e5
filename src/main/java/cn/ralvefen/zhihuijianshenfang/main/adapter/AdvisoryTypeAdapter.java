/*
 * Lists entries with a title, a publish date and an image. The date comes from the item's
 * publishTime and is formatted by one "yyyy-MM-dd" formatter, which is created in the constructor
 * and reused by every bind.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.SLiveBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;

public class AdvisoryTypeAdapter extends BaseRecyclerAdapter<SLiveBean.PageBean.ListBean> {
    private Context mContext;
    private SimpleDateFormat mSimpleDateFormat;

    public AdvisoryTypeAdapter(Context context) {

        mContext = context;
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_advisory_type;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        SLiveBean.PageBean.ListBean item = getItem(position);

        holder.setText(R.id.title_tv, item.title);
        // publishTime is turned into a Long and taken as milliseconds since the epoch. The
        // formatter prints it as a calendar date in the device's default time zone.
        holder.setText(R.id.time_tv, mSimpleDateFormat.format(Long.valueOf(item.publishTime)));
        ImageView image = holder.getImage(R.id.head_img);


        // The placeholder shows while the image loads. The image is cropped to fill the view, and
        // both the original and the resized copies are kept in the disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // 加载图片
        Glide.with(mContext).load(item.infImgUrl).
                apply(options).into(image);
    }
}
