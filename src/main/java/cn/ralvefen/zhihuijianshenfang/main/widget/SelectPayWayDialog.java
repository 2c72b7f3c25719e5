/*
 * Shows a bottom-aligned dialog where exactly one of three pay items is selected at a time, and
 * reports the choice as an integer through OnSelectedPayWayListener. The layout is inflated and
 * the views are found in the constructor, so setPrice can be called before the dialog is shown.
 * Each item's click handler marks itself selected, clears the other two and records its code.
 * Confirm closes the dialog and then reports that code; cancel only closes it.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.zhihuijianshenfang.R;

/**
 * 选择支付方式的对话框
 */

public class SelectPayWayDialog extends Dialog {

    private TextView mBtnCancel;
    private TextView mTvConfirm;
    private Context mContext;
    private TextView mTvPrice;
    /**
     * 1 stands for item_balance_pay, 2 for item_weixin_pay and 3 for item_ali_pay. It starts at 1
     * to match the balance item that is preselected in the constructor.
     */
    private int mPayType = 1;
    private PayTypeView mItemBalancePay;
    private PayTypeView mItemWeixinPay;
    private PayTypeView mItemaliPay;
    private OnSelectedPayWayListener mListener;

    public SelectPayWayDialog(@NonNull Context context) {
        this(context, 0);
    }

    public SelectPayWayDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_select_pay_way);
        mBtnCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvPrice = findViewById(R.id.tv_price);
        mItemBalancePay = findViewById(R.id.item_balance_pay);
        mItemWeixinPay = findViewById(R.id.item_weixin_pay);
        mItemaliPay = findViewById(R.id.item_ali_pay);
        // The balance item starts selected, so confirm without any tap reports 1.
        mItemBalancePay.setSelectType(true);
        mPayType = 1;

        setListener();
    }

    private void setListener() {
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes even when no listener is set; the code is delivered only when
                // one exists.
                dismiss();
                if (mListener != null) {
                    mListener.selectPayWay(mPayType);
                }
            }
        });

        // All three handlers set every item's state explicitly, so at most one item appears
        // selected and it always matches mPayType.
        mItemBalancePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemBalancePay.setSelectType(true);
                mItemWeixinPay.setSelectType(false);
                mItemaliPay.setSelectType(false);
                mPayType = 1;
            }
        });

        mItemWeixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemBalancePay.setSelectType(false);
                mItemWeixinPay.setSelectType(true);
                mItemaliPay.setSelectType(false);
                mPayType = 2;
            }
        });

        mItemaliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemBalancePay.setSelectType(false);
                mItemWeixinPay.setSelectType(false);
                mItemaliPay.setSelectType(true);
                mPayType = 3;
            }
        });
    }

    public void setPrice(String price) {
        // The price string is shown exactly as given, after a fixed prefix character.
        mTvPrice.setText("\uffe5" + price);
    }

    public void setOnSelectedPayWayListener(OnSelectedPayWayListener l) {
        mListener = l;
    }

    public interface OnSelectedPayWayListener {
        void selectPayWay(int payType);
    }
}
