/*
 * Shows a list of region names in which the tapped row becomes selected. The selected row shows a
 * highlighted name and a visible marker. The adapter keeps the selection itself, and the owner
 * reads it back through getSelectedPosition.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.Area;

public class RegionListAdapter extends BaseRecyclerAdapter<Area> {
    /**
     * Defaults to 0, so the first region counts as selected until another is tapped.
     */
    private int selectedPostiont = 0;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_region;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        TextView tv_name = holder.getText(R.id.tv_name);
        TextView tv_selected = holder.getText(R.id.tv_selected);
        Area item = getItem(position);
        tv_name.setText(item.getName());

        // Both branches reset the name highlight and the marker visibility because a recycled row
        // may still show the previous selection.
        if (selectedPostiont == position) {
            tv_name.setSelected(true);
            tv_selected.setVisibility(View.VISIBLE);
        } else {
            tv_name.setSelected(false);
            tv_selected.setVisibility(View.GONE);
        }
        // The item click listener is set again on each bind. A tap stores that position and
        // redraws every row so that only one marker stays visible.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup p, CommonHolder holder, int position) {
                selectedPostiont = position;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns a list position, not an Area. The caller looks the region up in the same list the
     * adapter holds.
     */
    public int getSelectedPosition() {
        return selectedPostiont;

    }
}
