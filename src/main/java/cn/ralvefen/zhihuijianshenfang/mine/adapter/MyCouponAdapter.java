/*
 * Binds each coupon entry into an adapter_coupon row, always showing the validity date and the
 * price with a yuan sign in front. The couponStatus value then picks the title icon, the status
 * label and the price color. The Context passed to the constructor is used only to read color
 * resources while binding.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyCouponBean;

public class MyCouponAdapter extends BaseRecyclerAdapter<MyCouponBean.DataBean.ListBean> {

    /**
     * Used only for color lookups during binding, so it must be non-null before the first row is
     * bound.
     */
    private Context mContext;

    public MyCouponAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_coupon;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final MyCouponBean.DataBean.ListBean item = getItem(position);
        holder.setText(R.id.time_tv, "有效日期："+item.validityTime);
        TextView money_tv = holder.getText(R.id.money_tv);
        money_tv.setText("￥" + item.couponPrice);
        ImageView image = holder.getImage(R.id.title_img);
        TextView text = holder.getText(R.id.type_tv);

        // Status 0 gets the normal coupon image, the "unused" label and the color_ef611e price.
        // Status 1 ("used") and status 2 ("expired") share the expired image and the grey
        // color_cccccc. Any other value sets none of the three, so a recycled row keeps the icon,
        // label and color it showed before.
        switch (item.couponStatus) {
            case 0:
                image.setImageResource(R.mipmap.image_coupon);
                text.setText("未使用");
                money_tv.setTextColor(mContext.getResources().getColor(R.color.color_ef611e));
                break;
            case 1:
                image.setImageResource(R.mipmap.image_coupon_expired);
                money_tv.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                text.setText("已使用");
                break;
            case 2:
                text.setText("已过期");
                image.setImageResource(R.mipmap.image_coupon_expired);
                money_tv.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                break;

        }
    }


}
