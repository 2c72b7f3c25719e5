/*
 * Shows the payment options in a dialog list, each with a fixed icon and a selection marker.
 * Exactly one row is marked selected. Tapping a row moves the mark there and reports the new
 * position to the registered CallBack.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

public class PayTypeDialogAdapter extends BaseRecyclerAdapter<String>{
    /**
     * Starts at 0, so the first option is shown as selected until the user taps another.
     */
    private int mPosition;
    private CallBack mCallBack;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_pay_type_dialog;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final String item = getItem(position);
        holder.setText(R.id.title_tv,item);
        ImageView pay_type_img = holder.getImage(R.id.pay_type_img);
        // Position 0 gets the balance icon, 1 the WeChat Pay icon and 2 the Alipay icon. The
        // labels supplied must follow this order.
        switch (position){
            case 0:
                pay_type_img.setImageResource(R.mipmap.ic_balance);
                break;
            case 1:
                pay_type_img.setImageResource(R.mipmap.ic_wechatpay);
                break;
            case 2:
                pay_type_img.setImageResource(R.mipmap.ic_alipay);
                break;
        }
        ImageView imageView = holder.getImage(R.id.select_img);
        // The selected state is set in both branches because recycled views may carry the flag
        // over from another row.
        if (mPosition == position){
            imageView.setSelected(true);
        }else {
            imageView.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is stored before redrawing so that every row re-evaluates its
                // marker against the new choice. The callback is then told the chosen position,
                // and it must have been set beforehand.
                mPosition = position;
                notifyDataSetChanged();
                mCallBack.callBack(mPosition);
            }
        });
    }

    public void setCallBack(CallBack callBack){
        mCallBack = callBack;
    }

    public interface CallBack{
        void callBack(int position);
    }
}
