/*
 * Binds each post in the user's feed: round avatar, nickname, text, a three-column image grid,
 * optional address, time, and like, comment and view counts. The like count is selected when
 * dzStatus is 1. Each bind builds a fresh MomentsImageAdapter for the nested grid and feeds it the
 * post's image URLs. Tapping an image turns all of that post's URLs into ImageItem objects and
 * hands them, with the tapped index, to the OnClickChildListener.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyDynamicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈列表
 */

public class MomentsAdapter extends BaseRecyclerAdapter<MyDynamicBean.DataBean.ListBean> {
    private Context mContext;
    /**
     * Null until setOnClickChildListener is called, so image taps are ignored until then.
     */
    private OnClickChildListener mOnClickChildListener;

    public MomentsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_moments;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final MyDynamicBean.DataBean.ListBean mMomentsBean = getItem(position);
        ImageView mIvAvatar = holder.getView(R.id.iv_avatar);
        TextView mTvNickname = holder.getView(R.id.tv_nickname);
        TextView mTvContent = holder.getView(R.id.tv_content);
        RecyclerView mRvImgs = holder.getView(R.id.rv_imgs);
        TextView mTvAddress = holder.getView(R.id.tv_address);
        TextView mTvTime = holder.getView(R.id.tv_time);
        TextView mTvLikeCount = holder.getView(R.id.tv_like_count);
        TextView mTvCommentCount = holder.getView(R.id.tv_comment_count);
        TextView mTvWatchCount = holder.getView(R.id.tv_watch_count);

        Glide.with(mContext)
                .load(mMomentsBean.getAvatar())
                .apply(new RequestOptions().transform(new CircleCrop()))
                .into(mIvAvatar);
        mTvNickname.setText(mMomentsBean.getNickName());
        mTvContent.setText(mMomentsBean.getContent());

        // A new inner adapter per bind replaces the one left on a recycled row, so its click
        // handler refers to this post's URLs.
        MomentsImageAdapter mMomentsImageAdapter = new MomentsImageAdapter(mContext);
        mMomentsImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                if (mOnClickChildListener != null) {
                    // The list is rebuilt on each tap from getImgUrls, with only path set on each
                    // ImageItem. Three URLs and a tap on the second give a list of three and index
                    // 1.
                    List<ImageItem> mImageItems = new ArrayList<>();
                    for (String url : mMomentsBean.getImgUrls()) {
                        ImageItem mImageItem = new ImageItem();
                        mImageItem.path = url;
                        mImageItems.add(mImageItem);
                    }
                    mOnClickChildListener.onClickPhoto(mImageItems, position);
                }
            }
        });
        // Nested scrolling is turned off so scroll gestures go to the outer list rather than the
        // inner grid.
        mRvImgs.setNestedScrollingEnabled(false);
        mRvImgs.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvImgs.setAdapter(mMomentsImageAdapter);
        mMomentsImageAdapter.setNewData(mMomentsBean.getImgUrls());
        // An empty or null address hides the line instead of leaving a blank gap.
        if (TextUtils.isEmpty(mMomentsBean.getAddress())) {
            mTvAddress.setVisibility(View.GONE);
        } else {
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(mMomentsBean.getAddress());
        }
        mTvTime.setText(mMomentsBean.getTime());
        // String.valueOf keeps the counts off the setText overload that treats an int as a
        // resource id.
        mTvLikeCount.setText(String.valueOf(mMomentsBean.getLikeCount()));
        // dzStatus 1 means selected and 0 means unselected; other values keep the previous
        // selection.
        if (mMomentsBean.dzStatus == 1) {
            mTvLikeCount.setSelected(true);
        } else if (mMomentsBean.dzStatus == 0) {
            mTvLikeCount.setSelected(false);
        }
        mTvCommentCount.setText(String.valueOf(mMomentsBean.getCommentCount()));
        mTvWatchCount.setText(String.valueOf(mMomentsBean.getWatchCount()));
    }

    public void setOnClickChildListener(OnClickChildListener mOnClickChildListener) {
        this.mOnClickChildListener = mOnClickChildListener;
    }

    /**
     * Receives the whole image list of one post and the tapped image's index within it.
     */
    public interface OnClickChildListener {
        void onClickPhoto(List<ImageItem> imagesList, int clickPhotoIndex);
    }
}
