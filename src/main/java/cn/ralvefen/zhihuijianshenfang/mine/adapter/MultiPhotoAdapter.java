/*
 * Keeps a list of picked photos followed by one placeholder ImageItem whose null path shows the
 * add-picture icon. New photos are inserted before the placeholder, and the placeholder is hidden
 * once the photo count reaches the maximum. The constructor adds the placeholder. setPhotoData and
 * getRemainPhoto both treat the last item as the placeholder, so a caller that removes it with
 * deleteFakeData must add it back before using them.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 图片列表
 */
public class MultiPhotoAdapter extends BaseRecyclerAdapter<ImageItem> {
    private Context mContext;
    /**
     * Built once and shared by every image load.
     */
    private RequestOptions mRequestOptions;
    /*最大图片数量,不含末尾的占位*/
    private int mMaxPhoto;

    public MultiPhotoAdapter(Context mContext) {
        this.mContext = mContext;
        /*初始化加一个占位*/
        addFakeData();
        mRequestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_multi_photo;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        String mImgUrl = getItem(position).path;
        ImageView mImageView = holder.getView(R.id.image_view);
        // A null path marks the placeholder, which loads the add-picture resource instead.
        if (mImgUrl != null) {
            Glide.with(mContext).load(mImgUrl).apply(mRequestOptions).into(mImageView);
        } else {
            Glide.with(mContext).load(R.mipmap.add_picture).apply(mRequestOptions).into(mImageView);
        }
        // The placeholder sits at the index equal to the photo count, so it matches mMaxPhoto only
        // when the list is full. With a maximum of 3 and 3 photos, it is at index 3 and hidden.
        // mMaxPhoto is 0 until setMaxPhoto is called, which hides a lone placeholder at index 0.
        if (position == mMaxPhoto) {
            mImageView.setVisibility(View.GONE);
        } else if (position < mMaxPhoto) {
            mImageView.setVisibility(View.VISIBLE);
        }
    }



    public int getMaxPhoto() {
        return mMaxPhoto;
    }

    public void setMaxPhoto(int mMaxPhoto) {
        this.mMaxPhoto = mMaxPhoto;
    }

    public void setPhotoData(List<ImageItem> mImageItemList) {
        if (mImageItemList != null) {
            for (ImageItem mImageItem : mImageItemList) {
                // Each insert goes at count minus one, just before the placeholder, so photos keep
                // their order and the placeholder stays last.
                mData.add(getItemCount() - 1, mImageItem);
            }
        }
        notifyDataSetChanged();
    }

    public void addFakeData() {
        addData(new ImageItem());
    }

    public void deleteFakeData() {
        // Removes the last item, which is the placeholder as long as the list keeps that layout.
        delete(getItemCount() - 1);
    }

    public int getRemainPhoto() {
        // Counts the photos held without the placeholder and subtracts them from the maximum: a
        // maximum of 9 with 4 photos gives 9 - (5 - 1) = 5.
        return mMaxPhoto - (getItemCount() - 1);
    }

}
