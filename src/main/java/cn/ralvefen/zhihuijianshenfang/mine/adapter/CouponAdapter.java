/*
 * Shows each coupon with its validity date, a yen-prefixed price, and a status that sets the label
 * text, the coupon artwork and the price color. Unused coupons get the normal image and an orange
 * price. Used and expired coupons share the expired image and a gray price and differ only in the
 * label.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.CouponBean;

/**
 * 优惠卷列表适配器
 */

public class CouponAdapter extends BaseRecyclerAdapter<CouponBean.DataBean> {

    /**
     * Used only to resolve the price colors.
     */
    private Context mContext;

    public CouponAdapter(Context context) {
        mContext = context;
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_coupon;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final CouponBean.DataBean item = getItem(position);
        holder.setText(R.id.time_tv, "有效日期：" + item.validityTime);
        TextView money_tv=holder.getText(R.id.money_tv);
        // The price is prefixed with the yen sign, so a couponPrice of 20 shows as ￥20.
        money_tv.setText("￥" + item.couponPrice);
        ImageView image=holder.getImage(R.id.title_img);
        TextView text=holder.getText(R.id.type_tv);
        // A status outside 0 to 2 changes none of the three views, which keep whatever they showed
        // before.
        switch (item.couponStatus) {
            //0未使用，1已使用，2已过期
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
