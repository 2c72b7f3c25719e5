/*
 * Covers registration, password reset and phone binding against GymServer. Its state supplies the
 * SMS codes it issued, in smsCodes, and the records each screen should have written. Each screen
 * is first driven through a successful run, then through its checks in the order the screen
 * applies them. Local checks answer at once; server answers are awaited with waitFor. sendCode is
 * the shared step that asks for a code and waits for the countdown. register creates a member
 * through LoginHttp, so the reset test starts from a known password.
 */
package cn.ralvefen.zhihuijianshenfang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.login.activity.BindingPhoneActivity;
import cn.ralvefen.zhihuijianshenfang.login.activity.ForgetPasswordActivity;
import cn.ralvefen.zhihuijianshenfang.login.activity.LoginActivity;
import cn.ralvefen.zhihuijianshenfang.login.activity.PerfectInformationActivity;
import cn.ralvefen.zhihuijianshenfang.login.activity.RegisterActivity;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.publicview.PublicWebview;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;
import gymserver.GymServer;

/** Register, reset a forgotten password, bind a phone. */
public class SignUpJobsTest extends JobTest {

    @Test
    public void registerWithSmsCodeAfterReadingTheAgreement() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        // The agreement link only gets its click listener some time after the screen opens, so the
        // test waits for it before clicking.
        waitFor(() -> register.findViewById(R.id.tv_protocol_2).hasOnClickListeners());
        assertFalse(register.findViewById(R.id.iv_protocol).isSelected());
        click(register, R.id.tv_protocol_2);
        PublicWebview agreement = next(PublicWebview.class);
        // The agreement page shows its title on screen and loads its body into the WebView as HTML
        // data.
        assertTrue(screenText(agreement.getWindow().getDecorView()).contains("注册登录协议"));
        WebView page = agreement.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("欢迎注册智慧健身房"));

        // Tapping the protocol row ticks the agreement, which registration requires before
        // anything else is checked.
        click(register, R.id.ll_protocol);
        type(register, R.id.et_phone, "13900000004");
        sendCode(register);
        // The code is taken from the server's record of the code sent to this phone.
        type(register, R.id.et_code, GymServer.state().smsCodes.get("13900000004"));
        type(register, R.id.et_password, "abc123");
        click(register, R.id.btn_affirm);
        waitFor(register::isFinishing);
        assertEquals("注册成功！", toast());
        // The server keeps the password exactly as typed, and the new member becomes the signed-in
        // user.
        assertEquals("abc123", GymServer.state().userByPhone("13900000004").get("password").getAsString());
        assertEquals("13900000004", UserHelper.get().getPhone());
    }

    @Test
    public void registerChecksAgreementPhonePasswordAndCodeInTurn() throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        waitFor(() -> register.findViewById(R.id.tv_protocol_2).hasOnClickListeners());
        // With the agreement unticked, affirm is refused before any field is looked at.
        click(register, R.id.btn_affirm);
        assertEquals("请先阅读并同意《用户协议》", toast());

        click(register, R.id.ll_protocol);
        // A seven-digit phone is refused by both get-code and affirm.
        type(register, R.id.et_phone, "1390000");
        click(register, R.id.tv_getcode);
        assertEquals(register.getString(R.string.qingshurushoujihaoma), toast());
        click(register, R.id.btn_affirm);
        assertEquals(register.getString(R.string.qingshurushoujihaoma), toast());

        // After the phone, the password is checked before the code.
        type(register, R.id.et_phone, "13900000014");
        click(register, R.id.btn_affirm);
        assertEquals(register.getString(R.string.qingshurudenglumima), toast());
        type(register, R.id.et_password, "abc123");
        click(register, R.id.btn_affirm);
        assertEquals(register.getString(R.string.qingshuruyanzhengma), toast());

        // Once the local checks pass, the server answers. A wrong code is reported for a new
        // phone, but PHONE, already registered, is refused for that even with the same wrong code,
        // so registration is checked before the code.
        type(register, R.id.et_code, "000000");
        click(register, R.id.btn_affirm);
        waitFor(() -> "验证码错误".equals(toast()));
        type(register, R.id.et_phone, PHONE);
        click(register, R.id.btn_affirm);
        waitFor(() -> "该手机号已注册，请直接登录".equals(toast()));
        // No refusal closes the screen.
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetForgottenPasswordWithSmsCode() throws Exception {
        // register() creates the member through the app's HTTP calls, so the reset has an existing
        // account with a known password.
        register("13900000005", "abc123");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.et_phone, "13900000005");
        sendCode(forget);
        type(forget, R.id.et_code, GymServer.state().smsCodes.get("13900000005"));
        type(forget, R.id.et_password, "new456");
        click(forget, R.id.btn_affirm);
        waitFor(forget::isFinishing);
        assertEquals("密码已重置，请重新登录", toast());
        assertEquals("new456", GymServer.state().userByPhone("13900000005").get("password").getAsString());

        // The login screen opened earlier is still usable after the reset screen finishes. The new
        // password logs in, and this member, with no profile yet, goes to
        // PerfectInformationActivity.
        type(login, R.id.et_phone, "13900000005");
        type(login, R.id.et_password, "new456");
        click(login, R.id.btn_login);
        next(PerfectInformationActivity.class);
    }

    @Test
    public void resetChecksPhonePasswordAndCodeInTurn() throws Exception {
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        // Without a phone, get-code is refused locally.
        click(forget, R.id.tv_getcode);
        assertEquals(forget.getString(R.string.qingshurushoujihaoma), toast());
        type(forget, R.id.et_phone, "1390000");
        click(forget, R.id.btn_affirm);
        assertEquals(forget.getString(R.string.qingshurushoujihaoma), toast());
        type(forget, R.id.et_phone, "13900000015");
        click(forget, R.id.btn_affirm);
        assertEquals(forget.getString(R.string.qingshurudenglumima), toast());
        type(forget, R.id.et_password, "new456");
        click(forget, R.id.btn_affirm);
        assertEquals(forget.getString(R.string.qingshuruyanzhengma), toast());

        // With a wrong code, an unregistered phone is reported as unregistered, while PHONE gets
        // the code error. So the server checks registration first, and PHONE's password stays
        // unchanged.
        type(forget, R.id.et_code, "000000");
        click(forget, R.id.btn_affirm);
        waitFor(() -> "该手机号尚未注册".equals(toast()));
        type(forget, R.id.et_phone, PHONE);
        click(forget, R.id.btn_affirm);
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals(PASSWORD, GymServer.state().userByPhone(PHONE).get("password").getAsString());
        assertFalse(forget.isFinishing());
    }

    @Test
    public void bindPhoneAfterThirdPartySignIn() throws Exception {
        // Binding needs a signed-in member without a phone, which signInNew provides under its own
        // openId.
        signInNew("bind-phone-openid");
        BindingPhoneActivity bind = open(BindingPhoneActivity.class);
        type(bind, R.id.et_phone, "13900000006");
        sendCode(bind);
        type(bind, R.id.et_code, GymServer.state().smsCodes.get("13900000006"));
        // A correct code binds the phone, sets RESULT_OK for the caller and finishes the screen;
        // that result is what LoginActivity waits on before going to MainActivity.
        click(bind, R.id.btn_affirm);
        next(PerfectInformationActivity.class);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(bind.isFinishing());
        assertEquals("13900000006", GymServer.state().find("users", "openId", "bind-phone-openid").get("phone").getAsString());
        assertEquals("13900000006", UserHelper.get().getPhone());
    }

    @Test
    public void bindingChecksPhoneAndCodeAndRefusesAPhoneOfAnotherMember() throws Exception {
        signInNew("bind-refused-openid");
        BindingPhoneActivity bind = open(BindingPhoneActivity.class);
        // Binding has no password field, so after the phone only the code is checked.
        click(bind, R.id.tv_getcode);
        assertEquals(bind.getString(R.string.qingshurushoujihaoma), toast());
        type(bind, R.id.et_phone, "1390000");
        click(bind, R.id.btn_affirm);
        assertEquals(bind.getString(R.string.qingshurushoujihaoma), toast());
        type(bind, R.id.et_phone, "13900000016");
        click(bind, R.id.btn_affirm);
        assertEquals(bind.getString(R.string.qingshuruyanzhengma), toast());

        type(bind, R.id.et_code, "000000");
        click(bind, R.id.btn_affirm);
        waitFor(() -> "验证码错误".equals(toast()));
        // Keeping the wrong code, PHONE is refused as bound to another member, so that server
        // check comes before the code. The record's phone stays empty.
        type(bind, R.id.et_phone, PHONE);
        click(bind, R.id.btn_affirm);
        waitFor(() -> "该手机号已绑定其他账号".equals(toast()));
        assertFalse(bind.isFinishing());
        assertEquals("", GymServer.state().find("users", "openId", "bind-refused-openid").get("phone").getAsString());
    }

    /** Taps "get code" and waits for the server's code and the countdown on the button. */
    private static void sendCode(Activity activity) throws Exception {
        click(activity, R.id.tv_getcode);
        // The button text becomes the remaining seconds, all digits, so matching \d+ shows that
        // the request went through and the countdown is running.
        waitFor(() -> text(activity, R.id.tv_getcode).matches("\\d+"));
        // While it counts down, the button can't be pressed again.
        assertFalse(activity.findViewById(R.id.tv_getcode).isClickable());
    }

    /** A member registered through the app's LoginHttp, as RegisterActivity does. */
    private static void register(String phone, String password) throws Exception {
        // A single counter serves both calls, and its value tells which answer has arrived. The
        // array gives the callback and the waitFor lambdas a value they can change.
        final int[] answers = new int[1];
        Bean01Callback<SimpleBean> callback = new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                answers[0]++;
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Any failure answer becomes an AssertionError carrying the server's message.
                throw new AssertionError(message);
            }
        };
        LoginHttp.get().getCode(phone, callback);
        // regist must wait for the first answer, because it reads the code that getCode led the
        // server to put in smsCodes.
        waitFor(() -> answers[0] == 1);
        LoginHttp.get().regist(phone, password, GymServer.state().smsCodes.get(phone), callback);
        // The second success brings the counter to 2, so the member exists before the reset test
        // continues.
        waitFor(() -> answers[0] == 2);
    }
}
