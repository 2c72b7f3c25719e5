/*
 * Shows class time slots without automatic selection: nothing is chosen until setSelectedPosition
 * is called, which redraws the list. Rows with bookType 0 read "可预约" in dark text and get the
 * shape_ef611e_r12 drawable when they are the chosen position. Rows with bookType 1 read "不可预约" in
 * grey with no background.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassNoTimeBean;

public class ClassTimeListNoAdapter extends BaseRecyclerAdapter<ClassNoTimeBean.DataBean.TimeDataBean> {

    private Context mContext;

    /**
     * -1 means no slot is chosen, so no row is highlighted.
     */
    private int selectedPosition = -1;

    public ClassTimeListNoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_class_time;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        TextView tvTime = holder.getText(R.id.tv_time);
        TextView tvType = holder.getText(R.id.tv_type);
        View view = holder.getView(R.id.bg);
        ClassNoTimeBean.DataBean.TimeDataBean item = getItem(position);
        tvTime.setText(item.timeName);
        // Only 0 and 1 are handled; for any other bookType just the time text is updated, and the
        // label, colors and background stay as the recycled view left them.
        if (item.bookType == 0) {    //可预定
            tvType.setClickable(true);
            tvType.setSelected(true);
            tvType.setText("可预约");
            tvType.setTextColor(mContext.getResources().getColor(R.color.color_333));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.color_333));
            // A chosen position that points at an unbookable row shows no highlight, since that
            // branch always clears the background.
            if (selectedPosition == position) {
                view.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ef611e_r12));
            } else {
                view.setBackground(null);
            }
        } else if (item.bookType == 1) {    //不可预定
            tvType.setText("不可预约");
            tvType.setClickable(false);
            tvType.setSelected(false);
            tvType.setTextColor(mContext.getResources().getColor(R.color.color_999));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.color_999));
            view.setBackground(null);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
