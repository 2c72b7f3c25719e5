/*
 * Binds a posture comparison row: a title, two named measurements in centimetres, and their
 * difference in centimetres.
 */
package cn.ralvefen.zhihuijianshenfang.sports.adapter;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.sports.bean.PostureAssessmentbtBean;

import java.text.DecimalFormat;

public class PostureAssessmentAdapter extends BaseRecyclerAdapter<PostureAssessmentbtBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_posture_assessment;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {

        PostureAssessmentbtBean item = getItem(position);
        holder.setText(R.id.title_tv,item.name);
        holder.setText(R.id.lift_value_tv,item.liftValue+"cm");
        holder.setText(R.id.lift_name_tv,item.liftName);
        holder.setText(R.id.centen_name_tv,item.centenName);
        holder.setText(R.id.centen_value_tv,item.centenValue+"cm");
        // The difference is the left value minus the centre value, so 12.34 and 10.0 give 2.34,
        // and swapping the values gives a negative result.
        double v = item.liftValue - item.centenValue;
        // The "0.0" pattern keeps one decimal, so 2.34 prints as "2.3cm" and -2.34 as "-2.3cm".
        // DecimalFormat rounds HALF_EVEN by default.
        DecimalFormat df = new DecimalFormat("0.0");
        String format = df.format(v);
        holder.setText(R.id.right_value_tv,format+"cm");

    }
}
