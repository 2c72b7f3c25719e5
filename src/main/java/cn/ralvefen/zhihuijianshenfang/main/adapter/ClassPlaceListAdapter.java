/*
 * Shows a list of class venues with name, address and distance, and tracks a single chosen row.
 * Tapping a row toggles it: tapping the chosen row clears the choice back to -1, and tapping
 * another row moves the choice there. The whole list is then redrawn, so only one check icon stays
 * selected. Callers read the result through getSelectedPosition.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassPlaceBean;

public class ClassPlaceListAdapter extends BaseRecyclerAdapter<ClassPlaceBean.DataBean> {

    /**
     * -1 means no venue is chosen; the constructor sets the starting value.
     */
    private int selectedPosition = -1;
    private boolean isSelect = true;//是否选中

    public ClassPlaceListAdapter(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_class_place;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView ivCheck = holder.getImage(R.id.iv_check);
        TextView title = holder.getText(R.id.tv_title);
        TextView address = holder.getText(R.id.tv_address);
        TextView distance = holder.getText(R.id.tv_distance);
        ClassPlaceBean.DataBean item = getItem(position);
        if (selectedPosition == position) {
            ivCheck.setSelected(true);
        } else {
            ivCheck.setSelected(false);
        }

        title.setText(item.storeName);
        address.setText(item.storeAddrDetail);
        // Distance is shown as given with a "km" suffix, e.g. 1.5 becomes "1.5km".
        distance.setText(item.distance + "km");

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                if (selectedPosition == position) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }
                notifyDataSetChanged();
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
