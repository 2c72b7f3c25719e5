/*
 * Single-choice list of plain size strings for the goods specification dialog. mPosition starts at
 * 0, so the first size is highlighted until the user taps another. A tap records the index,
 * reports it through CallBack and redraws all rows. getPosition lets the host read the current
 * choice later.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

public class SpecificationDialogSizeAdapter extends BaseRecyclerAdapter<String> {

    private Context mContext;
    private int mPosition;
    private CallBack mCallBack;

    public SpecificationDialogSizeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_specification_dialog;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        String bean = getItem(position);
        TextView mTvContent = holder.getText(R.id.title_tv);
        mTvContent.setText(bean);
        // Only the row at mPosition is selected with white text. Every other row is explicitly
        // reset to the grey color_999 so recycled views lose an old highlight.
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
                // mPosition is set first, so a host that calls getPosition inside the callback
                // already gets the new index.
                mCallBack.callBack(position);
                // All rows are redrawn so the old and new highlights both update.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The highlighted index, kept when the sizes are replaced.
     */
    public int getPosition() {
        return mPosition;
    }

    public interface CallBack {
        void callBack(int position);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}
