/*
 * Shows a list of names with one row highlighted. Each row shows gtName if present, otherwise
 * atName. setPosition moves the highlight by storing the index and rebinding every row.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.ApparatusAndActionBean;

/**
 * 名称列表适配器，选中项高亮显示
 */

public class GuideLiftAdapter extends BaseRecyclerAdapter<ApparatusAndActionBean.PageBean.ListBean> {
    /**
     * Defaults to 0, so the first row is highlighted until setPosition is called.
     */
    private int mPosition;

    public void setPosition(int position) {
        mPosition = position;
        // A full refresh is needed so the previously highlighted row is also rebound and
        // unselected.
        notifyDataSetChanged();
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_guidelift;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final ApparatusAndActionBean.PageBean.ListBean item = getItem(position);
        TextView text = holder.getText(R.id.context_tv);
        // When both names are set, gtName wins because it is written second. When both are empty,
        // the text is left unchanged.
        if (!TextUtils.isEmpty(item.atName)) {
            text.setText(item.atName);
        }
        if (!TextUtils.isEmpty(item.gtName)) {
            text.setText(item.gtName);
        }
        if (mPosition == position) {
            text.setSelected(true);
        } else {
            text.setSelected(false);
        }
    }
}
