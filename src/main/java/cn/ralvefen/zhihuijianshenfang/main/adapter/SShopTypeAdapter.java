/*
 * Draws the goods of a chosen shop category into adapter_sshop rows, the same layout the plain
 * goods list uses. Each bind takes the item at that position from the base adapter and fills in
 * the title, price and image. The Context is kept only so Glide can be started for the row image.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopChildGoodsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class SShopTypeAdapter extends BaseRecyclerAdapter<ShopChildGoodsBean.DataBean.ListBean> {

    private Context mContext;

    public SShopTypeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_sshop;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ShopChildGoodsBean.DataBean.ListBean bean = getItem(position);
        // The title is the name, a space and the colour, e.g. "Mat Blue". The money text puts "¥"
        // in front of price, so 120.0 shows as "¥120.0".
        holder.setText(R.id.title_tv, bean.name + " " + bean.color);
        holder.setText(R.id.money_tv, "¥" + bean.price);
        ImageView mIvHead = holder.getImage(R.id.head_img);
        // The default image is shown while loading, the result is center-cropped to the view, and
        // both original and cropped images are disk cached.
        Glide.with(mContext)
                .load(bean.imgUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_default)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mIvHead);
    }
}
