/*
 * Shows payment-method rows from a list of strings and keeps one selected row. Each row's icon is
 * chosen by its index. Tapping a row stores the index, rebinds all rows so only that row's
 * select_img is selected, and then reports the index through the CallBack given to setCallBack.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

public class RechargeAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Selected row index. It defaults to 0, so the first method starts selected.
     */
    private int mPosition;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_recharge;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        String item = getItem(position);
        holder.setText(R.id.context_tv,item);
        ImageView head_img = holder.getImage(R.id.head_img);
        ImageView select_img = holder.getImage(R.id.select_img);
        // The icon follows the position, not the string. Row 0 gets ic_wechatpay, row 1 gets
        // ic_alipay_login, and any later row sets no icon.
        switch (position) {
            case 0:
                head_img.setImageResource(R.mipmap.ic_wechatpay);
                break;
            case 1:
                head_img.setImageResource(R.mipmap.ic_alipay_login);
                break;
        }

        if (mPosition == position) {
            select_img.setSelected(true);
        } else {
            select_img.setSelected(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = position;
                notifyDataSetChanged();
                // setCallBack must be called before the first tap, because the callback is invoked
                // directly here.
                mCallBack.CallBack(position);
            }
        });

    }

    private CallBack mCallBack;

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void CallBack(int position);
    }

}
