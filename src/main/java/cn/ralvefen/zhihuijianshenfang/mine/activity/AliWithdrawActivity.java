/*
 * Lets a user or a coach request a withdrawal to an Alipay account. The int extra
 * earningsactivity_coach picks the mode. A value of -1 is its default and the case for intents
 * built by newIntent; it loads the account with querySetting and submits with outMoney. Any other
 * value is a coach id, which loads with getCoachALiPay and submits with coachWithdraw. initView
 * runs in onCreate and again in every onResume to refill the account fields, and onClick either
 * sends the user to set up an account or checks the amount and submits it.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.activity.AliAccountNumberActivity;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachALiPayInfoBean;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.QueryMoneyBean;
import cn.ralvefen.zhihuijianshenfang.utils.ToastUtil;

import java.text.DecimalFormat;

/**
 * 申请提现
 */
public class AliWithdrawActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.pay_tv)
    TextView mPayTv;
    @BindView(R.id.money_edit)
    EditText mMoneyEdit;
    @BindView(R.id.price_tv)
    TextView mPriceTv;

    /**
     * Account data for the user path. outMoney reads its alipay field, so it must have loaded
     * before a user submits.
     */
    private QueryMoneyBean.DataBean mDataBean;
    /**
     * Coach id from the intent, or -1 for the user path.
     */
    private int mId;
    /**
     * Minimum amount from the intent, 0 when absent. It is shown in the price line and sent with
     * outMoney.
     */
    private double mLeastMoney;
    /**
     * Account data for the coach path, holding the alipay account and the lowPrice that onClick
     * checks against.
     */
    private CoachALiPayInfoBean.DataBean mBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_aliwithdraw;
    }

    /**
     * Only leastMoney is put in the intent, so the started activity takes the user path with mId
     * of -1.
     */
    public static Intent newIntent(Context context,double leastMoney){
        Intent intent = new Intent(context, AliWithdrawActivity.class);
        intent.putExtra("leastMoney", leastMoney);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initTitleBar();
        initView();
    }

    private void resolveIntent() {
        mId = this.getIntent().getIntExtra("earningsactivity_coach", -1);
        mLeastMoney = getIntent().getDoubleExtra("leastMoney", 0);
    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
    }

    private void initView() {
        if (mId == -1) {
            MineHttp.get().querySetting(new Bean01Callback<QueryMoneyBean>() {
                @Override
                public void onSuccess(QueryMoneyBean queryMoneyBean) {
                    mDataBean = queryMoneyBean.data;
                    mNumberTv.setText(mDataBean.alipay);
                    mNameTv.setText(mDataBean.realName);
                    // mLeastMoney + "" turns the double into text, so a minimum of 10 is shown as
                    // 10.0.
                    mPriceTv.setText(getResources().getString(R.string.zidijine_, mDataBean.money, mLeastMoney + ""));
                }

                @Override
                public void onFailure(String msg, Throwable e) {
                    showOneToast(msg);
                }
            });
        } else {
            showWaitingDialog(R.string.qingshaohou, false);
            MainHttp.get().getCoachALiPay(mId, new Bean01Callback<CoachALiPayInfoBean>() {
                @Override
                public void onSuccess(CoachALiPayInfoBean coachALiPayInfoBean) {
                    dismissWaitingDialog();
                    mBean = coachALiPayInfoBean.data;
                    mNumberTv.setText(coachALiPayInfoBean.data.alipay);
                    mNameTv.setText(coachALiPayInfoBean.data.realName);
                    mPriceTv.setText(getResources().getString(R.string.zidijine_, coachALiPayInfoBean.data.money, mLeastMoney + ""));
                }

                @Override
                public void onFailure(String msg, Throwable e) {
                    dismissWaitingDialog();
                    showOneToast(msg);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the account each time the screen comes back, such as after the account setup
        // screen opened from onClick. On first start this runs right after the call in onCreate.
        initView();
    }

    @OnClick(R.id.pay_tv)
    public void onClick() {

        String money = mMoneyEdit.getText().toString();
        String aliAccount = mNumberTv.getText().toString().trim();
        String aliName = mNameTv.getText().toString().trim();

        // The user is sent to account setup only when both account and name are empty, and the
        // current mId is passed under the same extra key.
        if (TextUtils.isEmpty(aliAccount) && TextUtils.isEmpty(aliName)) {
            showToast("请先设置支付宝账号");
            Intent mIntent = new Intent(this, AliAccountNumberActivity.class);
            mIntent.putExtra("earningsactivity_coach", mId);
            startActivity(mIntent);
        } else if (TextUtils.isEmpty(money)) {
            showOneToast("请输入提现金额");
        } else {
            if (mId == -1) {
                double amount;
                try {
                    // A non-numeric amount stops here with a toast, before any request is made.
                    amount = Double.valueOf(money);
                } catch (NumberFormatException e) {
                    showOneToast("请输入正确的金额");
                    return;
                }
                MineHttp.get().outMoney(amount, mDataBean.alipay, mLeastMoney, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtil.showToast2(getActivity(), "申请提现成功\n提现将在2~7个工作日到账", R.mipmap.ic_successful);
                        // RESULT_OK is set only on the user path; the coach path finishes without
                        // setting a result.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        ToastUtil.showToast2(getActivity(), msg, R.mipmap.ic_fall);
                    }
                });
            } else {
                // The coach path checks the text as typed: at most two decimal places, and not
                // below mBean.lowPrice.
                if (money.contains(".")) {
                    // Text with one dot and digits after it splits into two parts. A trailing dot
                    // such as "12." splits into one part, because split drops trailing empty
                    // strings.
                    if (money.split("\\.").length == 2) {
                        if (money.split("\\.")[1].length() > 2) {
                            showOneToast("请输入正确的金额");
                            return;
                        }
                        // Formatting with .00 and parsing again gives the value that is sent on.
                        // For example, "12.5" becomes "12.50", then 12.5, so money is sent as
                        // "12.5".
                        DecimalFormat mDf = new DecimalFormat(".00");
                        String s = mDf.format(Float.parseFloat(money));
                        float f = Float.parseFloat(s);
                        if (f < mBean.lowPrice) {
                            showOneToast("不得低于单笔最低金额");
                            return;
                        }
                        money = String.valueOf(f);
                    } else {
                        // Drops the trailing dot, so "12." is checked and sent as "12".
                        money = money.substring(0, money.length() - 1);
                        if (money.matches("\\d+") && Double.parseDouble(money) < mBean.lowPrice) {
                            showOneToast("不得低于单笔最低金额");
                            return;
                        }
                    }

                } else {
                    // A whole number is compared with lowPrice and then sent unchanged.
                    if (Integer.parseInt(money) < mBean.lowPrice) {
                        showOneToast("不得低于单笔最低金额");
                        return;
                    }
                }

                showWaitingDialog(R.string.qingshaohou, false);
                // money is sent as text, in whatever form the checks above left it.
                MainHttp.get().coachWithdraw(mId, money, mBean.alipay, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        dismissWaitingDialog();
                        ToastUtil.showToast2(getActivity(), "申请提现成功\n提现将在2~7个工作日到账", R.mipmap.ic_successful);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        dismissWaitingDialog();
                        ToastUtil.showToast2(getActivity(), msg, R.mipmap.ic_fall);
                    }
                });
            }
        }
    }
}
