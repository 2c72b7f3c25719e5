/*
 * Binds group-class rows: the title, a free or paid tag, the class label and time, and a status
 * label that is hidden for unknown statuses. Paid courses add the yen price to the title and put
 * the tag in the selected state; the free case clears that state.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyTeamClassBean;

import java.text.SimpleDateFormat;

public class GroupAdapter extends BaseRecyclerAdapter<MyTeamClassBean.DataBean.ListBean> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_group;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyTeamClassBean.DataBean.ListBean item = getItem(position);

        TextView titleTv = holder.getText(R.id.tv_title);
        TextView contentTv = holder.getText(R.id.tv_content);
        TextView timeTv = holder.getText(R.id.tv_time);
        TextView accomplish = holder.getText(R.id.tv_accomplish);
        TextView charge = holder.getText(R.id.tv_charge);
        // teamClassType is compared with the string "0", and every other value is treated as paid.
        // For example, a classPrice of 50 gives a title such as "Yoga ￥50".
        if (item.teamClassType.equals("0")) {
            titleTv.setText(item.teamClassName);
            charge.setText("免费团体课");
            // The selected flag is set in both branches so a recycled row does not keep the other
            // course type's state.
            charge.setSelected(false);
        } else {
            titleTv.setText(item.teamClassName + " ￥" + item.classPrice);
            charge.setText("收费团体课");
            charge.setSelected(true);
        }

        contentTv.setText(item.classLabel);
        timeTv.setText(item.classTime);
        String accomplishStr = "";
        // The label is made visible first because the default branch hides it. Without this step,
        // a row that once had an unknown status would stay hidden after rebinding.
        accomplish.setVisibility(View.VISIBLE);
        // Statuses 1 to 4 are finished, in progress, expired and waiting to start. Anything else
        // hides the label and leaves its text empty.
        switch (item.classStatus) {
            case 1:
                accomplishStr = "已完成";
                break;
            case 2:
                accomplishStr = "进行中";
                break;
            case 3:
                accomplishStr = "已过期";

                break;
            case 4:
                accomplishStr = "待上课";

                break;
            default:
                accomplish.setVisibility(View.GONE);
                break;
        }
        accomplish.setText(accomplishStr);
    }

    private static SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");


}
