/*
 * Loads and saves an alipay account and real name in one of two modes, chosen by an integer intent
 * extra. With no extra, mId stays -1 and the screen reads and writes the user's own settings
 * through MineHttp. With an id it fetches and saves that coach's values through MainHttp, with a
 * waiting dialog around each request. Setup must resolve the extra first, because both the initial
 * load and the save button branch on mId.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachALiPayInfoBean;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.QueryMoneyBean;

public class CompileAccountNumberActivity extends BaseActivity {

    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.number_Edit)
    EditText mNumberEdit;
    @BindView(R.id.name_Edit)
    EditText mNameEdit;

    /**
     * Set only in resolveIntent; -1 marks the own-settings mode, so a real coach id of -1 would be
     * treated the same way.
     */
    private int mId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_compile_account_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initTitleBar and initView, which both read mId.
        resolveIntent();
        initTitleBar();
        initView();
    }

    private void resolveIntent() {
        mId = getIntent().getIntExtra("aliaccountnumberactivity_coach", -1);
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so they hold whatever initView loaded plus
                // any edits.
                String number = mNumberEdit.getText().toString();
                String name = mNameEdit.getText().toString();
                // The account is checked before the name, so a click shows at most one prompt; a
                // whitespace-only value is not empty and passes.
                if (TextUtils.isEmpty(number)) {
                    showOneToast("请输入你的账号");
                } else if (TextUtils.isEmpty(name)) {
                    showOneToast("请输入你的真实名称");
                } else if (mId == -1) {
                    // The account goes first here, while setCoachALiPay below takes the name
                    // before the account.
                    MineHttp.get().getMoneySetting(number, name, new Bean01Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean backBean) {
                            finish();
                        }

                        @Override
                        public void onFailure(String message, Throwable e) {
                            showOneToast(message);
                            finish();
                        }
                    });
                } else {
                    // Coach save keeps the screen open on failure, so the user can edit and press
                    // the button again.
                    showWaitingDialog(R.string.qingshaohou, false);
                    MainHttp.get().setCoachALiPay(mId, name, number, new Bean01Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean backBean) {
                            dismissWaitingDialog();
                            showOneToast("设置成功");
                            finish();
                        }

                        @Override
                        public void onFailure(String message, Throwable e) {
                            dismissWaitingDialog();
                            showOneToast(message);
                        }
                    });
                }
            }
        });
    }

    private void initView() {
        if (mId == -1) {
            // Own-settings load fills both fields without moving the cursor and, like the save,
            // shows no waiting dialog.
            MineHttp.get().querySetting(new Bean01Callback<QueryMoneyBean>() {
                @Override
                public void onSuccess(QueryMoneyBean backBean) {
                    mNumberEdit.setText(backBean.data.alipay);
                    mNameEdit.setText(backBean.data.realName);
                }

                @Override
                public void onFailure(String message, Throwable e) {
                    showOneToast(message);
                }
            });
        } else {
            showWaitingDialog(R.string.qingshaohou, false);
            MainHttp.get().getCoachALiPay(mId, new Bean01Callback<CoachALiPayInfoBean>() {
                @Override
                public void onSuccess(CoachALiPayInfoBean backBean) {
                    dismissWaitingDialog();
                    mNumberEdit.setText(backBean.data.alipay);
                    // Each cursor goes to the end of the text just set; for an account of 11
                    // characters the selection index is 11.
                    mNumberEdit.setSelection(backBean.data.alipay.length());
                    mNameEdit.setText(backBean.data.realName);
                    mNameEdit.setSelection(backBean.data.realName.length());

                }

                @Override
                public void onFailure(String message, Throwable e) {
                    // The dialog is closed and the message is shown; the fields stay empty.
                    dismissWaitingDialog();
                    showOneToast(message);
                }
            });
        }
    }
}
