/*
 * Shows a list of stores with name, address, distance and a cover image that Glide loads from the
 * store's image URL. The context passed to the constructor is used only for the Glide request.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.StoreBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class MainShopAdapter extends BaseRecyclerAdapter<StoreBean.PageBean.ListBean> {
    /**
     * Glide.with ties each image request to this context's lifecycle.
     */
    private Context mContext;

    public MainShopAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_main_shop;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        StoreBean.PageBean.ListBean item = getItem(position);
        holder.setText(R.id.shop_name_tv, item.storeName);
        holder.setText(R.id.shop_address_tv, item.storeAddrDetail);
        // The distance is appended to a fixed unit with no formatting, so a distance of 3.2 is
        // shown as "3.2km".
        holder.setText(R.id.distance_tv, item.distance + "km");
        ImageView imgView = holder.getImage(R.id.head_img);
        // While the image loads, the placeholder is shown. The result is center-cropped to fill
        // the view, and both the source and the transformed image are kept in the disk cache.
        Glide.with(mContext)
                .load(item.storeImgUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_placeholder_banner)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imgView);
    }
}
