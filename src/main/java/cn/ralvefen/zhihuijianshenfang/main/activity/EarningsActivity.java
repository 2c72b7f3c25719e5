/*
 * Shows a coach's wallet figures and lets the coach open Alipay account settings, withdraw money,
 * or view withdrawal records. The coach id arrives through newIntent and is read in onCreate;
 * every request and child screen reuses that mId. initView fetches the wallet detail behind a
 * waiting dialog and fills in total income, available balance and withdrawn amount. It runs in
 * onCreate and again in every onResume, so the figures refresh when the user returns from a child
 * screen. The withdraw button first fetches Alipay info and opens the withdrawal screen only when
 * that request succeeds.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.okgo.exception.ApiException;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachALiPayInfoBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachWalletDetailBean;
import cn.ralvefen.zhihuijianshenfang.mine.activity.AliWithdrawActivity;

/**
 * 收益页面
 */
public class EarningsActivity extends BaseActivity {
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.income_tv)
    TextView mIncomeTv;
    @BindView(R.id.can_money_tv)
    TextView mCanMoneyTv;
    @BindView(R.id.old_money_tv)
    TextView mOldMoneyTv;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.ali_pay_tv)
    FrameLayout mAliPayTv;
    @BindView(R.id.withdrawal_record_fl)
    FrameLayout mWithdrawalRecordFl;
    /**
     * Extra key under which the coach id is passed to the Alipay account and withdrawal screens;
     * it is public, so other classes can use it.
     */
    public static final String EARNINGSACTIVITY_COACH = "earningsactivity_coach";
    /**
     * Key for the coach id; newIntent writes it and resolveIntent reads it.
     */
    private static final String EXTRA_ID = "extra_id";
    private int mId;
    public static Intent newIntent(Context context,int id) {
        Intent mIntent = new Intent(context, EarningsActivity.class);
        mIntent.putExtra(EXTRA_ID,id);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_earnings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initTitleBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    private void resolveIntent() {
        // -1 doubles as the "missing" value, so a launch without newIntent, or with an id of -1,
        // throws at once instead of sending requests with no id.
        mId = getIntent().getIntExtra(EXTRA_ID, -1);
        if (mId == -1) {
            throw new RuntimeException("请使用newIntent跳转EarningsActivity");
        }
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    private void initView() {
        // The dialog is shown before the request and closed in both the success and failure
        // callbacks.
        showWaitingDialog(R.string.qingshaohou, false);
        MainHttp.get().getCoachWalletDetail(mId, new Bean01Callback<CoachWalletDetailBean>() {
            @Override
            public void onSuccess(CoachWalletDetailBean data) {
                dismissWaitingDialog();
                // totalIncome is shown as received, while the balance and withdrawn amount get a ¥
                // prefix; for example, a balance of "120.50" displays as "¥120.50".
                mIncomeTv.setText(data.data.totalIncome);
                mCanMoneyTv.setText("¥" + data.data.accountBalance);
                mOldMoneyTv.setText("¥" + data.data.withdrawCash);
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                dismissWaitingDialog();
                showOneToast(msg);
            }
        });

    }

    /**
     * One handler for three views, told apart by id.
     */
    @OnClick({R.id.ali_pay_tv, R.id.save_tv,R.id.withdrawal_record_fl})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.ali_pay_tv:
                // Opens the account screen directly, passing the coach id under
                // EARNINGSACTIVITY_COACH.
                Intent mIntent = new Intent(EarningsActivity.this, AliAccountNumberActivity.class);
                mIntent.putExtra(EARNINGSACTIVITY_COACH,mId);
                startActivity(mIntent);
                break;
            case R.id.save_tv:
                showWaitingDialog(R.string.qingshaohou, false);
                // Withdrawal needs the Alipay info first; its lowPrice is passed on as
                // "leastMoney" to the withdrawal screen.
                MainHttp.get().getCoachALiPay(mId, new Bean01Callback<CoachALiPayInfoBean>() {
                    @Override
                    public void onSuccess(CoachALiPayInfoBean data) {
                        dismissWaitingDialog();
                        Intent mIntent = new Intent(EarningsActivity.this, AliWithdrawActivity.class);
                        mIntent.putExtra(EARNINGSACTIVITY_COACH,mId);
                        mIntent.putExtra("leastMoney",data.data.lowPrice);
                        startActivity(mIntent);
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        dismissWaitingDialog();
                        // Only an ApiException with code -2 shows the message and redirects to the
                        // account screen with the same id; any other failure just closes the
                        // dialog with no toast.
                        if (e instanceof ApiException){
                            ApiException apiException = (ApiException) e;
                            if (apiException.getCode() == -2){
                                showOneToast(msg);
                                Intent mIntent = new Intent(EarningsActivity.this, AliAccountNumberActivity.class);
                                mIntent.putExtra(EARNINGSACTIVITY_COACH,mId);
                                startActivity(mIntent);
                            }
                        }
                    }
                });
                break;
            case R.id.withdrawal_record_fl:
                // The records screen receives the id through its own newIntent.
                startActivity(WithdrawalRecordActivity.newIntent(this,mId));
                break;
            default:
                break;
        }
    }
}
