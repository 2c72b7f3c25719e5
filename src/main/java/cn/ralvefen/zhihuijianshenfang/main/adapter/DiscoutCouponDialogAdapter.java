/*
 * Lists coupons in a dialog with one marked as chosen. Tapping a row marks it, redraws the list
 * and passes that coupon to the CallBack.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.CouponBean;

public class DiscoutCouponDialogAdapter extends BaseRecyclerAdapter<CouponBean.DataBean> {

    /**
     * This starts at 0, so the first coupon shows as chosen before any tap.
     */
    private int mPosition;
    private CallBack mCallBack;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_discoutcoupon_dialog;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        CouponBean.DataBean bean = getItem(position);
        holder.setText(R.id.title_tv,bean.getCouponStr());
        ImageView selectImg = holder.getImage(R.id.select_img);
        if(mPosition==position){
            selectImg.setSelected(true);
        }else{
            selectImg.setSelected(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPosition = position;
                notifyDataSetChanged();
                // setCallBack must have been called first, since mCallBack is used without a null
                // check.
                mCallBack.callBack(getItem(position));
            }
        });
    }

    //---------    回调    ---------

    public interface CallBack{
        void callBack(CouponBean.DataBean bean);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}
