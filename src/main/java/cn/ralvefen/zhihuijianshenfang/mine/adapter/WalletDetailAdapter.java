/*
 * Renders wallet transactions, showing the type name, the trade date, and a payment label chosen
 * from tradeType. The amount is shown with its moneyType sign in front, and that sign also picks
 * the amount's color.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.WalletDetailBean;

public class WalletDetailAdapter extends BaseRecyclerAdapter<WalletDetailBean.DataBean.ListBean> {

    private Context mContext;

    public WalletDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_wallet_detail;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        WalletDetailBean.DataBean.ListBean item = getItem(position);
        TextView name = holder.getText(R.id.name_tv);
        TextView time = holder.getText(R.id.time_tv);
        TextView pay_type = holder.getText(R.id.pay_type_tv);
        TextView money = holder.getText(R.id.money_tv);
        // money is a string parsed as a float and shown with two decimals. For example, moneyType
        // "+" and money "12.5" make the row read "+12.50". A non-numeric money value makes the
        // parse throw.
        String format = String.format("%.2f", Float.valueOf(item.money));
        money.setText(item.moneyType+format);
        time.setText(item.tradeDate);
        // tradeType 1 is labelled as the wallet and 2 gets its own payment label. Every other
        // value, including 0, falls through to the third label.
        if (item.tradeType == 1) {
            pay_type.setText("钱包");
        } else if (item.tradeType == 2) {
            pay_type.setText("微信支付");
        } else {
            pay_type.setText("支付宝支付");
        }
        name.setText(item.typeName);
        // Only an exact "+" sign gets color_88E2E1. Any other sign gets color_F23A50.
        if(item.moneyType.equals("+"))
        money.setTextColor(mContext.getResources().getColor(R.color.color_88E2E1));
        else
        money.setTextColor(mContext.getResources().getColor(R.color.color_F23A50));
    }
}
