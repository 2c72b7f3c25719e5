/*
 * Drives the sports tab's workout, step-count, statistics and body-data screens in Robolectric.
 * GPS locations are fed through gpsFix and step totals through a shadow step-counter sensor. Each
 * test checks screen text, map markers, a chart and the sportRecords stored by GymServer. A
 * workout starts from the SportsTypeFragment page picked by sportsPage, goes through a confirm
 * dialog to MovementBeganActivity, and ends on LocontionActivity. Two tests only tear a screen
 * down while input keeps coming; they assert nothing afterwards and pass as long as nothing
 * throws. Helpers find fragments by type, drag picker wheels with synthetic touches, and turn the
 * timer's text into seconds.
 */
package cn.ralvefen.zhihuijianshenfang.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.today.step.lib.TodayStepService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Calendar;
import java.util.List;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.sports.activity.DataStatisticsActivity;
import cn.ralvefen.zhihuijianshenfang.sports.activity.LocontionActivity;
import cn.ralvefen.zhihuijianshenfang.sports.activity.MovementBeganActivity;
import cn.ralvefen.zhihuijianshenfang.sports.activity.TendencyActivity;
import cn.ralvefen.zhihuijianshenfang.sports.activity.TraillDataStatisticsActivity;
import cn.ralvefen.zhihuijianshenfang.sports.fragment.BodyFragment;
import cn.ralvefen.zhihuijianshenfang.sports.fragment.ConstitutionFragment;
import cn.ralvefen.zhihuijianshenfang.sports.fragment.DimensionalityFragment;
import cn.ralvefen.zhihuijianshenfang.sports.fragment.PostureAssessmentFragment;
import cn.ralvefen.zhihuijianshenfang.sports.fragment.SportsFragment;
import cn.ralvefen.zhihuijianshenfang.sports.fragment.SportsTypeFragment;
import gymserver.GymServer;

/** Record a workout, workout statistics, body data. */
public class SportsJobsTest extends JobTest {

    @Test
    public void recordARunAndSeeItInTheStatistics() throws Exception {
        // Signs in, turns on location and grants the permissions up front, so no permission
        // request interrupts the workout screen.
        readyToRun();
        MainActivity main = open(MainActivity.class);
        // Type 1 is the run page; `run` stays usable later, when the statistics entry is clicked
        // after the workout.
        View run = sportsPage(main, 1);
        click(run.findViewById(R.id.share_tv));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("是否确认开始运动?", ((android.widget.TextView) hint.findViewById(R.id.context_tv)).getText().toString());
        // Confirming the dialog is what starts MovementBeganActivity.
        click(hint.findViewById(R.id.queren_tv));

        final MovementBeganActivity began = next(MovementBeganActivity.class);
        assertEquals("户外跑", text(began, R.id.title_tv));
        // The runner heads north along 朝阳门外大街 while the GPS reports fixes, from the first one
        // that the location SDK, once started, hands on.
        while (!"0.0m/s".equals(text(began, R.id.lift_number_tv))) {
            // The start point is re-sent until the speed reads 0.0m/s, the first sign that the
            // screen has taken a location.
            gpsFix(39.9206, 116.4375);
            settle(500);
        }
        // Each step adds 0.0002° of latitude, about 22.2 m; 23 gaps give about 511 m, the figure
        // used in the speed bound below.
        for (int i = 1; i < 24; i++) {
            gpsFix(39.9206 + 0.0002 * i, 116.4375);
            settle(500);
        }
        // 24 fixes 22.2 m apart: 0.51 km. The runner stays at the last one until the SDK, at the
        // screen's 5 s interval, hands it on.
        long end = System.currentTimeMillis() + 30000;
        while (!"0.51".equals(text(began, R.id.kilometre_tv))) {
            // Fails the test with "last fix not handed on" once the 30 s limit passes.
            assertTrue("last fix not handed on", System.currentTimeMillis() < end);
            gpsFix(39.9206 + 0.0002 * 23, 116.4375);
            settle(500);
        }
        click(began, R.id.pause_img);
        final String paused = text(began, R.id.time_tv);
        // While paused, 1.5 s of settling must leave the timer text unchanged.
        settle(1500);
        assertEquals(paused, text(began, R.id.time_tv));
        click(began, R.id.start_img);
        // After resuming, the timer moves again.
        waitFor(() -> !paused.equals(text(began, R.id.time_tv)));
        click(began, R.id.pause_img);
        // The time is read while paused, so it matches what the result screen shows after stop.
        String time = text(began, R.id.time_tv);
        click(began, R.id.stop_img);

        LocontionActivity result = next(LocontionActivity.class);
        assertTrue(began.isFinishing());
        assertEquals(time, text(result, R.id.time_tv));
        // 72 kg × 0.51 km × 1.06 = 38 kcal; the speed of the last correction, 511 m over the
        // seconds run until then
        assertEquals("0.51", text(result, R.id.kilometre_tv));
        assertEquals("38kcl", text(result, R.id.right_number_tv));
        String speed = text(result, R.id.lift_number_tv).replace("m/s", "");
        // The upper bound 511 / 10 = 51.1 m/s means at least 10 s had run when the last speed was
        // computed.
        assertTrue(speed, Double.parseDouble(speed) >= 511.0 / seconds(time) && Double.parseDouble(speed) < 511.0 / 10);
        assertEquals("速度", text(result, R.id.type_tv));
        // The route: start and end markers at its ends, the camera on the end.
        AMap map = ((MapView) result.findViewById(R.id.map)).getMap();
        List<Marker> markers = map.getMapScreenMarkers();
        // Two markers: the start and the end. The end, at index 1, lies further north, matching
        // the northward route.
        assertEquals(2, markers.size());
        assertTrue(markers.get(1).getPosition().latitude > markers.get(0).getPosition().latitude);
        assertEquals(markers.get(1).getPosition(), map.getCameraPosition().target);
        // Takes the newest of user 1's records, which relies on the server list keeping insertion
        // order.
        JsonObject saved = last(GymServer.state().where("sportRecords", "userId", 1));
        assertEquals(1, saved.get("sportType").getAsInt());
        // The saved sportTime is the timer's HH:mm:ss converted to seconds.
        assertEquals(seconds(time), saved.get("sportTime").getAsLong());
        assertEquals(0.51, saved.get("distance").getAsDouble(), 0.001);
        assertEquals(38, saved.get("calorie").getAsDouble(), 0.001);
        // Sharing the result to WeChat: no WeChat here, the share fails.
        click(((TitleBar) result.findViewById(R.id.titlebar)).rightImage);
        final RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        waitFor(() -> targets.findViewHolderForAdapterPosition(0) != null);
        click(targets.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> "分享失败".equals(toast()));

        click(run.findViewById(R.id.data_statistics_tv));
        final DataStatisticsActivity statistics = next(DataStatisticsActivity.class);
        // The new record is found in the statistics list by its time text.
        waitFor(() -> screenText(statistics.findViewById(R.id.recycler_view)).contains(time));
        assertEquals("平均速度", text(statistics, R.id.type_tv));
    }

    @Test
    public void walkCountsTheStepSensorsStepsAndShowsItsRouteSoFar() throws Exception {
        readyToRun();
        // The sensor and service must exist before the first total is sent and before main opens.
        ShadowSensorManager sensors = stepCounter();
        // 5000 is the baseline. The walk counts differences from it, so 5120 later gives 120
        // steps.
        steps(sensors, 5000);
        MainActivity main = open(MainActivity.class);
        View walk = sportsPage(main, 2);
        click(walk.findViewById(R.id.share_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.queren_tv));
        final MovementBeganActivity began = next(MovementBeganActivity.class);
        assertEquals("行走", text(began, R.id.title_tv));
        for (int i = 0; i < 12; i++) {
            // 12 points, each 0.0001° of latitude apart, about 11 m.
            gpsFix(39.9206 + 0.0001 * i, 116.4375);
            settle(500);
        }
        // 120 steps: 120 × 0.6 m = 0.07 km, 120 × 0.6 × 72 kg × 1.036 / 1000 = 5.4 kcal
        steps(sensors, 5120);
        waitFor(() -> "120".equals(text(began, R.id.lift_number_tv)));
        assertEquals("0.07", text(began, R.id.kilometre_tv));
        assertEquals("5.4", text(began, R.id.right_number_tv));
        // Back during a workout is refused with a toast, and the screen stays open.
        began.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("运动在进行中...", toast());
        assertTrue(!began.isFinishing());

        // The location button shows the route so far; the workout goes on beneath it.
        click(began, R.id.locontion_img);
        LocontionActivity sofar = next(LocontionActivity.class);
        // While the workout runs, the route screen shows one marker, against two on the finished
        // result.
        assertEquals(1, ((MapView) sofar.findViewById(R.id.map)).getMap().getMapScreenMarkers().size());
        assertEquals(View.GONE, ((TitleBar) sofar.findViewById(R.id.titlebar)).rightImage.getVisibility());
        assertTrue(!began.isFinishing());

        // Stop is clicked on the workout screen, which is still alive beneath the route screen.
        click(began, R.id.stop_img);
        // The stopped walk's result screen labels its type 行走, where the run's showed 速度.
        assertEquals("行走", text(next(LocontionActivity.class), R.id.type_tv));
        JsonObject saved = last(GymServer.state().where("sportRecords", "userId", 1));
        assertEquals(2, saved.get("sportType").getAsInt());
        assertEquals("120", saved.get("sportStep").getAsString());
        assertEquals(0.07, saved.get("distance").getAsDouble(), 0.001);
        assertEquals(5.4, saved.get("calorie").getAsDouble(), 0.001);
    }

    @Test
    public void aFixAfterTheWorkoutScreenIsGoneChangesNothing() throws Exception {
        readyToRun();
        MainActivity main = open(MainActivity.class);
        click(sportsPage(main, 1).findViewById(R.id.share_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.queren_tv));
        // Built by hand from the intent main started, so the test holds a controller and can drive
        // the lifecycle down to destroy.
        ActivityController<MovementBeganActivity> screen =
                Robolectric.buildActivity(MovementBeganActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The same first-location loop as the run test.
        while (!"0.0m/s".equals(text(screen.get(), R.id.lift_number_tv))) {
            gpsFix(39.9206, 116.4375);
            settle(500);
        }
        // The screen goes (Android reclaims it); the GPS reports on past the client's 5 s interval.
        screen.pause().stop().destroy();
        // Eleven points with 500 ms of settling each, 5.5 s in all, keep arriving after destroy;
        // the test passes if nothing throws.
        for (int i = 1; i < 12; i++) {
            gpsFix(39.9206 + 0.0002 * i, 116.4375);
            settle(500);
        }
    }

    @Test
    public void stepsCountedAfterTheMainScreenIsGoneChangeNothing() throws Exception {
        signIn();
        ShadowSensorManager sensors = stepCounter();
        steps(sensors, 5000);
        // Built through a controller so the test can destroy main while the step service runs on.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Type 0 is the steps page.
        sportsPage(main.get(), 0);
        final View tab = sports(main.get()).getView();
        // 5100 − 5000 = 100 steps today.
        steps(sensors, 5100);
        waitFor(() -> "今日步数100".equals(((android.widget.TextView) tab.findViewById(R.id.right_tv)).getText().toString()));
        main.pause().stop().destroy();
        // The step service runs on and counts the next steps.
        steps(sensors, 5200);
        // Nothing is asserted after destroy; the test passes if handling the 5200 total throws
        // nothing.
        settle(2000);
    }

    @Test
    public void statisticsShowTotalsAndRecordsOfThePickedPeriod() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(sportsPage(main, 0).findViewById(R.id.data_statistics_tv));
        final TraillDataStatisticsActivity all = next(TraillDataStatisticsActivity.class);
        // Tab 3 is "all".
        period(all, 3);
        // The seed's three records of user 1: a run, a ride and a team class.
        waitFor(() -> "3".equals(text(all, R.id.number_tv)));
        // The two kinds add up to the total: 730.5 + 350.0 = 1080.5.
        assertEquals("1080.5", text(all, R.id.nnumber_tv));
        assertEquals("02:15:00", text(all, R.id.time_number_tv));
        assertEquals("730.5", text(all, R.id.aerobic_tv));
        assertEquals("350.0", text(all, R.id.league_number_tv));
        assertEquals(3, ((RecyclerView) all.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // A ride of two years ago counts in the total, not in this year.
        JsonObject old = new JsonObject();
        // The record carries the same fields as a seed record, so the ride list treats it like any
        // other.
        old.addProperty("userId", 1);
        old.addProperty("sportType", 3);
        old.addProperty("kind", "oxy");
        old.addProperty("sportStep", "0");
        old.addProperty("distance", 10.0);
        old.addProperty("sportTime", 3600);
        old.addProperty("calorie", 300.0);
        // Two years before the current year, so it falls inside "all" but outside "year".
        old.addProperty("startDate", (Calendar.getInstance().get(Calendar.YEAR) - 2) + "-06-01 08:00:00");
        old.addProperty("deviceName", "手机");
        GymServer.state().insert("sportRecords", "recordId", old);
        // The "type" extra 3 opens the statistics screen for rides only.
        final DataStatisticsActivity rides = open(DataStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DataStatisticsActivity.class).putExtra("type", 3));
        period(rides, 3);
        waitFor(() -> "2".equals(text(rides, R.id.number_tv)));
        // The old ride adds 10 km, 1 h and 300 kcal. Speed: 22 400 m over 6300 s = 3.5556, shown
        // as 3.56m/s.
        assertEquals("22.40", text(rides, R.id.nnumber_tv));
        assertEquals("01:45:00", text(rides, R.id.time_number_tv));
        assertEquals("710.0kcal", text(rides, R.id.energy_number_tv));
        assertEquals("3.56m/s", text(rides, R.id.walk_type_tv));
        period(rides, 2);
        // Accepts 1 or 0, since the seed ride may or may not fall in the current year; only the
        // old ride's absence is checked.
        waitFor(() -> "1".equals(text(rides, R.id.number_tv)) || "0".equals(text(rides, R.id.number_tv)));
        assertTrue(!screenText(rides.findViewById(R.id.recycler_view)).contains("01:00:00"));
    }

    @Test
    public void bodyDataTabsAndTrendOfAPickedPeriod() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        sportsPage(main, 4);
        // child waits until the fragment has a view, since nested fragments attach after the pager
        // page shows.
        ConstitutionFragment constitution = child(sports(main), ConstitutionFragment.class);
        final View body = child(constitution, BodyFragment.class).getView();
        waitFor(() -> ((com.tencent.smtt.sdk.WebView) body.findViewById(R.id.WebView)).getUrl() != null);
        // The body page's web view loads the latest scan, whose id is appended as a query.
        assertTrue(((com.tencent.smtt.sdk.WebView) body.findViewById(R.id.WebView)).getUrl().endsWith("?id=SCAN0002"));
        assertEquals(View.VISIBLE, body.findViewById(R.id.scroll_view).getVisibility());

        ViewPager tabs = constitution.getView().findViewById(R.id.ViewPager);
        // Page 1 of the inner pager shows girths, and page 2 shows posture.
        tabs.setCurrentItem(1);
        final View girths = child(constitution, DimensionalityFragment.class).getView();
        waitFor(() -> screenText(girths).contains("腰围"));
        String text = screenText(girths);
        assertTrue(text, text.contains("胸围") && text.contains("98") && text.contains("↑ 1.0"));
        assertTrue(text, text.contains("83") && text.contains("↓ 2.0") && text.contains("右上臂围"));
        tabs.setCurrentItem(2);
        final View posture = child(constitution, PostureAssessmentFragment.class).getView();
        waitFor(() -> screenText(posture).contains("轻度高低肩"));
        assertTrue(screenText(posture).contains("长短腿测量结果") && screenText(posture).contains("86.2cm"));

        // Trend from 2024-4-1 to today: the two scans of 2024.
        tabs.setCurrentItem(0);
        click(body.findViewById(R.id.tendency_tv));
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        // Each wheel is dragged from today's value by the signed difference to the target; a
        // negative count moves to earlier items.
        turn(picker.findViewById(R.id.start_year), 2024 - today.get(Calendar.YEAR));
        turn(picker.findViewById(R.id.start_month), 4 - (today.get(Calendar.MONTH) + 1));
        turn(picker.findViewById(R.id.start_day), 1 - today.get(Calendar.DAY_OF_MONTH));
        click(picker.findViewById(R.id.tv_submit));
        final TendencyActivity trend = next(TendencyActivity.class);
        // The period text uses unpadded months and days, matching the Calendar fields built here.
        assertEquals("2024-4-1 ~ " + today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-"
                + today.get(Calendar.DAY_OF_MONTH), text(trend, R.id.time_tv));
        final LineChart weight = trend.findViewById(R.id.weight_LineChart);
        // Exactly two weight points are expected, in date order: 73.5 and then 72.0.
        waitFor(() -> weight.getData() != null && weight.getData().getDataSetByIndex(0).getEntryCount() == 2);
        assertEquals(73.5f, weight.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        assertEquals(72.0f, weight.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01f);
    }

    @Test
    public void bodyDataEmptyWithoutScanAndTrendRefusesAReversedPeriod() throws Exception {
        signIn();
        // The period is passed straight to the screen with the start after the end, so it is
        // refused with a toast.
        open(TendencyActivity.class, TendencyActivity.newIntent(RuntimeEnvironment.getApplication(), "2024-5-1", "2024-4-1"));
        waitFor(() -> "开始时间不能晚于结束时间".equals(toast()));

        logOut();
        // The second seed user is expected to have no body scan.
        signIn("13800000002", "654321");
        MainActivity main = open(MainActivity.class);
        sportsPage(main, 4);
        final View body = child(child(sports(main), ConstitutionFragment.class), BodyFragment.class).getView();
        // The inverse of the first user: the empty view shows and the scroll view is hidden.
        waitFor(() -> body.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, body.findViewById(R.id.scroll_view).getVisibility());
    }

    /** The phone's step counter, and the app's step service running as Android runs it. */
    private static ShadowSensorManager stepCounter() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Adds a step-counter sensor to the shadow SensorManager so getDefaultSensor finds it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        Intent intent = new Intent(app, TodayStepService.class);
        // The service is created through Robolectric's service controller, and its binder is
        // registered for that component, so a bindService call for it gets this binder.
        TodayStepService service = Robolectric.buildService(TodayStepService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class),
                service.onBind(intent));
        return shadowOf(sensors);
    }

    /** The step counter reports its total since the phone started. */
    private static void steps(ShadowSensorManager sensors, int total) {
        Sensor counter = ((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Sends one event whose single value is the running total; the step counts under test come
        // from differences between totals.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {total}).build());
    }

    /**
     * The page of the sports tab for a sport type (0 steps, 1 run, 2 walk, 3 ride), shown; 4 shows
     * the body data page (and gives null).
     */
    private static View sportsPage(MainActivity main, int type) throws Exception {
        // Child 2 of the bottom indicator is the sports tab.
        click(((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(2));
        final SportsFragment tab = sports(main);
        ((ViewPager) tab.getView().findViewById(R.id.viewPager)).setCurrentItem(type);
        if (type == 4) {
            return null;
        }
        // A one-element array lets the lambda hand its result out, since captured locals must be
        // effectively final.
        final View[] page = new View[1];
        waitFor(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                // Matches on the fragment's "type" argument rather than its pager position, and
                // only once its view exists.
                if (f instanceof SportsTypeFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Taps a period tab of a statistics screen: 0 week, 1 month, 2 year, 3 all. */
    private static void period(android.app.Activity screen, final int tab) throws Exception {
        final RecyclerView tabs = screen.findViewById(R.id.top_recycler_view);
        answers(); // the screen's last load lands first: the code doesn't drop a late answer
        // A tab's view holder exists only after the tab list is laid out, so the test waits for
        // it.
        waitFor(() -> tabs.findViewHolderForAdapterPosition(tab) != null);
        click(tabs.findViewHolderForAdapterPosition(tab).itemView.findViewById(R.id.title_tv));
    }

    /** Drags a wheel by rows (positive: to later items), as a finger does. */
    private static void turn(View wheel, int rows) {
        // One row is 16 sp × 2.2, cut to whole pixels; at a scale of 1 that is 35.2, which becomes
        // 35 px.
        float row = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                wheel.getResources().getDisplayMetrics()) * 2.2f);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0));
        // Moving up (smaller y) goes to later items. For example, rows = −3 with a 35 px row gives
        // y = 500 + 105 = 605.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 500 - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, 500 - rows * row, 0));
    }

    private static SportsFragment sports(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SportsFragment) {
                return (SportsFragment) f;
            }
        }
        // Fails the test when main holds no SportsFragment.
        throw new AssertionError("no sports tab");
    }

    /**
     * Waits until a child of the given type has a view; when several match, the last one in the
     * manager's list is returned.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) throws Exception {
        final Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }


    private static JsonObject last(List<JsonObject> rows) {
        // Throws on an empty list, so the caller expects at least one saved record.
        return rows.get(rows.size() - 1);
    }

    /** Seconds of the timer's "HH:mm:ss". */
    private static long seconds(String time) {
        String[] parts = time.split(":");
        // Needs exactly three numeric parts. For example, "00:02:15" gives 0 + 120 + 15 = 135.
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }

    /** Signs in with GPS on; the workout screen asks for all of the app's permissions, allowed before. */
    private static void readyToRun() throws Exception {
        signIn();
        deviceLocation();
        // Granted before the workout screen opens, so its permission request finds them already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
    }
}
