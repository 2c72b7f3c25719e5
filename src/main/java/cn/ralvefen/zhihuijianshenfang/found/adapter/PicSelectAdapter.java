/*
 * Shows the images picked for a post as a grid followed by one extra add tile, which is hidden
 * once the picked count reaches the maximum given to setMaxPhoto. Callers read getRemainPhoto to
 * learn how many more images may be picked.
 */
package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;

/**
 * 发布动态中选择图片适配器
 */
public class PicSelectAdapter extends BaseRecyclerAdapter<ImageItem> {

    private Context mContext;
    private int mMaxPhoto;

    public PicSelectAdapter(Context context) {
        mContext = context;

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_pic_select_layout;
    }

    @Override
    public int getItemCount() {
        //判断数据是否为空，若是返回1，如果不为空返回数据长度+1，以便于能多加一个图片
        return mData != null ? mData.size() + 1 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonHolder holder, final int position) {

        ImageView title_image = holder.getImage(R.id.title_image);
        // Any position past the last image is the add tile, so it shows the add icon instead of a
        // picked image.
        if (mData.size() == 0 || mData == null || position > mData.size() - 1) {
            title_image.setImageResource(R.mipmap.ic_add_video);
        } else {
            ImageItem result = getItem(position);
            Glide.with(mContext)
                    .load(result.path)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(title_image);

        }
        // With a maximum of 9 and 9 images, position 9 is the add tile and is hidden. If
        // setMaxPhoto was never called, the maximum is 0, so with no images the lone add tile is
        // hidden too.
        if (mMaxPhoto == mData.size() && position == mData.size()) {
            title_image.setVisibility(View.GONE);
        } else {
            title_image.setVisibility(View.VISIBLE);
        }
    }

    public void setMaxPhoto(int maxPhoto) {
        mMaxPhoto = maxPhoto;
    }

    //还能选择的数量
    public int getRemainPhoto() {
        // Subtracts the add tile from the item count, leaving the maximum minus the picked count:
        // a maximum of 9 with 3 images gives 4 items, 3 picked and 6 remaining.
        return mMaxPhoto - (getItemCount() - 1);
    }
}
