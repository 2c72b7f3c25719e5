/*
 * Takes a newly signed-in member through PerfectInformationActivity and InterestActivity. It
 * checks both the on-screen checks and what ends up in the member's server record. Each test
 * passes its own openId to signInNew, so it can read its own record back with
 * GymServer.state().find. The first test fills every field and picks two interest labels. The
 * second hits each check toast in order, and the third skips both screens through the title bar's
 * right text.
 */
package cn.ralvefen.zhihuijianshenfang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.WelcomeActivity;
import cn.ralvefen.zhihuijianshenfang.login.activity.InterestActivity;
import cn.ralvefen.zhihuijianshenfang.login.activity.PerfectInformationActivity;
import cn.ralvefen.zhihuijianshenfang.login.widget.DateDialog;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;
import gymserver.GymServer;

/** Complete the profile: PerfectInformationActivity, InterestActivity, then WelcomeActivity. */
public class ProfileJobsTest extends JobTest {

    @Test
    public void completeProfileAndPickInterests() throws Exception {
        signInNew("profile-openid");
        PerfectInformationActivity perfect = open(PerfectInformationActivity.class);
        click(perfect, R.id.tv_woman);
        // Tapping the birth row opens a DateDialog, which is fetched as the latest dialog shown.
        click(perfect, R.id.fl_birth);
        DateDialog dialog = (DateDialog) ShadowDialog.getLatestDialog();
        WheelYearPicker years = dialog.findViewById(R.id.WheelYearPicker);
        // Dragging down by half the wheel's height turns the year wheel back to an earlier year,
        // which the assertion below requires to be before the current year.
        drag(years, years.getHeight() / 2f);
        // The chosen date is read from the wheels themselves, so the expected strings don't depend
        // on the date the dialog opened on.
        int year = years.getCurrentYear();
        int month = ((WheelMonthPicker) dialog.findViewById(R.id.WheelMonthPicker)).getCurrentMonth();
        int day = ((WheelDayPicker) dialog.findViewById(R.id.WheelDayPicker)).getCurrentDay();
        assertTrue(year < Calendar.getInstance().get(Calendar.YEAR));
        click(dialog.findViewById(R.id.affirm_tv));
        // The screen shows the date unpadded, e.g. 1999-3-7, while the server record checked later
        // holds it zero-padded as 1999-03-07.
        assertEquals(year + "-" + month + "-" + day, text(perfect, R.id.tv_selector_birth));
        type(perfect, R.id.et_stature, "165");
        // the weight in whole kilograms, as the app reads it: the keyboard's point isn't taken
        EditText weight = perfect.findViewById(R.id.et_weight);
        // Key events for "52." are sent one at a time, so the field handles each character as it
        // would from a keyboard; the point is dropped and 52 remains.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("52.".toCharArray())) {
            weight.dispatchKeyEvent(key);
        }
        assertEquals("52", weight.getText().toString());
        click(perfect, R.id.btn_affirm);

        InterestActivity interest = next(InterestActivity.class);
        assertEquals("52", UserHelper.get().getWeight());
        JsonObject member = GymServer.state().find("users", "openId", "profile-openid");
        // The woman option tapped earlier is stored on the server as sex 2.
        assertEquals(2, member.get("sex").getAsInt());
        assertEquals(String.format(Locale.ROOT, "%d-%02d-%02d", year, month, day), member.get("birthday").getAsString());
        assertEquals("165", member.get("height").getAsString());
        assertEquals("52", member.get("weight").getAsString());

        RecyclerView labels = interest.findViewById(R.id.rv_label);
        // The labels arrive after the screen opens. Waiting for the holder at position 2 means
        // positions 1 and 2 can both be clicked.
        waitFor(() -> labels.findViewHolderForAdapterPosition(2) != null);
        // One label is shown per hobby the server holds.
        assertEquals(GymServer.state().hobbies.size(), labels.getAdapter().getItemCount());
        click(labels.findViewHolderForAdapterPosition(1).itemView);
        click(labels.findViewHolderForAdapterPosition(2).itemView);
        click(interest, R.id.btn_affirm);
        next(WelcomeActivity.class);
        assertEquals("保存成功", toast());
        // Picked labels are saved as the server's hobbies at those positions, joined by a comma in
        // tap order: with hobbies a, b, c, tapping 1 then 2 gives "b,c".
        assertEquals(GymServer.state().hobbies.get(1) + "," + GymServer.state().hobbies.get(2),
                member.get("interest").getAsString());
        // After saving, the welcome screen goes on to MainActivity because the member is still
        // signed in.
        settle(3500);
        next(MainActivity.class);
    }

    @Test
    public void profileChecksBirthHeightAndWeightInTurn() throws Exception {
        signInNew("profile-checks-openid");
        PerfectInformationActivity perfect = open(PerfectInformationActivity.class);
        // Man is selected by default, and the two options exclude each other.
        assertTrue(perfect.findViewById(R.id.tv_man).isSelected());
        click(perfect, R.id.tv_man);
        assertTrue(perfect.findViewById(R.id.tv_woman).isSelected());
        assertFalse(perfect.findViewById(R.id.tv_man).isSelected());

        // Each affirm stops at the first missing field, in the order birth, height, weight.
        click(perfect, R.id.btn_affirm);
        assertEquals(perfect.getString(R.string.qingshuruchushengriqi), toast());
        click(perfect, R.id.fl_birth);
        // Cancelling the dialog leaves the birth text empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv));
        assertEquals("", text(perfect, R.id.tv_selector_birth));
        click(perfect, R.id.fl_birth);
        // Confirming without dragging still fills a birth date, so the next affirm moves on to
        // height.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.affirm_tv));
        click(perfect, R.id.btn_affirm);
        assertEquals(perfect.getString(R.string.qingshurushengao), toast());
        type(perfect, R.id.et_stature, "170");
        click(perfect, R.id.btn_affirm);
        assertEquals(perfect.getString(R.string.qingshurutizhong), toast());
        // Nothing reaches the server until every check passes: the record's height is still empty
        // although 170 was typed.
        assertEquals("", GymServer.state().find("users", "openId", "profile-checks-openid").get("height").getAsString());
    }

    @Test
    public void interestsNeedOneLabelAndBothStepsCanBeSkipped() throws Exception {
        signInNew("profile-skip-openid");
        PerfectInformationActivity perfect = open(PerfectInformationActivity.class);
        // The title bar's right text skips the profile screen without saving it.
        click(((TitleBar) perfect.findViewById(R.id.tb_perfect_information)).rightText);
        InterestActivity interest = next(InterestActivity.class);
        RecyclerView labels = interest.findViewById(R.id.rv_label);
        waitFor(() -> labels.getAdapter().getItemCount() > 0);
        // Confirming with no label selected is refused with a toast.
        click(interest, R.id.btn_affirm);
        assertEquals(interest.getString(R.string.qingxuanzexingqubiaoqian), toast());

        // Skipping interests goes to WelcomeActivity, finishes the screen and leaves the stored
        // interest empty.
        click(((TitleBar) interest.findViewById(R.id.tb_interest)).rightText);
        next(WelcomeActivity.class);
        assertTrue(interest.isFinishing());
        assertEquals("", GymServer.state().find("users", "openId", "profile-skip-openid").get("interest").getAsString());
    }

    /** A finger drawn down the wheel: it turns back to earlier items. */
    private static void drag(View wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        // Starting a quarter of the way down leaves room for a drag of up to three quarters of the
        // height inside the view; the caller uses half.
        float y = wheel.getHeight() / 4f;
        // Down, move and up share the down time t and are 100 ms apart, forming one gesture. The
        // up lands where the move ended, so the wheel stays at the dragged position.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
