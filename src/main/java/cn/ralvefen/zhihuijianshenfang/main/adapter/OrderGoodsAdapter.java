/*
 * Binds the goods lines of one shop order from the order list: image, name, color and size, unit
 * price and quantity. OrderListAdapter creates one of these for each order row and fills it with
 * that order's goods list.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.ShopOrderBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * Its items are the goods entries of ShopOrderBean. OrderGoodsDetailsAdapter uses the same row
 * layout for the order-detail bean.
 */
public class OrderGoodsAdapter extends BaseRecyclerAdapter<ShopOrderBean.DataBean.ListBean.GoodsInfoBean> {
    private Context mContext;

    public OrderGoodsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order_goods;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ShopOrderBean.DataBean.ListBean.GoodsInfoBean item = getItem(position);

        ImageView iv_avatar = holder.getImage(R.id.iv_avatar);
        TextView tv_title = holder.getText(R.id.tv_title);
        TextView tv_color_size = holder.getText(R.id.tv_color_size);
        TextView tv_price = holder.getText(R.id.tv_price);
        TextView tv_count = holder.getText(R.id.tv_count);

        // Placeholder, disk caching and center crop apply to this one request, not as the request
        // manager's default options.
        Glide.with(mContext)
                .load(item.imgUrl).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.image_default)
                        .transform(new CenterCrop())
                )
                .into(iv_avatar);

        tv_title.setText(item.goodsName);
        // The labels read "color" and "size". For example, color red and size L give "颜色:red
        // 尺寸：L".
        tv_color_size.setText("颜色:" + item.color + "  尺寸：" + item.size);
        // The yuan sign is prefixed to the raw price value, so 59.0 is shown as "￥59.0".
        tv_price.setText("￥" + item.goodsPrice);
        // The quantity is shown with a multiplication prefix, so 2 becomes "x2".
        tv_count.setText("x" + item.goodsNum);

    }

}
