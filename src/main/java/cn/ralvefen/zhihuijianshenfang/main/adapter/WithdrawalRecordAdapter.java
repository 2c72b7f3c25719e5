/*
 * Lists withdrawal records. Every row carries the fixed title 提现 (withdrawal) and shows the
 * formatted creation time, the amount and a status label.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachWithdrawRecordBean;

import java.text.SimpleDateFormat;

public class WithdrawalRecordAdapter extends BaseRecyclerAdapter<CoachWithdrawRecordBean.DataBean.ListBean> {

    /**
     * One formatter serves every bind and uses the device's default time zone and locale, so the
     * same record can show different times on devices set to different zones.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_withdrawal_record;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        CoachWithdrawRecordBean.DataBean.ListBean dataBean = getItem(position);

        holder.setText(R.id.name_tv, "提现");
        // DateFormat.format accepts a Date or a Number of epoch milliseconds; any other type of
        // createTime throws IllegalArgumentException.
        holder.setText(R.id.time_tv, mSimpleDateFormat.format(dataBean.createTime));
        holder.setText(R.id.money_tv, dataBean.money);

        TextView typeTv = holder.getText(R.id.type_tv);
        // Statuses 1 to 5 map to under review, review failed, completed, withdrawal in progress
        // and withdrawal failed; any other value sets nothing, so the label keeps its previous
        // text.
        switch (dataBean.status){
            case 1:
                typeTv.setText("审核中");
                break;
            case 2:
                typeTv.setText("审核失败");
                break;
            case 3:
                typeTv.setText("已完成");
                break;
            case 4:
                typeTv.setText("提现中");
                break;
            case 5:
                typeTv.setText("提现失败");
                break;
        }
    }

}
