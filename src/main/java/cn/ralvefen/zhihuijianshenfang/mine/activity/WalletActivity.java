/*
 * Shows the wallet balance and links to withdrawal, transaction details, recharge and coupons.
 * initView fetches the wallet through MineHttp, shows the balance to two decimals and keeps
 * leastMoney from the response in mLeastMoney, which is handed to the withdraw screen. Withdrawal
 * and recharge are started for a result. When either returns RESULT_OK, onActivityResult calls
 * initView again so the figures are fetched anew.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.AliAccountNumberActivity;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.WalletBean;

public class WalletActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.recharge_fl)
    FrameLayout mRechargeFl;
    @BindView(R.id.detail_fl)
    FrameLayout mDetailFl;
    @BindView(R.id.coupon_fl)
    FrameLayout mCouponFl;
    @BindView(R.id.withdraw_deposit_fl)
    FrameLayout mWithdrawDepositFl;

    /**
     * Copied from the wallet response; it stays 0.0 until the first response succeeds, and that
     * 0.0 is what AliWithdrawActivity receives if withdraw is tapped earlier.
     */
    private double mLeastMoney;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
        mTitlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AliAccountNumberActivity.class);

            }
        });
    }

    private void initView() {
        MineHttp.get().myWallet(new Bean01Callback<WalletBean>() {
            @Override
            public void onSuccess(WalletBean walletBean) {
                // Formats to two decimals with the default locale, e.g. 12.5 becomes "12.50"; the
                // decimal separator follows the device locale.
                String price = String.format("%.2f", walletBean.data.money);
                mLeastMoney = walletBean.data.leastMoney;
                mMoneyTv.setText(price);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure the previous balance text and mLeastMoney are left as they were.
                showOneToast(message);

            }
        });

    }

    @OnClick({R.id.withdraw_deposit_fl, R.id.detail_fl, R.id.recharge_fl, R.id.coupon_fl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_deposit_fl:
                // Request code 100 identifies the withdraw screen in onActivityResult.
                startActivityForResult(AliWithdrawActivity.newIntent(this, mLeastMoney), 100);
                break;
            case R.id.detail_fl:
                startActivity(WalletDetailActivity.class);
                break;
            case R.id.recharge_fl:
                // Request code 1000 identifies recharge; details and coupons are started without a
                // result and never trigger a reload.
                startActivityForResult(RechargeActivity.class, 1000);
                break;
            case R.id.coupon_fl:
                startActivity(MyCouponActivity.newIntent(this, false));

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two screens started for a result lead to a reload, and only when they report
        // RESULT_OK; a cancelled withdraw or recharge keeps the current figures.
        if (requestCode == 1000 || requestCode == 100) {
            if (resultCode == RESULT_OK) {
                initView();

            }
        }
    }
}
