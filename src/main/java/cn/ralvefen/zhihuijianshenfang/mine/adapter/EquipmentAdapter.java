/*
 * Shows each piece of equipment as a simple row of its name and count, with no click handling and
 * no context needed.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.EquipmentBean;

public class EquipmentAdapter extends BaseRecyclerAdapter<EquipmentBean>{
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_equipment;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        EquipmentBean item = getItem(position);

        TextView nameTv = holder.getText(R.id.tv_name);
        TextView numTv = holder.getText(R.id.tv_num);

        nameTv.setText(item.getName());
        numTv.setText(item.getNum());
    }
}
