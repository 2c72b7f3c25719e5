/*
 * Shows a coach's orders with creation time, a status label, class name, price, quantity and
 * image. One formatter, made in the constructor, is reused for every row's time.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachOrderBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;

public class CoachOrderAdapter extends BaseRecyclerAdapter<CoachOrderBean.DataBean.ListBean> {

    private Context mContext;
    private SimpleDateFormat mSimpleDateFormat;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_coach_order;
    }

    public CoachOrderAdapter(Context context) {
        mContext = context;
        // The pattern keeps a space after the colon, so times show like "14: 30".
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH: mm");
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        CoachOrderBean.DataBean.ListBean bean = getItem(position);
        // createdDate goes through Long.valueOf, and format treats the resulting Number as
        // milliseconds since the epoch.
        holder.setText(R.id.time_tv, mSimpleDateFormat.format(Long.valueOf(bean.createdDate)));
        // Status 0 to 4 map to awaiting payment, paid, completed, awaiting review and cancelled;
        // any other value leaves the label as the recycled view had it.
        switch (bean.status) {
            case 0:
                holder.setText(R.id.type_tv, "待付款");
                break;
            case 1:
                holder.setText(R.id.type_tv, "已付款");
                break;
            case 2:
                holder.setText(R.id.type_tv, "已完成");
                break;
            case 3:
                holder.setText(R.id.type_tv, "待评价");
                break;
            case 4:
                holder.setText(R.id.type_tv, "已取消");
                break;
        }
        holder.setText(R.id.name_tv, bean.className);
        holder.setText(R.id.price_tv, "¥" + bean.price);
        // Quantity shows with an "x" prefix, e.g. buyCount 2 gives "x2".
        holder.setText(R.id.number_tv, "x" + bean.buyCount);
        ImageView imageView = holder.getImage(R.id.head_img);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.img_default)
                .centerCrop();
        Glide.with(mContext).load(bean.imgUrl).apply(options.diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }
}
