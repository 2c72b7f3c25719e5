/*
 * Displays ImageBean images in a list and lets the caller read back which image is selected. The
 * selected flag lives on each bean; the adapter only reads it and never sets it.
 */
package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.bean.ImageBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ImageAdapter extends BaseRecyclerAdapter<ImageBean> {

    private Context mContext;

    public ImageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_found_image;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageBean item = getItem(position);
        ImageView mHeadImage = holder.getImage(R.id.head_image);
        Glide.with(mContext).load(item.getImage()).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(mHeadImage);
    }

    /**
     * Scans every item and keeps the image of the last selected one, so with A and C selected out
     * of A, B and C it returns C's image. With none selected, it returns the initial empty string.
     */
    public String getSelectedData() {
        String s = "";
        List<ImageBean> data = getData();
        for (ImageBean datum : data) {
            if (datum.isSelected()) {
                s = datum.getImage();
            }
        }
        return s;
    }

}
