/*
 * Shows the user's points balance and lets them trade points for money. initData loads the balance
 * into mData and fills the three text views, and the rule link and save button do nothing until
 * that first load succeeds. The save button opens a dialog, and the count entered there drives
 * exchangePoints, which sends the scaled amounts and reloads the balance on success.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyPointsBean;
import cn.ralvefen.zhihuijianshenfang.mine.widget.CreditsExchangeDialog;

public class CreditsExchangeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.rule_tv)
    TextView mRuleTv;
    @BindView(R.id.detail_tv)
    TextView mDetailTv;
    @BindView(R.id.can_money_tv)
    TextView mCanMoneyTv;
    @BindView(R.id.can_credits_tv)
    TextView mCanCreditsTv;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    /**
     * Latest points data from the server, null until the first query succeeds and replaced on each
     * reload.
     */
    private MyPointsBean.DataBean mData;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_credits_exchange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlebar.leftExit(this);
        initData();
    }

    private void initData() {
        MineHttp.get().queryMyPoints(new Bean01Callback<MyPointsBean>() {
            @Override
            public void onSuccess(MyPointsBean myPointsBean) {
                mData = myPointsBean.data;
                initView(mData.pointsCount, mData.pointMoney, mData.points);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }

    private void initView(int pointsCount, int pointMoney, int points) {
        // Concatenating turns the int into text, because passing the bare int to setText would be
        // read as a string resource id.
        mNumberTv.setText("" + pointsCount);
        mCanMoneyTv.setText("￥" + pointMoney);
        mCanCreditsTv.setText(points + "积分");
    }

    @OnClick({R.id.rule_tv, R.id.detail_tv, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rule_tv:
                // The rule text lives in mData, so a tap before the first load succeeds is
                // ignored.
                if (mData != null) {
                    Intent newIntent = RuleActivity.getNewIntent(getActivity(), mData.description);
                    startActivity(newIntent);
                }
                break;
            case R.id.detail_tv:
                startActivity(CreditsExchangeDetailActivity.class);
                break;
            case R.id.save_tv:
                if (mData != null)
                    showDialog();
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        CreditsExchangeDialog dialog = new CreditsExchangeDialog(this, mData.pointMoney);
        // The heading shows the exchange rate, for example 100积分=1元 when rulePoint is 100 and
        // ruleMoney is 1.
        dialog.setTitleText(mData.rulePoint + "积分=" + mData.ruleMoney + "元");
        dialog.setCallBack(new CreditsExchangeDialog.CallBack() {
            @Override
            public void callBack(String number) {
                // A count of "0" ends without a request, and any other string is parsed as a
                // whole-number count.
                if (!number.equals("0")) {
                    exchangePoints(Integer.valueOf(number));
                }
            }
        });
        dialog.show();
    }

    private void exchangePoints(Integer num) {
        showWaitingDialog(R.string.qingshaohou, true);
        Integer ruleMoney = mData.ruleMoney;
        Integer rulePoint = mData.rulePoint;
        // Amounts grow with the count, so with ruleMoney 1, rulePoint 100 and num 3 the request
        // sends money 3 and points 300.
        MineHttp.get().exchangePoints("2", ruleMoney * num, rulePoint * num, new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                dismissWaitingDialog();
                showToast(simpleBean.msg);
                // Reloads the balance so the screen shows the counts after the exchange.
                initData();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }
}
