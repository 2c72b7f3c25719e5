/*
 * Binds one sport statistics row: date, sport time and energy with a "kcal" suffix, then a label
 * and value whose wording depends on the sport type passed to the constructor.
 */
package cn.ralvefen.zhihuijianshenfang.sports.adapter;

import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.sports.bean.DataStatisticsBean;

public class DataStatisticsTypeAdapter extends BaseRecyclerAdapter<DataStatisticsBean.DataBean.MapInfoBean.ListBean> {

    /**
     * 运动类型
     */
    private int mType;

    /**
     * @param type 运动类型
     */
    public DataStatisticsTypeAdapter(int type) {
        // The type is fixed for the adapter's life, so showing another type needs a new adapter.
        mType = type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_data_statistics_type;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        DataStatisticsBean.DataBean.MapInfoBean.ListBean item = getItem(position);
        holder.setText(R.id.time_tv, item.data);
        holder.setText(R.id.time_number_tv, item.sportTime);
        holder.setText(R.id.energy_number_tv, item.energy + "kcal");
        TextView textView = holder.getText(R.id.type_name_tv);
        // Types 1 and 3 show the average-speed label with sportStep plus "m/s", and type 2 shows
        // the step label with sportStep unchanged. Any other value sets neither the label nor
        // number_tv, so those views keep whatever they already show.
        switch (mType) {
            case 1:
            case 3:
                textView.setText("平均速度");
                holder.setText(R.id.number_tv, item.sportStep + "m/s");
                break;
            case 2:
                textView.setText("步数");
                holder.setText(R.id.number_tv, item.sportStep);
                break;
        }


    }
}
