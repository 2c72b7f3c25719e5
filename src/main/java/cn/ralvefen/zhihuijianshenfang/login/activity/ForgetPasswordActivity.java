/*
 * Resets a forgotten password by phone: the user asks for a verification code for the typed
 * number, then submits the phone, code and new password to LoginHttp.forgetPassword, and the
 * screen closes when the server accepts it. Validation in submit() runs before any request and
 * shows a single toast for the first failing field. The countdown timer is created only after a
 * successful code request and is cancelled in onDestroy if it exists.
 */
package cn.ralvefen.zhihuijianshenfang.login.activity;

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

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.tb_forget_password)
    TitleBar mTbForgetPassword;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.btn_affirm)
    Button mBtnAffirm;
    private MyCountDownTimer mMyCountDownTimer;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTbForgetPassword.leftExit(this);
    }

    @OnClick({R.id.tv_getcode, R.id.btn_affirm})
    public void onViewClicked(View view) {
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
        // The number is read without trim(), so leading or trailing spaces are sent as typed; only
        // an empty field is rejected here, and no waiting dialog is shown for this request.
        String phone = mEtPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.qingshurushoujihaoma);

        } else {
            LoginHttp.get().getCode(phone, new Bean01Callback<SimpleBean>() {
                @Override
                public void onSuccess(SimpleBean simpleBean) {
                    // The countdown on mTvGetcode begins only once the server has accepted the
                    // code request; a failure leaves the button text untouched.
                    mMyCountDownTimer = new MyCountDownTimer(mTvGetcode, 60000, 1000);
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    showToast(message);
                }
            });
        }
    }

    private void submit() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();

        // Checks run in the order phone, password, code; with both the password and the code
        // empty, only R.string.qingshurudenglumima is shown.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showOneToast(R.string.qingshurushoujihaoma);

        } else if (TextUtils.isEmpty(password)) {
            showOneToast(R.string.qingshurudenglumima);

        } else if (TextUtils.isEmpty(code)) {
            showOneToast(R.string.qingshuruyanzhengma);

        } else {
            forgetPassword(phone, code, password);
        }
    }

    private void forgetPassword(String phone, String code, String password) {
        showWaitingDialog(R.string.qingshaohou, true);

        LoginHttp.get().forgetPassword(phone, code, password, new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                // The server's msg is shown before closing; finish() then returns to whichever
                // screen started this one.
                showToast(simpleBean.msg);
                dismissWaitingDialog();
                finish();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure the screen stays open with every field kept, so the user can correct
                // the input and resubmit.
                showToast(message);
                dismissWaitingDialog();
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
