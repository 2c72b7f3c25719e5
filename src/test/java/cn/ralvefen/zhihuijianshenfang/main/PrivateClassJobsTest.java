/*
 * Follows a private-class purchase from a coach's page to an order that is never paid. buyScreen
 * opens the coach page directly and taps its only class, then that class's pay button, to reach
 * BuyClassActivity. The tests step the lesson count, pick a place through ClassPlaceActivity and
 * pick a first time in a dialog of day pages. They then choose a pay way and check the last row of
 * the server's orders table. Results between screens are delivered by hand with receiveResult, and
 * each test ends by asserting that no further activity was started.
 */
package cn.ralvefen.zhihuijianshenfang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.activity.BuyClassActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ClassDetailActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ClassPlaceActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CoachDetailActivity;
import cn.ralvefen.zhihuijianshenfang.main.fragment.ClassTimeFragment;
import gymserver.GymServer;
import gymserver.Json;
import gymserver.State;

/** Private classes: a coach's class, lessons, place and first time, the order (never paid here). */
public class PrivateClassJobsTest extends HomeTabSteps {

    @Test
    public void buySixLessonsAtAPlaceAndTimeLeavesAnUnpaidOrder() throws Exception {
        signIn();
        BuyClassActivity buy = buyScreen();
        // The count starts at the class's minimum of five lessons, so subtracting leaves it at 5.
        // Adding makes it 6, and the total of 1800.00 means 300.00 per lesson (6 × 300 = 1800).
        assertEquals("5", text(buy, R.id.tv_num));
        click(buy, R.id.tv_subtract);
        assertEquals("5", text(buy, R.id.tv_num));
        click(buy, R.id.tv_add);
        assertEquals("￥1800.00", text(buy, R.id.tv_total_price));

        click(buy, R.id.ll_place);
        // The buy screen's request intent is kept because receiveResult must be given that same
        // request to route the place back to it.
        Intent request = shadowOf(buy).peekNextStartedActivityForResult().intent;
        ClassPlaceActivity place = next(ClassPlaceActivity.class);
        RecyclerView places = place.findViewById(R.id.recycler);
        waitFor(() -> count(places) == 1);
        click(row(places, 0));
        click(place, R.id.common_tb_right_text);
        // The place screen's result intent, set by its confirm button, is handed back to the buy
        // screen as an OK result.
        shadowOf(buy).receiveResult(request, Activity.RESULT_OK, shadowOf(place).getResultIntent());
        assertEquals("中关村店", text(buy, R.id.class_place_tv));
        click(buy, R.id.tv_pay);
        // A place alone is not enough: paying still stops at the missing first lesson time.
        assertEquals("请首次上课时间！", toast());

        // the first lesson: tomorrow's first slot of the coach
        click(buy, R.id.ll_first_time);
        DialogFragment times = timeDialog(buy);
        // Page 1 is tomorrow (page 0 is today); the coach has four slots there, and the first is
        // picked.
        RecyclerView slots = dayPage(times, 1);
        waitFor(() -> count(slots) == 4);
        click(row(slots, 0));
        answers();
        click(times.getDialog().findViewById(R.id.tv_confirm));
        // Adds 86,400,000 ms (one day) to now and keeps the first ten characters of the formatted
        // time, which the screen shows ahead of the slot's hours.
        String tomorrow = State.format(System.currentTimeMillis() + 86400000L).substring(0, 10);
        assertEquals(tomorrow + " 10:00-11:00", text(buy, R.id.class_time_tv));

        click(buy, R.id.tv_pay);
        Dialog payWay = ShadowDialog.getLatestDialog();
        // The pay-way dialog shows the same total as the buy screen.
        assertEquals("￥1800.00", ((android.widget.TextView) payWay.findViewById(R.id.tv_price)).getText().toString());
        click(payWay.findViewById(R.id.item_ali_pay));
        click(payWay.findViewById(R.id.tv_confirm));

        // the server's order: unpaid; Alipay answers that the user cancelled
        waitFor(() -> "用户取消".equals(toast()));
        JsonObject order = lastOrder();
        // The order is stored as type 2 and status 0 (unpaid). The six lessons are kept as the
        // string "6" at 1800.0, along with the picked place and time.
        assertEquals(2, Json.i(order, "orderType"));
        assertEquals(0, Json.i(order, "status"));
        assertEquals("6", Json.str(order, "buyCount"));
        assertEquals(1800.0, Json.d(order, "paySum"), 0.001);
        assertEquals("中关村店", Json.str(order, "storeName"));
        assertEquals(tomorrow + " 10:00-11:00", Json.str(order, "firstClassTime"));
        // Nothing was started after the cancelled payment, so no paid or result screen opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void timeMustBePickedAndOtherPayWaysLeaveTheOrderUnpaid() throws Exception {
        signIn();
        BuyClassActivity buy = buyScreen();

        // the dialog wants a slot picked before it closes
        click(buy, R.id.ll_first_time);
        DialogFragment times = timeDialog(buy);
        // Today's four slots are waited for so that confirm is pressed on a loaded page with
        // nothing picked.
        waitFor(() -> count(dayPage(times, 0)) == 4);
        answers();
        click(times.getDialog().findViewById(R.id.tv_confirm));
        assertEquals("请选择上课时间", toast());
        // Cancel closes the time dialog so the buy screen can be tapped again.
        click(times.getDialog().findViewById(R.id.tv_cancel));

        // no place: no first time is asked; the wallet (first choice) is refused by the server
        int orders = GymServer.state().table("orders").size();
        click(buy, R.id.tv_pay);
        // Confirming without choosing a way uses the wallet, the dialog's first choice.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> "暂不支持余额支付，订单仍为待付款".equals(toast()));
        assertEquals(0, Json.i(lastOrder(), "status"));
        // No slot was picked, so the order carries an empty first class time.
        assertEquals("", Json.str(lastOrder(), "firstClassTime"));
        // WeChat: the request goes to the SDK, no WeChat app answers; nothing reports paid
        click(buy, R.id.tv_pay);
        Dialog payWay = ShadowDialog.getLatestDialog();
        click(payWay.findViewById(R.id.item_weixin_pay));
        click(payWay.findViewById(R.id.tv_confirm));
        // The wait covers both new orders; the extra second of settle leaves room for any late
        // paid report before status is checked.
        waitFor(() -> GymServer.state().table("orders").size() == orders + 2);
        settle(1000);
        assertEquals(0, Json.i(lastOrder(), "status"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** 李教练's page (nothing in the app links it: opened directly), his class, the buy screen. */
    private static BuyClassActivity buyScreen() throws Exception {
        CoachDetailActivity coach = open(CoachDetailActivity.class,
                CoachDetailActivity.getIntent(RuntimeEnvironment.getApplication(), "2", 2));
        RecyclerView classes = coach.findViewById(R.id.class_recyclerView);
        waitFor(() -> count(classes) == 1);
        click(row(classes, 0));
        ClassDetailActivity detail = next(ClassDetailActivity.class);
        // The class detail loads from the server, so the title is waited for before the minimum
        // lesson count is read.
        waitFor(() -> "减脂塑形私教课".equals(text(detail, R.id.tv_title)));
        assertEquals("5节起售", text(detail, R.id.tv_class_num));
        click(detail, R.id.tv_pay);
        return next(BuyClassActivity.class);
    }

    private static DialogFragment timeDialog(BuyClassActivity buy) throws Exception {
        answers(); // every day's page has loaded: a late answer to a closed page would crash it
        // Returns the first DialogFragment attached to the buy screen, or fails the test with an
        // AssertionError when there is none.
        for (Fragment f : buy.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        throw new AssertionError("no time dialog");
    }

    /** The slots of one day's page (0 today), that page shown. */
    private static RecyclerView dayPage(DialogFragment times, int day) throws Exception {
        // The pager is moved to the day first so that its page is shown, and the wait lasts until
        // that page has a view holding the slot list.
        ViewPager pager = times.getDialog().findViewById(R.id.viewPager);
        pager.setCurrentItem(day);
        ClassTimeFragment page = (ClassTimeFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(day);
        waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.recyclerView);
    }

    private static JsonObject lastOrder() {
        // The newest order is the table's last row; an empty table would make get(-1) throw.
        List<JsonObject> orders = GymServer.state().table("orders");
        return orders.get(orders.size() - 1);
    }
}
