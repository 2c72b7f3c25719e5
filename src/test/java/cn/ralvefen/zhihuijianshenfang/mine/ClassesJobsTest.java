/*
 * Tests booking and cancelling a private lesson through the course centre, and the checks that
 * stop a booking without a place or a time. The first test follows one booking from start to end.
 * It books from the centre's second tab, then picks a place in PlaceClassDialog. It then picks
 * tomorrow's second time slot in a dialog fragment that has one page per day. Finally it finds the
 * new row in AboutClassActivity and cancels it. GymServer's appointments table is read directly to
 * confirm what was saved and that cancelling sets classStatus to 2.
 */
package cn.ralvefen.zhihuijianshenfang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.activity.AboutClassActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.CourseCenterActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MakeAppointmentActivity;
import cn.ralvefen.zhihuijianshenfang.mine.widget.PlaceClassDialog;
import gymserver.GymServer;

/** Classes and appointments: the course centre's tabs, booking a lesson, cancelling it. */
public class ClassesJobsTest extends JobTest {

    @Test
    public void bookLessonOfBoughtClassThenCancelIt() throws Exception {
        signIn();
        CourseCenterActivity centre = open(CourseCenterActivity.class);
        // Both bought courses must appear somewhere in the window before the tabs are used.
        waitFor(() -> screenText(centre.getWindow().getDecorView()).contains("减脂塑形私教课"));
        assertTrue(screenText(centre.getWindow().getDecorView()).contains("晨间瑜伽"));

        ViewPager pager = centre.findViewById(R.id.view_pager);
        // Moves to the second tab; getChildAt(1) below takes the pager's second child to be that
        // tab's page.
        pager.setCurrentItem(1);
        RecyclerView coachList = pager.getChildAt(1).findViewById(R.id.rv_my_equipment);
        click(row(coachList, 0).findViewById(R.id.btn_affirm));
        MakeAppointmentActivity make = next(MakeAppointmentActivity.class);
        assertEquals("减脂塑形私教课", text(make, R.id.tv_content));

        click(make, R.id.fl_site);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlaceClassDialog);
        Dialog places = ShadowDialog.getLatestDialog();
        // Confirming without choosing keeps the dialog's preselected place, which the page then
        // shows as 中关村店.
        click(places.findViewById(R.id.tv_confirm));
        assertEquals("中关村店", text(make, R.id.tv_class_place));

        click(make, R.id.fl_time);
        answers(); // every day's page has loaded: a late answer to a closed page would crash it
        // The time picker is taken as the first fragment on the activity's fragment manager.
        DialogFragment times = (DialogFragment) make.getSupportFragmentManager().getFragments().get(0);
        ViewPager days = times.getDialog().findViewById(R.id.viewPager);
        days.setCurrentItem(1);
        // Idling the main looper lets the ViewPager attach the second day's fragment before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Child fragment 1 is the second day's page, tomorrow, which matches the date checked
        // below.
        Fragment second = times.getChildFragmentManager().getFragments().get(1);
        RecyclerView slots = second.getView().findViewById(R.id.recyclerView);
        // More than one slot must load, because row 1 is the one chosen.
        waitFor(() -> slots.getAdapter().getItemCount() > 1);
        View slot = row(slots, 1);
        String slotTime = ((TextView) slot.findViewById(R.id.tv_time)).getText().toString();
        click(slot);
        answers();
        click(times.getDialog().findViewById(R.id.tv_confirm));
        String tomorrow = LocalDate.now().plusDays(1).toString();
        // The page shows the date and the slot's time joined by one space.
        assertEquals(tomorrow + " " + slotTime, text(make, R.id.tv_class_time));

        click(make, R.id.btn_make_appoinment);
        waitFor(make::isFinishing);
        // Success shows the app's own toast view, so shownToast reads its text view instead of
        // using toast().
        assertEquals("约课成功\n请按时参加训练", shownToast());
        JsonObject booked = null;
        // The loop leaves booked as the table's last appointment, taken to be the one just made;
        // on an empty table booked stays null.
        for (JsonObject a : GymServer.state().table("appointments")) {
            booked = a;
        }
        assertEquals(tomorrow, booked.get("date").getAsString());
        assertEquals(slotTime, booked.get("timeName").getAsString());
        // 12 is the place id saved for the place chosen in the dialog; classStatus 0 is the state
        // shown as 进行中 below.
        assertEquals(12, booked.get("storeAddrId").getAsInt());
        assertEquals(0, booked.get("classStatus").getAsInt());

        click(((TitleBar) centre.findViewById(R.id.tb_stores_community)).rightText);
        AboutClassActivity mine = next(AboutClassActivity.class);
        RecyclerView classes = mine.findViewById(R.id.rv_about_class);
        String when = tomorrow + " " + slotTime;
        // Called for its effect on the list, not its result, before rowAt scans the laid-out
        // children.
        row(classes, 0);
        View bookedRow = rowAt(classes, when);
        assertEquals("进行中", ((TextView) bookedRow.findViewById(R.id.tv_state)).getText().toString());
        click(bookedRow.findViewById(R.id.btn_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消该课程？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        click(confirm.findViewById(R.id.sure));
        final JsonObject cancelled = booked;
        // Waits for the server's record to turn cancelled first, then for the list to show 已取消.
        waitFor(() -> cancelled.get("classStatus").getAsInt() == 2);
        waitFor(() -> {
            row(classes, 0);
            return "已取消".equals(((TextView) rowAt(classes, when).findViewById(R.id.tv_state)).getText().toString());
        });
    }

    @Test
    public void bookingNeedsPlaceThenTime() throws Exception {
        signIn();
        MakeAppointmentActivity make = open(MakeAppointmentActivity.class,
                MakeAppointmentActivity.getNewIntent(RuntimeEnvironment.getApplication(), "1", "减脂塑形私教课", 2, "1"));
        // Counted so the end of the test can prove that neither refused attempt saved an
        // appointment.
        int before = GymServer.state().table("appointments").size();
        click(make, R.id.btn_make_appoinment);
        // With neither chosen, the place is the first thing asked for; the time is asked for only
        // once a place is set.
        assertEquals("请选择上课地点", toast());

        click(make, R.id.fl_site);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlaceClassDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        click(make, R.id.btn_make_appoinment);
        assertEquals("请选择上课时间", toast());
        settle(300);
        assertEquals(before, GymServer.state().table("appointments").size());
    }

    /** The booking row laid out that shows this class time. */
    private static View rowAt(RecyclerView list, String time) {
        // Only the children laid out now are scanned, not the adapter's items, so a row off screen
        // counts as missing and ends in an AssertionError naming the time.
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (((TextView) r.findViewById(R.id.tv_time)).getText().toString().equals(time)) {
                return r;
            }
        }
        throw new AssertionError("no row shows " + time);
    }

    /** The text of the app's own toast view (ToastUtil.showToast2). */
    private static String shownToast() {
        // getView() is the toast's custom layout, and tv_content holds its message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

}
