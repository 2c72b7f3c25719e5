/*
 * Shows a coach menu in which each item is a title string and the icon is picked by row position,
 * so the order of titles in the data must match the order of icons below.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

public class CoachAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_coach;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        String bean = getItem(position);
        holder.setText(R.id.title_tv, bean);
        ImageView imageView = holder.getImage(R.id.head_img);

        // Positions 0 to 5 each map to one icon; a seventh or later item gets no setImageResource
        // call and keeps whatever icon its view held before.
        switch (position) {
            case 0:     //时间设置
                imageView.setImageResource(R.mipmap.ic_time_coach);
                break;
            case 1:     //课程设置
                imageView.setImageResource(R.mipmap.ic_course);
                break;
            case 2:     //我的课程
                imageView.setImageResource(R.mipmap.ic_class_coach);
                break;
            case 3:     //上课地点
                imageView.setImageResource(R.mipmap.ic_place);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.ic_income);
                break;
            case 5:     //我的订单
                imageView.setImageResource(R.mipmap.ic_order2);
                break;
            default:
                break;
        }

    }
}
