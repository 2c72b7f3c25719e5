/*
 * Registers a new account from a phone number, an SMS verification code and a password. On
 * creation it loads protocol text through MainHttp.queryProtocol and uses the response to set the
 * agreement checkbox's starting state and the link that opens the text in PublicWebview. The code
 * button calls getCode, which requests a code through LoginHttp and, on success, starts a
 * 60-second countdown on the code text view. The confirm button runs submit, which validates the
 * input and then calls register; a successful registration saves the phone through UserHelper and
 * closes the screen, and onDestroy cancels any countdown.
 */
package cn.ralvefen.zhihuijianshenfang.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.login.LoginHttp;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.QueryProtocolBean;
import cn.ralvefen.zhihuijianshenfang.publicview.PublicWebview;
import cn.ralvefen.zhihuijianshenfang.utils.MyCountDownTimer;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

public class RegisterActivity extends BaseActivity {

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
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_affirm)
    Button mBtnAffirm;
    /**
     * Created only after a code request succeeds, so it is null until then, which onDestroy
     * checks; it always holds the most recent timer.
     */
    private MyCountDownTimer mMyCountDownTimer;
    @BindView(R.id.iv_protocol)
    ImageView mIvProtocol;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.ll_protocol)
    LinearLayout mLlProtocol;
    @BindView(R.id.tv_protocol_2)
    TextView mTvProtocol2;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The protocol views get their click listeners only when this request succeeds; if it
        // fails, the agreement row and the link have no listeners and cannot be toggled or opened.
        getWebContent();

        mTbBindingPhone.leftExit(this);
    }

    private void getWebContent() {
        showWaitingDialog(R.string.qingshaohou, true);
        MainHttp.get().queryProtocol(0, new Bean01Callback<QueryProtocolBean>() {
            @Override
            public void onSuccess(QueryProtocolBean queryContentBean) {
                setProtocol(queryContentBean.data.protocols, queryContentBean.data.selected);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                dismissWaitingDialog();
                showOneToast(msg);
            }
        });
    }

    private void setProtocol(final String protocols, int selected) {
        // Only a selected value of exactly 1 pre-checks the agreement; any other value, such as 0
        // or 2, leaves it unchecked.
        mIvProtocol.setSelected(selected == 1 ? true : false);

        mTvProtocol2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The protocols string from the server is handed to PublicWebview together with a
                // fixed title.
                startActivity(PublicWebview.newInstance(RegisterActivity.this,"注册登录协议",protocols,""));
            }
        });

        mLlProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the row flips the agreement state, and submit reads that state
                // before any other check.
                mIvProtocol.setSelected(!mIvProtocol.isSelected());
            }
        });
    }

    @OnClick({R.id.btn_affirm,R.id.tv_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_affirm:
                submit();
                break;
            case R.id.tv_getcode:
                getCode();
                break;
        }
    }

    private void getCode() {
        final String phone = mEtPhone.getText().toString().trim();

        // The test is on length only: a trimmed entry must be exactly 11 characters, and its
        // content is not checked for digits, so "1234567890a" passes.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            showWaitingDialog("获取验证码中...", true);
            LoginHttp.get().getCode(phone, new Bean01Callback<SimpleBean>() {
                @Override
                public void onSuccess(SimpleBean simpleBean) {
                    // 60000 ms with a 1000 ms interval gives 60 one-second ticks shown on the
                    // get-code text view.
                    mMyCountDownTimer = new MyCountDownTimer(mTvGetcode, 60000, 1000);
                    dismissWaitingDialog();
                }

                @Override
                public void onFailure(String msg, Throwable e) {
                    showToast(msg);
                    dismissWaitingDialog();
                }
            });
        } else {
            showOneToast(R.string.qingshurushoujihaoma);
        }
    }

    private void submit() {
        final String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();

        // The checks run in a fixed order (agreement, phone, password, code) and return at the
        // first failure, so each tap shows only one message.
        if (!mIvProtocol.isSelected()){
            showOneToast("请先阅读并同意《用户协议》");
            return;
        }

        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showOneToast(R.string.qingshurushoujihaoma);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showOneToast(R.string.qingshurudenglumima);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showOneToast(R.string.qingshuruyanzhengma);
            return;
        }

        register(phone, password, code);
    }

    private void register(final String phone, final String password, String code) {
        showWaitingDialog(R.string.qingshaohou, true);
        LoginHttp.get().regist(phone, password, code, new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                // The phone is saved only after the server accepts the registration; a failure
                // leaves stored data unchanged.
                UserHelper.get().savePhone(phone);
                showToast("注册成功！");
                finish();
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                showToast(msg);
                dismissWaitingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null when no code request has succeeded.
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
        }
    }
}
