/*
 * Read-only list of the cart items being ordered on the confirm-order screen. Each row shows the
 * name, a colour/size/style line, the unit price, the quantity and a picture. No listeners are
 * added, so rows here cannot change quantity or selection.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShoppingCartBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class SshopConfirmOrderAdapter extends BaseRecyclerAdapter<ShoppingCartBean.DataBean> {
    private Context mContext;

    public SshopConfirmOrderAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_sshop_confirm_order;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ShoppingCartBean.DataBean bean = getItem(position);
        holder.setText(R.id.title_tv, bean.goodsName);
        // The three specification fields are joined with "/", e.g. color "Red", size "XL" and
        // style "Slim" give "Red/XL/Slim".
        holder.setText(R.id.specification_tv, bean.color + "/" + bean.size + "/" + bean.style);
        holder.setText(R.id.money_tv, String.valueOf("¥" + bean.price));
        // The quantity shows as "x" plus goodsNum, e.g. "x2". The money text above is the unit
        // price, not price multiplied by quantity.
        holder.setText(R.id.number_tv, String.valueOf("x" + bean.goodsNum));

        ImageView mIvHead = holder.getImage(R.id.head_img);
        // The default image shows while loading, the picture is center-cropped, and both source
        // and result are disk cached.
        Glide.with(mContext)
                .load(bean.goodsImgUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_default)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mIvHead);
    }
}
