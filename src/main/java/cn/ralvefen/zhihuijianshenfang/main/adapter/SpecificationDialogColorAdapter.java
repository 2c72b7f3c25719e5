/*
 * Single-choice list of colour specifications for the goods specification dialog. mPosition holds
 * the highlighted index and starts at 0, so the first colour is highlighted before any tap. A tap
 * stores the new index, tells the host through CallBack and redraws every row so the old highlight
 * clears.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.GoodsDetailBean;

public class SpecificationDialogColorAdapter extends BaseRecyclerAdapter<GoodsDetailBean.DataBean.SpecificationBean> {

    private Context mContext;
    private int mPosition;
    private CallBack mCallBack;

    public SpecificationDialogColorAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_specification_dialog;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        GoodsDetailBean.DataBean.SpecificationBean bean = getItem(position);
        TextView mTvContent = holder.getText(R.id.title_tv);
        mTvContent.setText(bean.color);
        // The highlighted row gets the selected state and white text, and the others get
        // color_999. Both branches are needed because rows are recycled.
        if (position == mPosition) {
            mTvContent.setSelected(true);
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mTvContent.setSelected(false);
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.color_999));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //item点击事件
                mPosition = position;
                // The host receives the tapped index after mPosition has already been updated.
                mCallBack.callBack(position);
                // A full redraw, rather than a single item change, is what removes the highlight
                // from the previously chosen row.
                notifyDataSetChanged();
            }
        });
    }

    public interface CallBack {
        void callBack(int position);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}
