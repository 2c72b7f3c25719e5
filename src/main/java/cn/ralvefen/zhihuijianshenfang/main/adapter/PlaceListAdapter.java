/*
 * Shows a list of store names in which one row is highlighted as selected. The owner moves the
 * highlight by calling setSelectedPosition. The adapter does not change the selection on taps
 * itself.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.PlaceBean;

public class PlaceListAdapter extends BaseRecyclerAdapter<PlaceBean.DataBean> {
    /**
     * Starts at 0, so the first store is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_place;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        PlaceBean.DataBean item = getItem(position);
        TextView tv = holder.getText(R.id.tv_text);
        LinearLayout ll_bg = (LinearLayout) holder.getView(R.id.ll_bg);
        tv.setText(item.storeName);
        // The selected flag goes on the background layout, which lets a state-list drawable style
        // the chosen row.
        ll_bg.setSelected(position == selectedPosition);
    }

    /**
     * All rows are redrawn so the old row loses its highlight and the new row gains it.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
