package cn.ralvefen.zhihuijianshenfang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.zhihuijianshenfang.login.LoginHttp;
import cn.ralvefen.zhihuijianshenfang.main.bean.LoginBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;
import gymserver.GymServer;

/**
 * Base of the job tests: the gym server stand-in runs in-process and the app reaches it through
 * the gym.server setting; helpers drive the main looper while the app's requests come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /** Seed user 1: full profile, coach account. */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    @BeforeClass
    public static void startServer() {
        System.setProperty("gym.server", GymServer.start());
    }

    /** UserHelper is a process-wide singleton: each test starts signed out. */
    @Before
    public void signedOut() {
        UserHelper.get().logout();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Lets the app's pending requests answer: the looper runs for the given real time. */
    protected static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The screen the app started last, created and shown as Android would. */
    protected static <T extends Activity> T next(Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs seed user 1 in through the app's own LoginHttp, as LoginActivity does. */
    protected static void signIn() throws Exception {
        final boolean[] done = new boolean[1];
        LoginHttp.get().login(PHONE, PASSWORD, new Bean01Callback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                UserHelper.get().saveUserInfo(loginBean);
                done[0] = true;
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> done[0]);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A tap; the looper then runs, as ButterKnife's click debouncing waits for it. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text the screen shows, to look for what the server answered. */
    protected static String screenText(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
