/*
 * Signs a user in by one of three routes: phone number and password, WeChat profile data fetched
 * through Umeng, or Alipay authorization built from an auth string the server supplies. Each route
 * ends in a LoginHttp call whose success stores the LoginBean in UserHelper. The user is then sent
 * on by what the profile lacks: a missing phone (third-party routes only) goes to
 * BindingPhoneActivity, a missing weight to PerfectInformationActivity, and otherwise connectRong
 * opens MainActivity. Alipay authorization runs on a worker thread and returns its result map to
 * the main thread through mHandler. A waiting dialog is shown before each request and dismissed in
 * its callbacks.
 */
package cn.ralvefen.zhihuijianshenfang.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.login.LoginHttp;
import cn.ralvefen.zhihuijianshenfang.login.alilogin.AuthResult;
import cn.ralvefen.zhihuijianshenfang.login.bean.AliPrivateKeyBean;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.main.bean.LoginBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.alipay.sdk.app.AuthTask;
import com.ralvefen.dlcrongcloudlibrary.mInterface.ConnectCallback;
import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMTools;
import com.licheedev.myutils.LogPlus;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Iterator;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tb_login)
    TitleBar mTbLogin;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;
    /**
     * Value of Message.what for the result that authV2's worker thread posts; handleMessage
     * ignores any other value.
     */
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(getActivity(), "授权成功", Toast.LENGTH_SHORT).show();
                        zfbLogin(authResult.getAuthCode(), authResult.getUserId());
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefills the number that login's onSuccess saved through UserHelper.savePhone, so the
        // last successful phone login is shown again.
        mEtPhone.setText(UserHelper.get().getPhone());
    }

    @OnClick({R.id.btn_login, R.id.iv_wechat, R.id.tv_forget_password, R.id.tv_register, R.id.iv_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                submit();
                break;
            case R.id.iv_wechat://微信登录
                // Umeng fetches the WeChat profile and reports it to umAuthListener;
                // onActivityResult forwards results to UMShareAPI so this callback can arrive.
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.tv_forget_password://忘记密码
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tv_register://注册
                startActivity(RegisterActivity.class);
                break;
            case R.id.iv_alipay://支付宝登录
                getPrivateKeyAndPid();
                break;
        }
    }

    /**
     * 获取支付宝授权所需的信息
     */
    private void getPrivateKeyAndPid() {
        // The dialog stays up until the server replies; both callbacks dismiss it.
        showWaitingDialog(R.string.qingshaohou, true);
        LoginHttp.get().getPrivateKeyAndPid(new Bean01Callback<AliPrivateKeyBean>() {
            @Override
            public void onSuccess(AliPrivateKeyBean aliPrivateKeyBean) {
                // The server's data string is passed unchanged as the auth info for the Alipay
                // SDK.
                authV2(aliPrivateKeyBean.data);
                dismissWaitingDialog();

            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    /**
     * 支付宝授权
     *
     * @param authInfoStr 授权所需的信息
     */
    public void authV2(final String authInfoStr) {
        // AuthTask.authV2 blocks until the user finishes in Alipay, so it cannot run on the main
        // thread; views cannot be touched from this thread, which is why the result goes through
        // mHandler.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(getActivity());
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfoStr, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                // The result map rides on the message and is read back in handleMessage under
                // SDK_AUTH_FLAG.
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 支付宝登录
     *
     * @param authCode  支付宝登录授权的凭证
     * @param zfbUserId 支付宝用户id
     */
    private void zfbLogin(String authCode, String zfbUserId) {
        showWaitingDialog(R.string.qingshaohou, true);
        LoginHttp.get().zfbLogin(authCode, zfbUserId, new Bean01Callback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // The profile is stored before branching because the weight check below and the
                // next screens read it back from UserHelper.
                UserHelper.get().saveUserInfo(loginBean);
                // The phone comes from the server response, while weight is read from what
                // saveUserInfo just stored.
                if (TextUtils.isEmpty(loginBean.data.userInfo.phone)) {
                    UserHelper.get().saveUserInfo(loginBean);
                    // Request code 1000 is matched in onActivityResult, where RESULT_OK continues
                    // to connectRong.
                    startActivityForResult(BindingPhoneActivity.class, 1000);
                } else if (TextUtils.isEmpty(UserHelper.get().getWeight())) {
                    startActivity(PerfectInformationActivity.class);
                } else {
                    connectRong();
                }
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*
         * @description :调用onActivityResult回调方法
         */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the phone-binding screen carries on to connectRong; any
        // other result leaves the user on this screen.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            connectRong();
        }
    }

    /**
     * Receives the outcome of the WeChat profile request started in onViewClicked.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        /*
         * @description: 授权开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogPlus.e("授权开始");
        }

        /*
         * @description: 授权成功的回调
         * @param: platform 平台名称
         * @param: action 行为序号
         * @param: data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            logData(data);
            // Keys are read from Umeng's result map; a missing key yields null, which is passed on
            // to wxLogin as is.
            String openid = data.get("openid");//微信的openid
            String name = data.get("name");//昵称
            String profile_image_url = data.get("profile_image_url");//头像
            String sexStr = data.get("gender");//性别
            if (platform == SHARE_MEDIA.WEIXIN) {
            }
            if (platform == SHARE_MEDIA.QQ) {
            }
            if (platform == SHARE_MEDIA.SINA) {
            }
            showWaitingDialog("正在登录...", false);
            String sex = "";
            // "男" maps to "1"; any other value, including null or "女", maps to "2".
            if ("男".equals(sexStr)) {
                sex = "1";
            } else {
                sex = "2";
            }
            wxLogin(openid, name, profile_image_url, sex);
        }

        /*
         * @description: 授权失败的回调
         * @param: platform 平台名称
         * @param: action 行为序号
         * @param: t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The platform's enum name is appended to the toast text.
            showOneToast("没有安装" + platform);
        }

        /*
          @description: 授权取消的回调
          @param: platform 平台名称
          @param: action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 微信登录
     */
    private void wxLogin(String openid, final String name, String profile_image_url, String sex) {
        showWaitingDialog(R.string.qingshaohou, true);
        // Success routes the user exactly as zfbLogin does: bind phone, then fill in information,
        // then connect RongCloud.
        LoginHttp.get().wxLogin(openid, name, profile_image_url, sex, new Bean01Callback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                UserHelper.get().saveUserInfo(loginBean);
                if (TextUtils.isEmpty(loginBean.data.userInfo.phone)) {
                    UserHelper.get().saveUserInfo(loginBean);
                    startActivityForResult(BindingPhoneActivity.class, 1000);
                } else if (TextUtils.isEmpty(UserHelper.get().getWeight())) {
                    startActivity(PerfectInformationActivity.class);
                } else {
                    connectRong();
                }
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();

            }
        });
    }

    /*
     * @description: 打印返回的所有json的keyvalue
     */
    private void logData(Map<String, String> data) {
        // Logs every key and value of the third-party result; an empty map logs nothing.
        Iterator<Map.Entry<String, String>> entries = data.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            LogPlus.e("第三方数据" + " = " + "Key = " + entry.getKey() + ", " + "Value = " + entry.getValue());
        }
    }

    /**
     * 登录
     */
    private void submit() {
        //手机号
        String phone = mEtPhone.getText().toString().trim();
        //密码
        String password = mEtPassword.getText().toString().trim();
        // The trimmed number must be exactly 11 characters, so "1380013800" (10 characters) gets
        // the phone prompt; the password is checked only when the phone passes.
        if (TextUtils.isEmpty(phone) || (phone.length() != 11)) {
            showOneToast(R.string.qingshurushoujihaoma);
        } else if (TextUtils.isEmpty(password)) {
            showOneToast(R.string.qingshurudenglumima);
        } else {
            login(phone, password);
        }

    }

    private void login(final String phone, String password) {
        showWaitingDialog(R.string.qingshaohou, true);
        LoginHttp.get().login(phone, password, new Bean01Callback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // Saving the phone lets onCreate prefill it next time; unlike the third-party
                // routes, no phone-binding check follows.
                UserHelper.get().savePhone(phone);
                UserHelper.get().saveUserInfo(loginBean);
                // The dialog is dismissed here only on the weight branch; on the connectRong
                // branch it stays up until a RongCloud callback dismisses it.
                if (TextUtils.isEmpty(UserHelper.get().getWeight())) {
                    startActivity(PerfectInformationActivity.class);
                    dismissWaitingDialog();
                } else {
                    connectRong();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    /**
     * 融云登录
     */
    private void connectRong() {
        // Without a RongCloud token the IM connection is skipped and the user goes straight to
        // MainActivity.
        if (TextUtils.isEmpty(UserHelper.get().getRongCloudToken())) {
            startActivity(MainActivity.class);
            finish();
            return;
        }
        // Each callback below dismisses the waiting dialog that the calling login flow left open.
        DLCIMTools.getInstance(this).connect(UserHelper.get().getRongCloudToken(), new ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                dismissWaitingDialog();
                showToast("融云token有误");
            }

            @Override
            public void onSuccess(String userid) {
                dismissWaitingDialog();
                LogPlus.e("userid ===== " + userid);
                // Sets the current RongIM user from UserHelper's RongCloud id, nickname and cover,
                // and setMessageAttachedUserInfo(true) makes RongIM attach that user info to
                // messages sent.
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserHelper.get().getRongCloudId(), UserHelper.get().getNickname(), Uri.parse(UserHelper.get().getUserCover())));
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissWaitingDialog();
                showToast(errorMsg);
            }
        });
    }
}
