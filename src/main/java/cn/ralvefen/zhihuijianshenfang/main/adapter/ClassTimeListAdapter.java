/*
 * Shows bookable time slots for a class and highlights one of them. Rows whose type is "可预约" get
 * dark text, and the first such row to be bound becomes the selection, once; other rows are greyed
 * out. The highlight background shows only when clicks are allowed, the row is the selection and
 * it is bookable. setSelectedPosition lets callers move the selection and redraws the list.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassTimeBean;

public class ClassTimeListAdapter extends BaseRecyclerAdapter<ClassTimeBean> {



    private int selectedPosition = 0;
    /**
     * This only ever goes from true to false, so the auto-selection happens once and later binds
     * keep whatever setSelectedPosition set.
     */
    private boolean isFirst = true;     // 首个可预约项自动选中
    private final boolean mCanClicked;//按钮是否可以点击

    public ClassTimeListAdapter(boolean canClicked) {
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

        ClassTimeBean item = getItem(position);
        if ("可预约".equals(item.type)) {
            time.setTextColor(ResUtil.getColor(R.color.color_333));
            type.setTextColor(ResUtil.getColor(R.color.color_333));
            if (isFirst) {
                isFirst = false;
                selectedPosition = position;
            }
        } else {
            time.setTextColor(ResUtil.getColor(R.color.color_999));
            type.setTextColor(ResUtil.getColor(R.color.color_999));
        }
        // If selectedPosition points at an unbookable row, no row shows the background; e.g. types
        // [不可预约, 可预约] with selectedPosition 0 highlight nothing.
        if (mCanClicked && selectedPosition == position && "可预约".equals(item.type)) {
            bg.setVisibility(View.VISIBLE);
        } else {
            bg.setVisibility(View.GONE);
        }
        time.setText(item.time);
        type.setText(item.type);
    }


    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
