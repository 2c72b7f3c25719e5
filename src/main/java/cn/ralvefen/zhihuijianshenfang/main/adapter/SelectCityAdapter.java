/*
 * Shows cities that are already ordered by their sort character, with a letter header above the
 * first city of each group. Whether a row shows its header depends on the previous item in
 * getData(). The list must therefore be sorted for each letter to appear only once.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.City;

/**
 * 选择城市
 */
public class SelectCityAdapter extends BaseRecyclerAdapter<City> {

    private Context mContext;

    public SelectCityAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_select_city;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        City bean = getItem(position);
        TextView mTvName = holder.getText(R.id.tv_name);
        mTvName.setText(bean.getName());

        TextView tvIndex = holder.getText(R.id.tv_index);
        // The first row always shows its header. A later row hides it when the previous city has
        // the same sort character: with "B", "B", "C", the second row has no header and the third
        // shows "C". VISIBLE is set again explicitly because rows are recycled.
        if (position == 0) {
            tvIndex.setVisibility(View.VISIBLE);
            tvIndex.setText(bean.getSort_char());
        } else {
            if (getData().get(position - 1).getSort_char().equals(bean.getSort_char())) {
                tvIndex.setVisibility(View.GONE);
            } else {
                tvIndex.setVisibility(View.VISIBLE);
                tvIndex.setText(bean.getSort_char());
            }
        }
    }
}
