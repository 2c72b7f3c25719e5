/*
 * Lists stores, each row showing the store name in 【】 brackets, its address and the first of its
 * images. The Context is held only for the Glide load.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachStoreBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class SiteAdapter extends BaseRecyclerAdapter<CoachStoreBean.DataBean> {

    private Context mContext;

    public SiteAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_site;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        CoachStoreBean.DataBean bean = getItem(position);
        holder.setText(R.id.title_tv, "【" + bean.storeName + "】");
        holder.setText(R.id.address_tv, bean.addressDetail);
        // storeImgUrl holds comma-separated URLs and only the first is loaded. "a.jpg,b.jpg" loads
        // "a.jpg", and a value with no comma is used whole.
        String[] metaUrls = bean.storeImgUrl.split(",");
        ImageView mIvHead = holder.getImage(R.id.head_img);
        // The placeholder shows until the image arrives, the result is center-cropped, and all
        // variants are cached on disk.
        Glide.with(mContext)
                .load(metaUrls[0])
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_default)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mIvHead);
    }
}
