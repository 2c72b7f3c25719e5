/*
 * Shows topic member avatars as circle-cropped images loaded with Glide, and caps the list at the
 * first five members however many the data holds.
 */
package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.bean.RueryTopicDetailBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 话题成员头像，最多显示5个
 */
public class MemberAdapter extends BaseRecyclerAdapter<RueryTopicDetailBean.DataBean.TopicMenbersBean> {
    private Context mContext;

    public MemberAdapter(Context context) {
        mContext=context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_member;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final RueryTopicDetailBean.DataBean.TopicMenbersBean bean=getItem(position);
        ImageView imageView=holder.getImage(R.id.iv_img);

        // Glide fetches headImgUrl, keeps both the source and the transformed image in its disk
        // cache, and crops it to a circle before setting it on the row's ImageView.
        Glide.with(mContext).load(bean.headImgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(imageView);

    }

    @Override
    public int getItemCount() {
        // Caps the row count at five: with 8 members it returns 5 and with 3 it returns 3, so
        // getItem is only asked for the first five positions.
        return getData().size()<=5? getData().size():5;
    }
}
