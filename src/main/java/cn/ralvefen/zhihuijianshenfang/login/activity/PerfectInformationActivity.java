/*
 * Collects sex, birth date, height and weight, sends them through LoginHttp.updateUserInfo, then
 * stores them locally with UserHelper.perfectInformation and moves on to InterestActivity. Sex is
 * held as the selected state of two TextViews, of which the code keeps exactly one selected. The
 * title bar's right text skips ahead to InterestActivity with request code 2000, and a RESULT_OK
 * from there closes this screen as well.
 */
package cn.ralvefen.zhihuijianshenfang.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.login.LoginHttp;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.login.widget.DateDialog;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

/**
 * @desc: 完善信息
 */
public class PerfectInformationActivity extends BaseActivity {
    @BindView(R.id.tb_perfect_information)
    TitleBar mTbPerfectInformation;
    @BindView(R.id.tv_man)
    TextView mTvMan;
    @BindView(R.id.tv_woman)
    TextView mTvWoman;
    @BindView(R.id.tv_selector_birth)
    TextView mTvSelectorBirth;
    @BindView(R.id.et_stature)
    EditText mEtStature;
    @BindView(R.id.btn_affirm)
    Button mBtnAffirm;
    @BindView(R.id.fl_birth)
    FrameLayout mFlBirth;
    @BindView(R.id.et_weight)
    EditText mEtWeight;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_perfect_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitlebar();
        // Starting with man selected, together with the click handlers, keeps exactly one of the
        // two sex views selected at any time.
        mTvMan.setSelected(true);
    }

    private void initTitlebar() {
        mTbPerfectInformation.leftExit(this);
        mTbPerfectInformation.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2000 is matched in onActivityResult, which finishes this screen on
                // RESULT_OK.
                startActivityForResult(InterestActivity.class, 2000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.tv_man, R.id.tv_woman, R.id.fl_birth, R.id.btn_affirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_man://男
                // Clicking the selected option hands selection to the other one, so every click on
                // either view flips both states.
                if (mTvMan.isSelected()) {
                    mTvWoman.setSelected(true);
                    mTvMan.setSelected(false);
                } else {
                    mTvWoman.setSelected(false);
                    mTvMan.setSelected(true);
                }
                break;
            case R.id.tv_woman://女
                if (mTvWoman.isSelected()) {
                    mTvWoman.setSelected(false);
                    mTvMan.setSelected(true);
                } else {
                    mTvWoman.setSelected(true);
                    mTvMan.setSelected(false);
                }
                break;
            case R.id.fl_birth://选择生日
                DateDialog dialog = new DateDialog(this);
                dialog.show();
                dialog.setCallBack(new DateDialog.CallBack() {
                    @Override
                    public void callBack(int year, int month, int day) {
                        // The date is joined without zero padding, e.g. 1990, 5, 3 becomes
                        // "1990-5-3", and this text is the birth value submit sends.
                        mTvSelectorBirth.setText(year + "-" + month + "-" + day);
                    }
                });
                break;
            case R.id.btn_affirm://确定
                submit();
                break;
        }
    }

    private void submit() {
        int sex;
        final String birth = mTvSelectorBirth.getText().toString();
        final String height = mEtStature.getText().toString();
        final String weight = mEtWeight.getText().toString();
        // Fields are checked in order birth, height, weight, and only the first empty one is
        // reported; height and weight are sent as typed, with no trimming or range check.
        if (TextUtils.isEmpty(birth)) {
            showToast(R.string.qingshuruchushengriqi);
        } else if (TextUtils.isEmpty(height)) {
            showToast(R.string.qingshurushengao);
        } else if (TextUtils.isEmpty(weight)) {
            showToast(R.string.qingshurutizhong);
        } else {
            // Man maps to 1 and woman to 2, the same codes LoginActivity sends for WeChat gender.
            if (mTvMan.isSelected()) {
                sex = 1;
            } else {
                sex = 2;
            }
            updateUserInfo(height, weight, String.valueOf(sex), birth);
        }
    }

    private void updateUserInfo(final String height, final String weight, final String sex, final String birth) {
        showWaitingDialog("正在提交中...", true);
        // Only height, weight, sex and birth are filled in; every other argument is null.
        LoginHttp.get().updateUserInfo(null, height, null, null, weight, null, sex, birth, null, null, new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                dismissWaitingDialog();
                startActivity(InterestActivity.class);
                // Storing the values locally gives UserHelper a weight, so LoginActivity's weight
                // check passes on later logins.
                UserHelper.get().perfectInformation(height, weight, sex, birth);
                finish();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }
}
