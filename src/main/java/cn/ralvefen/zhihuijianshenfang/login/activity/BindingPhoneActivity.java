/*
 * Lets a user attach a phone number to their account: one tap requests a verification code for the
 * typed number, another sends the number and code to the server, and on success the number is
 * stored locally and the flow moves on to PerfectInformationActivity. Both network calls go
 * through LoginHttp, and each callback closes the waiting dialog before doing anything else.
 * mMyCountDownTimer is only created once a code request succeeds, which is why onDestroy checks it
 * for null before cancelling.
 */
package cn.ralvefen.zhihuijianshenfang.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.login.LoginHttp;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.utils.MyCountDownTimer;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

public class BindingPhoneActivity extends BaseActivity {

    @BindView(R.id.tb_binding_phone)
    TitleBar mTbBindingPhone;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.btn_affirm)
    Button mBtnAffirm;
    /**
     * Stays null until the first successful code request; onDestroy relies on that null to skip
     * cancelling when no code was ever sent.
     */
    private MyCountDownTimer mMyCountDownTimer;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTbBindingPhone.leftExit(this);
    }

    @OnClick({R.id.tv_getcode, R.id.btn_affirm})
    public void onViewClicked(View view) {
        // Only the two ids listed in the @OnClick annotation reach this switch, so there is no
        // default branch.
        switch (view.getId()) {
            case R.id.tv_getcode:
                getCode();
                break;
            case R.id.btn_affirm:
                submit();
                break;
        }
    }

    private void getCode() {
        // The number is trimmed, so a field holding only spaces counts as empty; only emptiness is
        // checked here, and the 11-character rule is left to submit().
        String phone = mEtPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.qingshurushoujihaoma);

        } else {
            showWaitingDialog("获取验证码中...", true);
            LoginHttp.get().getCode(phone, new Bean01Callback<SimpleBean>() {
                @Override
                public void onSuccess(SimpleBean simpleBean) {
                    dismissWaitingDialog();
                    // The countdown on mTvGetcode starts only after the server accepts the
                    // request, with 60000 and 1000 passed as its arguments.
                    mMyCountDownTimer = new MyCountDownTimer(mTvGetcode, 60000, 1000);
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    dismissWaitingDialog();
                    showToast(message);
                }
            });
        }
    }

    private void submit() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();

        // The length must be exactly 11 after trimming; trim() removes only outer whitespace, so
        // "138 0000 0000" stays 13 characters and is rejected.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showOneToast(R.string.qingshurushoujihaoma);

        } else if (TextUtils.isEmpty(code)) {
            showOneToast(R.string.qingshuruyanzhengma);

        } else {
            updateUserInfo(phone, code);
        }
    }

    private void updateUserInfo(String phone, String code) {
        showWaitingDialog(R.string.qingshaohou, true);
        // updateUserInfo takes ten values before the callback; only the ninth and tenth, phone and
        // code, are filled here, and every other slot is null.
        LoginHttp.get().updateUserInfo(null, null, null, null, null, null, null, null, phone, code, new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                dismissWaitingDialog();
                // The phone is saved locally only after the server confirms the binding, so a
                // failed request leaves the stored number as it was.
                UserHelper.get().savePhone(phone);
                // RESULT_OK is set before finish() so that a caller which started this screen for
                // a result receives success.
                setResult(Activity.RESULT_OK);
                startActivity(PerfectInformationActivity.class);
                finish();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
        }
    }
}
