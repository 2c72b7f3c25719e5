/*
 * Drives the settings, about-us and change-password screens against the GymServer test server,
 * checking the shown text, the toasts and what the server stores. Two tests change shared server
 * data: the user's password and the settings' version. Each puts the value back in a finally
 * block, so a failed assertion still leaves the seed value in place. The first test runs the whole
 * chain: check the version, change the password, land on login, sign in with the new password,
 * then log out.
 */
package cn.ralvefen.zhihuijianshenfang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.login.activity.LoginActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.AboutUsActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.ModifyPasswordActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.SettingsActivity;
import cn.ralvefen.zhihuijianshenfang.mine.widget.UpdateDialog;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;
import gymserver.GymServer;

/** Settings: version and update check, about us, changing the password, logging out. */
public class SettingsJobsTest extends JobTest {

    @Test
    public void settingsShowVersionChangePasswordAndLogOut() throws Exception {
        // Taken before signIn so that the finally block can write PASSWORD back onto this same
        // record, whichever step fails.
        JsonObject user = GymServer.state().user(1);
        try {
            signIn();
            SettingsActivity settings = open(SettingsActivity.class);
            // The shown version must equal the server settings' version, which the third test
            // raises and then resets to this value.
            waitFor(() -> "1.0.41".equals(text(settings, R.id.tv_version)));
            // With the server's version equal to the shown one, the update check ends in a toast
            // and no UpdateDialog appears.
            click(settings, R.id.ll_update_version);
            assertEquals("已经是最新版本", toast());

            click(settings, R.id.ll_about_us);
            AboutUsActivity about = next(AboutUsActivity.class);
            waitFor(() -> "智慧健身房".equals(text(about, R.id.tv_app_name)));
            assertEquals("1.0.41", text(about, R.id.tv_version));
            assertEquals("400-800-0000", text(about, R.id.tv_phone));
            assertEquals("智慧健身科技有限公司\nSmart Fitness Technology Co., Ltd.", text(about, R.id.tv_company));

            click(settings, R.id.ll_modify_password);
            ModifyPasswordActivity modify = next(ModifyPasswordActivity.class);
            type(modify, R.id.et_original_password, PASSWORD);
            type(modify, R.id.et_password, "abc12345");
            type(modify, R.id.et_password_again, "abc12345");
            click(modify, R.id.bt_submit);
            // Polls the server record rather than the screen, because the change lands through a
            // request; only after it is the login screen expected.
            waitFor(() -> "abc12345".equals(user.get("password").getAsString()));
            LoginActivity login = next(LoginActivity.class);
            assertEquals("修改密码成功", toast());
            // A password change also signs the user out: the stored token is empty before anyone
            // signs in again.
            assertEquals("", UserHelper.get().getToken());

            type(login, R.id.et_phone, PHONE);
            type(login, R.id.et_password, "abc12345");
            click(login, R.id.btn_login);
            next(MainActivity.class);

            logOut();
            assertEquals("", UserHelper.get().getToken());
        } finally {
            // Runs even when an assertion above fails, so the seed password is restored.
            user.addProperty("password", PASSWORD);
        }
    }

    @Test
    public void passwordChecksAndWrongOriginalAreRefused() throws Exception {
        signIn();
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class);
        // Each check is hit in the order the screen applies them: empty original, empty new
        // password, then a repeat that differs by one character.
        click(modify, R.id.bt_submit);
        assertEquals("请输入原密码", toast());
        type(modify, R.id.et_original_password, "000000");
        click(modify, R.id.bt_submit);
        assertEquals("请输入新密码", toast());
        type(modify, R.id.et_password, "abc12345");
        type(modify, R.id.et_password_again, "abc1234");
        click(modify, R.id.bt_submit);
        assertEquals("新密码输入不一致", toast());
        type(modify, R.id.et_password_again, "abc12345");
        // Only this attempt passes the local checks and reaches the server, which refuses the
        // typed original password.
        click(modify, R.id.bt_submit);
        waitFor(() -> "原密码错误".equals(toast()));
        // The refused change leaves the server's stored password as the seed's PASSWORD.
        assertEquals(PASSWORD, GymServer.state().user(1).get("password").getAsString());
        assertTrue(!modify.isFinishing());
    }

    @Test
    public void newerVersionAtServerOffersDownload() throws Exception {
        JsonObject settingsAtServer = GymServer.state().settings;
        try {
            // Set above the app's shown version, so the update check offers a download instead of
            // the up-to-date toast.
            settingsAtServer.addProperty("version", "1.0.42");
            signIn();
            SettingsActivity settings = open(SettingsActivity.class);
            waitFor(() -> "1.0.42".equals(text(settings, R.id.tv_version)));
            click(settings, R.id.ll_update_version);
            // The dialog appears only after the version request answers, so the test waits for it
            // instead of reading it at once.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            UpdateDialog update = (UpdateDialog) ShadowDialog.getLatestDialog();
            click(update.findViewById(R.id.bt_update));
            // The update button starts an ACTION_VIEW intent on the server's appUrl and closes the
            // dialog.
            Intent download = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(settingsAtServer.get("appUrl").getAsString(), download.getDataString());
            assertTrue(!update.isShowing());
        } finally {
            // Restores the version that the first test expects to see.
            settingsAtServer.addProperty("version", "1.0.41");
        }
    }
}
