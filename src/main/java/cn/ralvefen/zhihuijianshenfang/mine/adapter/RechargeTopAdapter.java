/*
 * Lays out a list of options as selectable text chips and keeps one chosen index. A tapped chip
 * becomes the chosen one and all chips are redrawn: white text when selected, color_333 otherwise.
 * The listener is then notified. The last item in the list is treated as the custom entry and goes
 * to EndCallBack, while every other item goes to CallBack.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

public class RechargeTopAdapter extends BaseRecyclerAdapter<String> {

    private Context mContext;
    /**
     * Chosen index. It is 0 by default, so the first option starts highlighted.
     */
    private int mPosition;

    public RechargeTopAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_recharge_top;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        String item = getItem(position);
        TextView title_tv = holder.getText(R.id.title_tv);
        title_tv.setText(item);
        if (mPosition == position) {
            title_tv.setSelected(true);
            title_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            title_tv.setSelected(false);
            title_tv.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }
        title_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = position;
                notifyDataSetChanged();
                // The last element is the custom option. With four items, tapping index 3 calls
                // EndCallBack(3), while indices 0 to 2 call CallBack. In a one-item list, the only
                // item always goes to EndCallBack.
                if (mData.size() - 1 == position) {//自定义
                    mCallBack.EndCallBack(position);
                } else {
                    mCallBack.CallBack(position);
                }
            }
        });

    }

    private CallBack mCallBack;

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Both methods receive the tapped index. setCallBack must be called before any tap.
     */
    public interface CallBack {
        void CallBack(int position);

        void EndCallBack(int position);
    }

}
