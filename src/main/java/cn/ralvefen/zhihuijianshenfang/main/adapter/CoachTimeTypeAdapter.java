/*
 * Shows a coach's time slots with a bookable or not-bookable label and mirrors each slot's
 * selected flag onto its row, where color state lists switch the text colors on selection.
 * createNewTime turns the current data into the list of time entries to submit, one per slot in
 * the same order.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachTimeBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CreateCoachTimeBean;

import java.util.ArrayList;
import java.util.List;

public class CoachTimeTypeAdapter extends BaseRecyclerAdapter<CoachTimeBean.DataBean.TimeDataBean> {

    private Context mContext;

    public CoachTimeTypeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_coach_time_type;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        // Reads straight from the base class's mData list.
        CoachTimeBean.DataBean.TimeDataBean bean = mData.get(position);
        TextView time_tv = holder.getText(R.id.time_tv);
        time_tv.setText(bean.timeName);
        TextView title_tv = holder.getText(R.id.title_tv);
        LinearLayout button = (LinearLayout) holder.getView(R.id.iten_ll);
        // bookType is a string here and must not be null; "0" is bookable, "1" is not, and any
        // other value leaves the colors and label as the recycled view had them.
        if (bean.bookType.equals("0")) {
            ColorStateList csl = mContext.getResources().getColorStateList(R.color.selector_333_white);
            title_tv.setTextColor(csl);
            time_tv.setTextColor(csl);
            title_tv.setText("可预订");
        } else if (bean.bookType.equals("1")) {
            ColorStateList csl = mContext.getResources().getColorStateList(R.color.selector_999_white);
            title_tv.setTextColor(csl);
            time_tv.setTextColor(csl);
            title_tv.setText("不可预订");
        }
        // The container and both texts all take bean.selected, so the selector color lists switch
        // to their selected color together.
        button.setSelected(bean.selected);
        time_tv.setSelected(bean.selected);
        title_tv.setSelected(bean.selected);
    }

    //生成新的提交数据
    public List<CreateCoachTimeBean.Time> createNewTime() {
        // This local list shadows the adapter's mData field.
        List<CreateCoachTimeBean.Time> mData = new ArrayList<>();
        List<CoachTimeBean.DataBean.TimeDataBean> data = getData();
        // With no data an empty list is returned, not null.
        if (data == null || data.size() == 0) {
            return mData;
        }
        for (CoachTimeBean.DataBean.TimeDataBean mBean : data) {
            mData.add(new CreateCoachTimeBean.Time(mBean));
        }
        return mData;
    }
}
