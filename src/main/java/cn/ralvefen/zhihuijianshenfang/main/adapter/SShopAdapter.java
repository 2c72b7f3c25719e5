/*
 * Binds each goods list entry into one row of the adapter_sshop layout. The base adapter supplies
 * the item for a position, and the row shows the name joined to the colour, a yuan-prefixed price
 * and a picture loaded from a URL. The stored Context is used only to start the Glide image load.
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

public class SShopAdapter extends BaseRecyclerAdapter<ShopChildGoodsBean.DataBean.ListBean> {

    private Context mContext;

    public SShopAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_sshop;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        // Name and colour are joined with one space, so name "Shirt" and color "Red" show as
        // "Shirt Red". Price gets a "¥" prefix, so 59.9 shows as "¥59.9".
        ShopChildGoodsBean.DataBean.ListBean bean = getItem(position);
        holder.setText(R.id.title_tv, bean.name + " " + bean.color);
        holder.setText(R.id.money_tv, "¥" + bean.price);
        ImageView mIvHead = holder.getImage(R.id.head_img);
        // The placeholder shows until the image arrives. The picture is center-cropped, and
        // DiskCacheStrategy.ALL caches both the source and the transformed result on disk.
        Glide.with(mContext)
                .load(bean.imgUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_default)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mIvHead);
    }
}
