/*
 * Lets the user step a whole number down or up within a range and then confirm it. The minus and
 * plus buttons read the current text, change it by one inside 0 to the limit and write it back;
 * confirming passes the text to the callback and closes the dialog. Views are bound by ButterKnife
 * in the constructor, so the title and the callback are set afterwards by the caller.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.zhihuijianshenfang.R;

public class CreditsExchangeDialog extends Dialog {

    @BindView(R.id.jian_tv)
    TextView mJianTv;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.add_tv)
    TextView mAddTv;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    private Context mContext;
    /**
     * The upper bound for the plus button, fixed at construction.
     */
    private final int mLimitNum;
    private CallBack mCallBack;

    public CreditsExchangeDialog(@NonNull Context context, int limitNum) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        mLimitNum = limitNum;
        setContentView(R.layout.dialog_credits_exchange);
        ButterKnife.bind(this);
    }

    /**
     * All three buttons come here through the generated binding and are told apart by view id.
     */
    @OnClick({R.id.jian_tv, R.id.add_tv, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jian_tv:
                String number = mNumberTv.getText()
                        .toString();
                // The text in number_tv must parse as a decimal integer for the minus and plus
                // buttons.
                Integer value = Integer.valueOf(number);
                // The value stops at 0, so "0" stays "0" and "3" becomes "2".
                if (value > 0) {
                    mNumberTv.setText(value - 1 + "");
                }
                break;
            case R.id.add_tv:
                String number2 = mNumberTv.getText()
                        .toString();
                Integer value2 = Integer.valueOf(number2);
                // With a limit of 5, "3" becomes "4" and "5" stays "5". A start value above the
                // limit is written back unchanged.
                if (value2 < mLimitNum) {
                    value2 = value2 + 1;
                }
                mNumberTv.setText(value2 + "");
                break;
            case R.id.save_tv:
                String number3 = mNumberTv.getText()
                        .toString();
                // Empty text closes nothing and calls nothing.
                if (TextUtils.isEmpty(number3)) {
                    return;
                }
                // setCallBack must have been called before confirming; the callback gets the text,
                // not a parsed int.
                mCallBack.callBack(number3);
                dismiss();
                break;
        }
    }

    public void setTitleText(String name) {
        mTitleTv.setText(name);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Receives the confirmed number as a string.
     */
    public interface CallBack {
        void callBack(String name);
    }
}
