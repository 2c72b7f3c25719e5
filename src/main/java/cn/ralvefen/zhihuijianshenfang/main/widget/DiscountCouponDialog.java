/*
 * Bottom-anchored dialog that fetches the user's coupons through MainHttp.getCouponList and lets
 * one be chosen. When coupons come back, an extra entry with couponId 0 is placed ahead of them,
 * and PayTypeDialog reads that id as using no coupon. The adapter reports each pick into mBean,
 * and the confirm button passes mBean to the registered CallBack before closing the dialog.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.DiscoutCouponDialogAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class DiscountCouponDialog extends Dialog {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.affirm_tv)
    TextView mAffirmTv;
    private Context mContext;
    private DiscoutCouponDialogAdapter adapter;
    /**
     * The entry most recently reported by the adapter. It is null until the user picks one, and
     * confirm then passes null on.
     */
    private CouponBean.DataBean mBean;
    private CallBack mCallBack;

    public DiscountCouponDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        // Layout, gravity and content are all set up in the constructor, so creating the dialog
        // also starts its coupon request.
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_pay_discountcoupon_dialog);
        ButterKnife.bind(this);
        initData();
        initRecyclerView();
    }

    private void initData() {
        // The list is requested only here, once per dialog instance. Showing the same dialog again
        // reuses the rows it already loaded.
        MainHttp.get().getCouponList("0", new Bean01Callback<CouponBean>() {
            @Override
            public void onSuccess(CouponBean couponBean) {
                // A null or empty result leaves the adapter's data as it was and adds no leading
                // entry.
                if (couponBean.data != null && couponBean.data.size() != 0) {
                    List<CouponBean.DataBean> mList = new ArrayList<>();
                    // 首项 couponId 为 0,表示不使用优惠券
                    CouponBean.DataBean mBean = new CouponBean.DataBean();
                    mBean.couponId = 0;
                    mBean.couponPrice = "-1F";
                    mList.add(mBean);
                    mList.addAll(couponBean.data);
                    adapter.setNewData(mList);
                }

            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // A failure only shows the message, and the list keeps whatever rows it had.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRecyclerView() {
        adapter = new DiscoutCouponDialogAdapter();
        adapter.setCallBack(new DiscoutCouponDialogAdapter.CallBack() {
            @Override
            public void callBack(CouponBean.DataBean bean) {
                mBean = bean;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.affirm_tv, R.id.cancel_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Confirm passes mBean even when it is null. setCallBack must have been called before
            // the user can confirm.
            case R.id.affirm_tv:
                mCallBack.callBack(mBean);
                dismiss();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Receives the chosen coupon entry, or null when no entry was picked.
     */
    public interface CallBack {
        void callBack(CouponBean.DataBean bean);
    }
}
