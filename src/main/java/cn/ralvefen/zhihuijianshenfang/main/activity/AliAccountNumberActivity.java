/*
 * Shows an Alipay account number and real name, either for the current user or for a coach. The
 * coach id comes from the launching intent. When the id is absent, the user's own settings are
 * queried; otherwise the coach's Alipay info is fetched. The title bar's right button opens
 * CompileAccountNumberActivity and passes the same coach id on. Data is reloaded in onResume, so
 * edits made on that screen show on return.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachALiPayInfoBean;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.QueryMoneyBean;

public class AliAccountNumberActivity extends BaseActivity {


    /**
     * Extra key under which this screen forwards the coach id to CompileAccountNumberActivity.
     */
    public static final String ALIACCOUNTNUMBERACTIVITY_COACH = "aliaccountnumberactivity_coach";
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    private int mId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ali_account_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initTitleBar();
    }

    private void resolveIntent() {
        // Reads the coach id under the key set by the launching screen. A value of -1 means no
        // coach was passed, and the screen works on the user's own account.
        mId = getIntent().getIntExtra("earningsactivity_coach", -1);
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a coach id the edit screen opens with no extra. Otherwise the id is
                // forwarded under ALIACCOUNTNUMBERACTIVITY_COACH.
                if (mId == -1) {
                    startActivity(CompileAccountNumberActivity.class);
                } else {
                    Intent mIntent = new Intent(AliAccountNumberActivity.this, CompileAccountNumberActivity.class);
                    mIntent.putExtra(ALIACCOUNTNUMBERACTIVITY_COACH, mId);
                    AliAccountNumberActivity.this.startActivity(mIntent);
                }


            }
        });

    }

    private void initView() {
        if (mId == -1) {
            MineHttp.get().querySetting(new Bean01Callback<QueryMoneyBean>() {
                @Override
                public void onSuccess(QueryMoneyBean queryMoneyBean) {
                    mNumberTv.setText(queryMoneyBean.data.alipay);
                    mNameTv.setText(queryMoneyBean.data.realName);
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    showOneToast(message);
                }
            });

        } else {
            // Only the coach branch shows a waiting dialog, and both of its callbacks dismiss it
            // before touching the views.
            showWaitingDialog(R.string.qingshaohou, false);
            MainHttp.get().getCoachALiPay(mId, new Bean01Callback<CoachALiPayInfoBean>() {
                @Override
                public void onSuccess(CoachALiPayInfoBean coachALiPayInfoBean) {
                    dismissWaitingDialog();
                    mNumberTv.setText(coachALiPayInfoBean.data.alipay);
                    mNameTv.setText(coachALiPayInfoBean.data.realName);
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    dismissWaitingDialog();
                    showOneToast(message);
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate makes it run on first display and again after
        // returning from the edit screen, so the shown account stays current.
        initView();
    }
}
