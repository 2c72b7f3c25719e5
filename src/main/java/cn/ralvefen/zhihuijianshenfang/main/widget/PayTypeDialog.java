/*
 * Bottom dialog for choosing a payment method and, optionally, a coupon before paying. It lists
 * three method labels, keeps the index of the tapped row in mPosition, and owns a
 * DiscountCouponDialog that opens from the coupon row. The coupon reply stores couponId and
 * recomputes the shown price from mMoney, which setTextMoney sets. Confirm hands the position and
 * couponId to the registered CallBack.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.adapter.PayTypeDialogAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.CouponBean;

import java.util.ArrayList;

public class PayTypeDialog extends Dialog {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.affirm_tv)
    TextView mAffirmTv;
    @BindView(R.id.select_tv)
    TextView mSelectTv;
    @BindView(R.id.select_fl)
    FrameLayout mSelectFl;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    private Context mContext;
    /**
     * The three payment-method labels in display order. mPosition holds the index of the tapped
     * label.
     */
    private ArrayList<String> mList;
    private DiscountCouponDialog dialog;
    /**
     * Defaults to 0, so confirming without a tap reports the first label's index.
     */
    private int mPosition;
    /**
     * 0 means no coupon. It is 0 by default and also when the user picks the leading entry of the
     * coupon list.
     */
    private int mCouponId;
    /**
     * Base amount set by setTextMoney. A chosen coupon's price is subtracted from it.
     */
    private double mMoney;
    private CallBack mCallBack;

    public PayTypeDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_pay_type);
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        ButterKnife.bind(this);
        initData();
        initRecyclerView();
        // Building the coupon dialog here also starts its coupon request, before this dialog is
        // shown.
        initDiscountCouponDialog();

    }

    private void initData() {
        mList = new ArrayList<>();
        mList.add("余额支付");
        mList.add("微信支付");
        mList.add("支付宝支付");
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        PayTypeDialogAdapter adapter = new PayTypeDialogAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(mList);
        adapter.setCallBack(new PayTypeDialogAdapter.CallBack() {
            @Override
            public void callBack(int position) {
                mPosition = position;
            }
        });
    }


    @OnClick({R.id.affirm_tv, R.id.select_fl, R.id.cancel_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.affirm_tv:
                // setCallBack must have been called before the user can confirm.
                mCallBack.callBack(mPosition, mCouponId);
                dismiss();
                break;
            case R.id.select_fl:
                dialog.show();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }

    private void initDiscountCouponDialog() {
        dialog = new DiscountCouponDialog(mContext);
        dialog.setCallBack(new DiscountCouponDialog.CallBack() {
            @Override
            public void callBack(CouponBean.DataBean bean) {
                // A null pick, meaning confirm without choosing a coupon, changes nothing.
                if (bean != null) {
                    mCouponId = bean.couponId;
                    // couponId 0 is the no-coupon entry, so the full amount is shown again.
                    // Example: mMoney 50.0 shows ¥50.0.
                    if (bean.couponId == 0) {
                        mSelectTv.setText("请选择");
                        mMoneyTv.setText("¥" + mMoney);
                    } else {
                        mSelectTv.setText(bean.getCouponStr());
                        // couponPrice is parsed as a double, and non-numeric text makes
                        // Double.valueOf throw. Example: 50.0 minus 20 gives 30.0 and shows ¥30.0,
                        // while a 60 coupon on 50.0 gives -10, which is clamped to 0.
                        double mDiscount = mMoney - Double.valueOf(bean.couponPrice);
                        if (mDiscount < 0) {
                            mDiscount = 0;
                        }
                        mMoneyTv.setText("¥" + mDiscount);
                    }
                }
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Call this before a coupon is picked, because the discount is computed from mMoney at the
     * moment of the pick.
     */
    public void setTextMoney(double money) {
        mMoney = money;
        mMoneyTv.setText("¥" + String.valueOf(mMoney));
    }

    /**
     * Hides the coupon row. mCouponId then keeps its current value, which is 0 unless a coupon was
     * picked earlier.
     */
    public void setVisibility() {
        mSelectFl.setVisibility(View.GONE);
    }


    /**
     * position is the tapped label's index, and couponId is the chosen coupon's id or 0.
     */
    public interface CallBack {
        void callBack(int position, int couponId);
    }
}
