/*
 * Fills each adapter_system_message row with the message's time and content text, taken as-is from
 * the SystemMessageBean getters.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.SystemMessageBean;

import java.text.SimpleDateFormat;

public class SystemMessageAdapter extends BaseRecyclerAdapter<SystemMessageBean> {

    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_system_message;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        SystemMessageBean mSystemMessageBean = getItem(position);
        
        // getView returns untyped views that are cast here, so tv_time and tv_content must be
        // TextViews in the layout or binding throws.
        TextView mTvTime = (TextView) holder.getView(R.id.tv_time);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_content);

        mTvTime.setText(mSystemMessageBean.getTime());
        mTvContent.setText(mSystemMessageBean.getContent());
    }
}
