/*
 * Collects the account-related HTTP calls in one process-wide instance that delegates to
 * OkGoWrapper. Each method builds a fresh HttpParams of form fields, posts it to a fixed endpoint
 * and hands the response, parsed into the named bean class, to the caller's Bean01Callback.
 * rxPhoneRegist instead returns an Observable for the caller to subscribe to. The three login
 * variants also send App.getDeviceToken(). The calls keep no state between them, so they can be
 * made in any order.
 */
package cn.ralvefen.zhihuijianshenfang.login;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.okgo.rx.OkObserver;
import cn.ralvefen.commonlibrary.ui.base.BaseCommonActivity;
import cn.ralvefen.zhihuijianshenfang.App;
import cn.ralvefen.zhihuijianshenfang.login.bean.AliPrivateKeyBean;
import cn.ralvefen.zhihuijianshenfang.login.bean.HobbyBean;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.LoginBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.lzy.okgo.model.HttpParams;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginHttp {

    private final OkGoWrapper mOkGoWrapper;

    private LoginHttp() {
        mOkGoWrapper = OkGoWrapper.instance();
    }

    /**
     * The holder class is initialised only on the first get() call, and the JVM's class
     * initialisation ensures a single instance even if several threads call get() at once.
     */
    private static class InstanceHolder {
        private static final LoginHttp sInstance = new LoginHttp();
    }

    public static LoginHttp get() {
        return InstanceHolder.sInstance;
    }

    private String getToken() {
        return UserHelper.get().getToken();
    }

    /**
     * 注册
     */
    public Observable<LoginBean> rxPhoneRegist(
            String user_login,
            String user_pas,
            String code
    ) {
        HttpParams Params = new HttpParams();
        Params.put("user_login", user_login);
        // Sent under the key user_pass, although the parameter is named user_pas.
        Params.put("user_pass", user_pas);
        Params.put("code", code);
        return mOkGoWrapper.rxPostBean01("MAIL_REGIST_URL", Params, LoginBean.class);
    }

    private void testRxRequst(BaseCommonActivity activity) {
        activity.showWaitingDialog("正在请求", false);

        rxPhoneRegist("账号1", "账号密码", "验证码")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new OkObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        activity.dismissWaitingDialog();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        activity.dismissWaitingDialog();
                    }
                });
    }
    /**
     * 注册
     */
    public void regist(String phone, String password, String code, Bean01Callback<SimpleBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("phone", phone);
        Params.put("password", password);
        Params.put("code", code);
        mOkGoWrapper.post("https://api.gym-app.example/api/userInfo/register", null, Params, SimpleBean.class, callback);
    }

    /**
     * 获取验证码
     */
    public void getCode(String phone, Bean01Callback<SimpleBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("phone", phone);
        // Only the phone number is sent; regist, forgetPassword and updateUserInfo each take their
        // own code argument.
        mOkGoWrapper.post("https://api.gym-app.example/api/userInfo/sendCode", null, Params, SimpleBean.class, callback);
    }

    /**
     * 手机登录
     */
    public void login(String phone, String password, Bean01Callback<LoginBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("phone", phone);
        Params.put("password", password);
        // The device token is read from App at call time, not cached in this class.
        Params.put("deviceToken", App.getDeviceToken());
        mOkGoWrapper.post("https://api.gym-app.example/api/userInfo/login", null, Params, LoginBean.class, callback);
    }

    /**
     * 微信登录
     */
    public void wxLogin(String openId, String nickname, String headImgUrl, String sex, Bean01Callback<LoginBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("openId", openId);
        Params.put("nickname", nickname);
        Params.put("headImgUrl", headImgUrl);
        Params.put("deviceToken", App.getDeviceToken());
        // sex is forwarded exactly as the caller passes it; no mapping is done here.
        Params.put("sex", sex);
        mOkGoWrapper.post("https://api.gym-app.example/api/userInfo/wxLogin", null, Params, LoginBean.class, callback);
    }

    /**
     * 支付宝登录
     */
    public void zfbLogin( String authCode,String zfbUserId, Bean01Callback<LoginBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("authCode", authCode);
        Params.put("zfbUserId", zfbUserId);
        Params.put("deviceToken", App.getDeviceToken());
        mOkGoWrapper.post("https://api.gym-app.example/api/userInfo/zfbLogin", null, Params, LoginBean.class, callback);
    }

    /**
     * 修改用户信息
     */
    public void updateUserInfo(String headImgUrl,String height,String interest,String userSign,String weight,String nickname,String sex,String birthday,String phone,String code, Bean01Callback<SimpleBean> callback) {
        // All ten fields go into one request whatever their values, and none are skipped when null
        // or unchanged, so what reaches the server depends entirely on what the caller passes.
        HttpParams Params = new HttpParams();
        Params.put("headImgUrl", headImgUrl);
        Params.put("height", height);
        Params.put("interest", interest);
        Params.put("userSign", userSign);
        Params.put("weight", weight);
        Params.put("nickname", nickname);
        Params.put("sex", sex);
        Params.put("birthday", birthday);
        Params.put("phone", phone);
        Params.put("code", code);
        mOkGoWrapper.post("https://api.gym-app.example/api/userInfo/updateUserInfo", null, Params, SimpleBean.class, callback);
    }


    /**
     * 获取爱好
     */
    public void queryHobbies(Bean01Callback<HobbyBean> callback) {
        HttpParams Params = new HttpParams();
        // No fields are sent, but an empty HttpParams is still passed because post takes one.
        mOkGoWrapper.post("https://api.gym-app.example/api/user/queryHobbies", null, Params, HobbyBean.class, callback);
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(String phone, String code, String password, Bean01Callback<SimpleBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("phone", phone);
        Params.put("code", code);
        Params.put("password", password);
        mOkGoWrapper.post("https://api.gym-app.example/api/userInfo/forgetPassword", null, Params, SimpleBean.class, callback);
    }
    //修改密码

    public void updatePwd(String password, String newPassword, String rePassword, Bean01Callback<SimpleBean> callback) {
        HttpParams Params = new HttpParams();
        // newPassword and rePassword are both forwarded without being compared here, so any check
        // that they match happens in the caller or on the server.
        Params.put("password", password);
        Params.put("newPassword", newPassword);
        Params.put("rePassword", rePassword);
        mOkGoWrapper.post("https://api.gym-app.example/api/userInfo/updatePwd", null, Params, SimpleBean.class, callback);
    }

    /**
     * 获取支付宝相关参数
     */
    public void getPrivateKeyAndPid(Bean01Callback<AliPrivateKeyBean> callback) {
        HttpParams Params = new HttpParams();
        // Like queryHobbies, this posts empty params; the response is parsed into
        // AliPrivateKeyBean.
        mOkGoWrapper.post("https://api.gym-app.example/api/userInfo/getPrivateKeyAndPid", null, Params, AliPrivateKeyBean.class, callback);
    }
}
