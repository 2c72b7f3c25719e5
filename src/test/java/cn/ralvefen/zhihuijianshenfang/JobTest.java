package cn.ralvefen.zhihuijianshenfang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.zhihuijianshenfang.login.LoginHttp;
import cn.ralvefen.zhihuijianshenfang.login.activity.LoginActivity;
import cn.ralvefen.zhihuijianshenfang.main.bean.LoginBean;
import cn.ralvefen.zhihuijianshenfang.mine.activity.SettingsActivity;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;
import gymserver.GymServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Base of the job tests: the gym server stand-in runs in-process and the app reaches it through
 * the gym.server setting; helpers drive the main looper while the app's requests come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /** Seed user 1: full profile, coach account. */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    /** The screens the test opened, alive until a logout clears the task. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        System.setProperty("gym.server", GymServer.start());
    }

    /**
     * Each test starts from the server's seed (the server and its state are shared by every test
     * class of the run) and signed out (UserHelper is a process-wide singleton).
     */
    @Before
    public void seededAndSignedOut() {
        freshServer();
        UserHelper.get().logout();
        screens.clear();
    }

    /**
     * The screens of a test stay alive: their answers still on the way would land in the next
     * test. Each test ends once the app's requests have answered and the looper has run them.
     */
    @After
    public void answersLanded() throws Exception {
        answers();
    }

    /** Waits until the app's requests have answered and the looper has run their callbacks. */
    protected static void answers() throws Exception {
        for (int i = 0; i < 2; i++) {
            waitFor(JobTest::requestsAnswered);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** True once none of the app's requests is on its way in OkGo's client. */
    protected static boolean requestsAnswered() throws Exception {
        Field client = OkGoWrapper.class.getDeclaredField("mClient");
        client.setAccessible(true);
        Dispatcher requests = ((OkHttpClient) client.get(OkGoWrapper.instance())).dispatcher();
        return requests.runningCallsCount() == 0 && requests.queuedCallsCount() == 0;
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
        return open(type, started[0]);
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    /**
     * Logs out as the app does (Settings, 退出登录, 确认) once the open screens' requests have
     * answered; the login screen's CLEAR_TASK then closes them, so none lays out a late answer.
     */
    protected static LoginActivity logOut() throws Exception {
        answers();
        SettingsActivity settings = open(SettingsActivity.class);
        answers();
        click(settings, R.id.bt_logout);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        for (ActivityController<?> screen : screens) {
            screen.close();
        }
        screens.clear();
        return open(LoginActivity.class, login);
    }

    /** Signs seed user 1 in through the app's own LoginHttp, as LoginActivity does. */
    protected static void signIn() throws Exception {
        signIn(PHONE, PASSWORD);
    }

    protected static void signIn(String phone, String password) throws Exception {
        final boolean[] done = new boolean[1];
        LoginHttp.get().login(phone, password, new Bean01Callback<LoginBean>() {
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

    /** Pulls the area up from near its bottom, as a finger would (load more). */
    protected static void pullUp(View area) {
        float y = area.getHeight() * 0.8f;
        float to = y - 300 * area.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y - 40, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position after a layout pass. */
    protected static View row(RecyclerView list, int position) throws Exception {
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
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

    /** Starts the server again from its seed. */
    protected static void freshServer() {
        GymServer.stop();
        System.setProperty("gym.server", GymServer.start());
    }

    /**
     * Signs a new member in through LoginHttp.wxLogin, as a third-party sign-in does (the server
     * makes one member per openId): no phone, no profile.
     */
    protected static void signInNew(String openId) throws Exception {
        final boolean[] done = new boolean[1];
        LoginHttp.get().wxLogin(openId, "新会员", "http://wx.example/avatar/new.png", "1", new Bean01Callback<LoginBean>() {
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

    /**
     * The device's location as AMap's location SDK (served) finds it: its APSService runs
     * in-process and answers the app's AMapLocationClients, the app holds its location permissions
     * and a signature, GPS is on. No fix comes until gpsFix; without one the SDK answers error 13
     * (no cell or Wi-Fi). Call before the screen that locates starts.
     */
    protected static void deviceLocation() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature(new byte[] {1, 2, 3, 4})};
        Intent intent = new Intent(app, com.amap.api.location.APSService.class);
        com.amap.api.location.APSService service =
                Robolectric.buildService(com.amap.api.location.APSService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.amap.api.location.APSService.class), service.onBind(intent));
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
    }

    /** One GPS fix (WGS-84) as a receiver reports it (with satellites, so AMap takes it as real). */
    protected static void gpsFix(double lat, double lng) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setAltitude(45);
        fix.setSpeed(2.5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("satellites", 9);
        fix.setExtras(extras);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
    }
}
