package cn.ralvefen.zhihuijianshenfang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.WelcomeActivity;
import cn.ralvefen.zhihuijianshenfang.login.activity.LoginActivity;
import cn.ralvefen.zhihuijianshenfang.login.activity.PerfectInformationActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

/** J1 launch and J2 log in with phone and password. */
public class AccountJobsTest extends JobTest {

    @Test
    public void launchOpensLoginWithoutSavedUserAndMainWithOne() throws Exception {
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
        assertEquals(PHONE, UserHelper.get().getPhone());
        assertTrue(!UserHelper.get().getWeight().isEmpty());
    }

    @Test
    public void userWithoutWeightCompletesProfile() throws Exception {
        LoginActivity login = open(LoginActivity.class);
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
        assertEquals(login.getString(R.string.qingshurushoujihaoma), toast());

        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "000000");
        click(login, R.id.btn_login);
        waitFor(() -> "密码错误，请重新输入".equals(toast()));
    }
}
