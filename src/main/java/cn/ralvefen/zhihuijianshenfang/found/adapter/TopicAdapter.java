/*
 * Shows a post's topics as name labels, each followed by the "、" separator except the last.
 */
package cn.ralvefen.zhihuijianshenfang.found.adapter;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.bean.DYbean;

//话题适配器
public class TopicAdapter extends BaseRecyclerAdapter<DYbean.DataBean.DynamicInfoBean.TopicListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_topic;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        DYbean.DataBean.DynamicInfoBean.TopicListBean bean=getItem(position);
        holder.setText(R.id.title_tv,bean.topicName);

        // With topics A, B and C, rows 0 and 1 show "A、" and "B、" and row 2 shows "C".
        if (position!=mData.size()-1){//不是最后一个话题，加顿号分隔
            holder.setText(R.id.title_tv,bean.topicName+"、");
        }else {//最后一个话题
            holder.setText(R.id.title_tv,bean.topicName);
        }
    }
}
