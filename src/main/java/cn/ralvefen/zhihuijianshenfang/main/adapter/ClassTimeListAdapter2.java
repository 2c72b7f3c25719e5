/*
 * Uses the same selection rules as the string-typed time list, but for coach appointment slots
 * whose bookType is numeric: 0 means bookable. The adapter writes the "可预约" or "不可预约" label itself
 * instead of showing a text from the data. The first bookable row bound is auto-selected once, and
 * the highlight shows only when clicks are allowed and the selected row is bookable.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.CoachAppointmentBean;

public class ClassTimeListAdapter2 extends BaseRecyclerAdapter<CoachAppointmentBean.DataBean.TimeDataBean> {



    private int selectedPosition = 0;
    private boolean isFirst = true;     // 首个可预约项自动选中
    private final boolean mCanClicked;//按钮是否可以点击

    public ClassTimeListAdapter2(boolean canClicked) {
        mCanClicked = canClicked;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_class_time;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        View bg = holder.getView(R.id.bg);
        TextView time = holder.getText(R.id.tv_time);
        TextView type = holder.getText(R.id.tv_type);

        CoachAppointmentBean.DataBean.TimeDataBean item = getItem(position);
        // Any bookType other than 0 is treated as not bookable.
        if (item.bookType == 0) {
            time.setTextColor(ResUtil.getColor(R.color.color_333));
            type.setTextColor(ResUtil.getColor(R.color.color_333));
            if (isFirst) {
                isFirst = false;
                selectedPosition = position;
            }
            type.setText("可预约");
        } else {
            time.setTextColor(ResUtil.getColor(R.color.color_999));
            type.setTextColor(ResUtil.getColor(R.color.color_999));
            type.setText("不可预约");
        }
        // Example: slots with bookType 1, 0, 0 auto-select position 1, so only the second row
        // shows the background when mCanClicked is true.
        if (mCanClicked && selectedPosition == position && item.bookType == 0) {
            bg.setVisibility(View.VISIBLE);
        } else {
            bg.setVisibility(View.GONE);
        }
        time.setText(item.timeName);
    }


    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
