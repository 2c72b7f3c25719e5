/*
 * Drives the login screens against GymServer. Each test opens an activity through the JobTest
 * helpers, types into fields and clicks. It then checks which activity starts next, the last
 * toast, the fields kept by UserHelper and the member records in GymServer.state(). The tests
 * cover phone-and-password login, the WeChat and Alipay buttons, the result BindingPhoneActivity
 * hands back, and logout. They rely on PHONE and PASSWORD from JobTest matching a member the
 * server accepts.
 */
package cn.ralvefen.zhihuijianshenfang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.WelcomeActivity;
import cn.ralvefen.zhihuijianshenfang.login.activity.BindingPhoneActivity;
import cn.ralvefen.zhihuijianshenfang.login.activity.LoginActivity;
import cn.ralvefen.zhihuijianshenfang.login.activity.PerfectInformationActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;
import gymserver.GymServer;

/** Launch, log in with phone and password, log in through WeChat or Alipay. */
public class AccountJobsTest extends JobTest {

    @Test
    public void launchOpensLoginWithoutSavedUserAndMainWithOne() throws Exception {
        // The same launch runs twice. With no user it leads to LoginActivity; after signIn() it
        // leads to MainActivity, so the welcome screen's choice follows the stored user.
        open(WelcomeActivity.class);
        settle(3500);
        next(LoginActivity.class);

        signIn();
        open(WelcomeActivity.class);
        settle(3500);
        next(MainActivity.class);
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        next(MainActivity.class);
        // A successful login fills UserHelper. A non-empty weight goes with reaching MainActivity
        // here, unlike the member in the next test.
        assertEquals(PHONE, UserHelper.get().getPhone());
        assertTrue(!UserHelper.get().getWeight().isEmpty());
    }

    @Test
    public void userWithoutWeightCompletesProfile() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // This phone and password must match a server member whose login goes on to
        // PerfectInformationActivity rather than MainActivity.
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        next(PerfectInformationActivity.class);
    }

    @Test
    public void wrongPasswordAndShortPhoneAreRefused() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, "1380000");
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        // The seven-digit phone is refused locally. The toast is read straight after the click,
        // with no waitFor, because no server answer is involved.
        assertEquals(login.getString(R.string.qingshurushoujihaoma), toast());

        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "000000");
        click(login, R.id.btn_login);
        // A wrong password is only known from the server's answer, so the toast is polled with
        // waitFor rather than read at once.
        waitFor(() -> "密码错误，请重新输入".equals(toast()));
    }

    @Test
    public void weChatAndAlipaySignInWithoutPhoneGoToBinding() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.iv_wechat);
        next(BindingPhoneActivity.class);
        // The WeChat button signs in as the server member with this openId, and the stored id,
        // nickname and sex must come from that record.
        JsonObject weChatUser = GymServer.state().find("users", "openId", "standin-wx-openid-0001");
        assertEquals(weChatUser.get("userId").getAsString(), UserHelper.get().getId());
        assertEquals("微信用户", UserHelper.get().getNickname());
        assertEquals("1", UserHelper.get().getSex());

        // logOut hands back the LoginActivity that the Alipay button is then clicked on.
        login = logOut();
        click(login, R.id.iv_alipay);
        next(BindingPhoneActivity.class);
        assertEquals("授权成功", toast());
        JsonObject alipayUser = GymServer.state().find("users", "zfbUserId", "2088000000000001");
        assertEquals(alipayUser.get("userId").getAsString(), UserHelper.get().getId());
        // The Alipay member has no phone stored, which goes with landing on BindingPhoneActivity.
        assertEquals("", UserHelper.get().getPhone());
    }

    @Test
    public void loginGoesOnToMainOnlyWhenThePhoneWasBound() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.iv_wechat);
        // The starting intent is captured rather than checked with next(), because receiveResult
        // needs that same intent. The one-element array lets the lambda store it.
        final Intent[] binding = new Intent[1];
        waitFor(() -> (binding[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(BindingPhoneActivity.class.getName(), binding[0].getComponent().getClassName());

        // A cancelled binding must start nothing: after a 300 ms settle, the queue of started
        // activities is still empty.
        shadowOf(login).receiveResult(binding[0], Activity.RESULT_CANCELED, null);
        settle(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // RESULT_OK makes the login screen go on to MainActivity and finish itself.
        shadowOf(login).receiveResult(binding[0], Activity.RESULT_OK, null);
        next(MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void logoutForgetsTheUserButKeepsThePhoneToPrefill() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        next(MainActivity.class);

        login = logOut();
        // Logout clears the id, weight and token, yet the new login screen's phone field is filled
        // with the last phone.
        assertEquals("", UserHelper.get().getId());
        assertEquals("", UserHelper.get().getWeight());
        assertEquals("", UserHelper.get().getRongCloudToken());
        assertEquals(PHONE, text(login, R.id.et_phone));
        // With the user cleared, a relaunch leads back to LoginActivity.
        open(WelcomeActivity.class);
        settle(3500);
        next(LoginActivity.class);
    }
}
