/*
 * Shows each string item as the title of a plain row, with no selection or click handling.
 */
package cn.ralvefen.zhihuijianshenfang.sports.adapter;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

public class PostureAssessmentTopAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_posture_assessment_top;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        holder.setText(R.id.title_tv,getItem(position));
    }
}
