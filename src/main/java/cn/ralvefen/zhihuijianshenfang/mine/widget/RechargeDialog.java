/*
 * Dialog that asks for a top-up amount and, when the pay text is pressed, passes the entered
 * string to a CallBack and closes. Tapping outside does not close it; only pay or a cancel such as
 * the back key does.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.utils.ToastUtil;

public class RechargeDialog extends Dialog {
    @BindView(R.id.money_edit)
    EditText mMoneyEdit;
    @BindView(R.id.pay_tv)
    TextView mPayTv;
    private Context mContext;
    private CallBack mCallBack;

    public RechargeDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        this.setContentView(R.layout.dialog_recharge);
        mContext = context;
        this.setCanceledOnTouchOutside(false);
        // ButterKnife.bind runs after setContentView so it can find money_edit and pay_tv.
        ButterKnife.bind(this);
    }



    @OnClick(R.id.pay_tv)
    public void onClick() {
        // amount is not trimmed, so a string of spaces passes the empty check and reaches the
        // callback. setCallBack must have been called before pay is pressed, because mCallBack is
        // invoked directly.
        String amount=mMoneyEdit.getText().toString();
        if (TextUtils.isEmpty(amount)){
            ToastUtil.showToastCenter(mContext,"请输入充值金额");
        }else {
            mCallBack.callBack(amount);
            this.dismiss();
        }


    }

    public interface CallBack {
        void callBack(String money);
    }

    public void setCallBack(CallBack callBack){
        mCallBack=callBack;
    }
}
