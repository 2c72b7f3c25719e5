/*
 * Lists points activity, with each row showing the date, an amount, and a name and color chosen by
 * detailType. A detailType of 1 is sports points and 2 is a points exchange.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.PointsExchangeBean;

/**
 * 兑换明细列表适配器
 */

public class CreditsExchangeDetailAdapter extends BaseRecyclerAdapter<PointsExchangeBean.DataBean> {
    /**
     * Used only to resolve the amount colors.
     */
    private Context mContext;
    public CreditsExchangeDetailAdapter(Context context){
        mContext=context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_creditsexchangedetail;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final PointsExchangeBean.DataBean item = getItem(position);
        holder.setText(R.id.time_tv,item.exchangeDate);
        TextView moneyTv=holder.getText(R.id.money_tv);
        // A zero amount is shown as the bare number without the moneyType prefix, so 0 shows as
        // "0". Any other amount is written after moneyType.
        if(item.exchangeMoney==0){
            moneyTv.setText(item.exchangeMoney+"");
        }else {
            moneyTv.setText(item.moneyType+item.exchangeMoney);
        }
        // Other detailType values leave the name text and the amount color as they were.
        switch (item.detailType){
            case 1:
                moneyTv.setTextColor(mContext.getResources().getColor(R.color.color_88E2E1));
                holder.setText(R.id.name_tv,"运动积分");
                break;
            case 2:
                moneyTv.setTextColor(mContext.getResources().getColor(R.color.color_F23A50));
                holder.setText(R.id.name_tv,"积分兑换");
                break;
        }
    }
}
