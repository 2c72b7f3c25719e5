/*
 * Covers the mine tab, the info page and the profile editor against user 1's record on GymServer.
 * Edits are made through dialogs and wheel pickers and reach the server only when the user leaves
 * by the title bar's back icon and confirms the save dialog. Other tests pick interest labels,
 * check that a blank nickname is refused, check that an unchanged profile closes without a save
 * dialog, and check that back works before the profile has loaded. pick() drives a WheelPicker
 * with synthetic drags and retries until the wanted row is selected.
 */
package cn.ralvefen.zhihuijianshenfang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.SelectAddressActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MyInfoActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.PersonalDataActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.SelectInterestActivity;
import cn.ralvefen.zhihuijianshenfang.mine.fragment.MineFragment;
import gymserver.GymServer;
import gymserver.Json;

/** Personal centre: the mine tab, the info page and the profile editor. */
public class PersonalCentreJobsTest extends JobTest {


    @Test
    public void mineTabShowsUserAndProfileEditsAreSavedOnBack() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        // The fifth item of the bottom indicator opens the mine tab.
        click(((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(4));
        View tab = null;
        // tab changes only when the fragment is a MineFragment, so other fragments in the list
        // leave it alone; mine is an effectively final copy for the lambda.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof MineFragment ? f.getView() : tab;
        }
        View mine = tab;
        // The newline after the nickname makes it match as a whole line of screen text, not as the
        // start of a longer one.
        waitFor(() -> screenText(mine).contains("张健身\n") && screenText(mine).contains("Lv.2"));

        click(mine.findViewById(R.id.ll_user_info));
        MyInfoActivity info = next(MyInfoActivity.class);
        waitFor(() -> "2".equals(text(info, R.id.tv_level)) && "张健身".equals(text(info, R.id.tv_nickname)));

        click(info, R.id.bt_modify);
        PersonalDataActivity data = next(PersonalDataActivity.class);
        waitFor(() -> "178".equals(text(data, R.id.tv_stature)));
        assertEquals("男", text(data, R.id.tv_gender));

        click(data, R.id.ll_nick_name);
        Dialog nickname = ShadowDialog.getLatestDialog();
        ((TextView) nickname.findViewById(R.id.et_nick_name)).setText("  张三丰 ");
        click(nickname.findViewById(R.id.btn_affirm));
        click(data, R.id.ll_gender);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_woman));
        click(data, R.id.ll_stature);
        // 50 rows on from the stature wheel's position, which the check below expects to read 180;
        // weight moves 35 rows to 65.
        pick(ShadowDialog.getLatestDialog(), R.id.WheelPicker, 50);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_tv));
        click(data, R.id.ll_weight);
        pick(ShadowDialog.getLatestDialog(), R.id.WheelPicker, 35);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_tv));
        click(data, R.id.date_ll);
        // Moving back 30 rows on the year wheel while month and day stay gives today's date 30
        // years earlier, which the next lines compute.
        pick(ShadowDialog.getLatestDialog(), R.id.WheelYearPicker, -30);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.affirm_tv));
        Calendar today = Calendar.getInstance();
        // Locale.ROOT keeps the digits ASCII and the format yyyy-MM-dd whatever the default locale
        // is.
        String birthday = String.format(Locale.ROOT, "%d-%02d-%02d", today.get(Calendar.YEAR) - 30,
                today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        assertEquals("张三丰", text(data, R.id.tv_nick_name));
        assertEquals("180", text(data, R.id.tv_stature));
        assertEquals("65", text(data, R.id.tv_weight));

        // Leaving with changes asks whether to save; confirming with sure sends the whole profile
        // at once.
        click(((TitleBar) data.findViewById(R.id.tb_personal_data)).leftImage);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitFor(data::isFinishing);
        assertEquals("保存成功", toast());
        JsonObject user = GymServer.state().user(1);
        assertEquals("张三丰", Json.str(user, "nickname"));
        // sex 2 is the woman option chosen above; height and weight are stored as strings, not
        // numbers.
        assertEquals(2, Json.i(user, "sex"));
        assertEquals("180", Json.str(user, "height"));
        assertEquals("65", Json.str(user, "weight"));
        assertEquals(birthday, Json.str(user, "birthday"));
    }

    @Test
    public void interestsArePickedAndSaved() throws Exception {
        signIn();
        PersonalDataActivity data = open(PersonalDataActivity.class);
        waitFor(() -> "178".equals(text(data, R.id.tv_stature)));
        click(data, R.id.ll_labels);
        SelectInterestActivity interests = next(SelectInterestActivity.class);
        click(interests, R.id.btn_affirm);
        // Confirming with nothing picked shows the choose-a-label message, and the screen stays
        // open.
        assertEquals(interests.getString(R.string.qingxuanzebiaoqian), toast());

        RecyclerView labels = (RecyclerView) interests.findViewById(R.id.rv_label);
        // Rows 1 and 2 are picked; the saved interest joins their names with a comma.
        click(row(labels, 1));
        click(row(labels, 2));
        RecyclerView picked = (RecyclerView) interests.findViewById(R.id.rv_select_label);
        assertEquals(2, picked.getAdapter().getItemCount());
        click(interests, R.id.btn_affirm);
        waitFor(interests::isFinishing);
        assertEquals("瑜伽,游泳", Json.str(GymServer.state().user(1), "interest"));
    }

    @Test
    public void blankNicknameIsRefusedAndUnchangedProfileLeavesWithoutSaving() throws Exception {
        signIn();
        PersonalDataActivity data = open(PersonalDataActivity.class);
        waitFor(() -> "张健身".equals(text(data, R.id.tv_nick_name)));
        click(data, R.id.ll_nick_name);
        Dialog nickname = ShadowDialog.getLatestDialog();
        ((TextView) nickname.findViewById(R.id.et_nick_name)).setText("   ");
        click(nickname.findViewById(R.id.btn_affirm));
        assertEquals(data.getString(R.string.qingshurunicheng), toast());
        // A blank nickname keeps the dialog open; it is dismissed by hand so that it does not
        // cover what follows.
        assertTrue(nickname.isShowing());
        nickname.dismiss();

        // Visiting the address screen does not count as a profile change.
        click(data, R.id.ll_shipping_address);
        next(SelectAddressActivity.class);

        click(((TitleBar) data.findViewById(R.id.tb_personal_data)).leftImage);
        assertTrue(data.isFinishing());
        // With nothing changed, back finishes at once; the latest dialog is still the nickname
        // one, which shows that no save dialog appeared.
        assertEquals(nickname, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backBeforeTheProfileLoadsLeavesTheEditor() throws Exception {
        signIn();
        // the stand-in answers nothing while its state is held
        synchronized (GymServer.state()) {
            // Every step inside the block runs before any profile reply, so the editor has to
            // finish on back with no data loaded.
            PersonalDataActivity data = open(PersonalDataActivity.class);
            click(((TitleBar) data.findViewById(R.id.tb_personal_data)).leftImage);
            assertTrue(data.isFinishing());
        }
    }

    /** Drags the dialog's wheel up until it shows the item that many rows below its first pick. */
    private static void pick(Dialog dialog, int id, int items) {
        WheelPicker wheel = (WheelPicker) dialog.findViewById(id);
        // The target is relative to the wheel's position when called, not an absolute index.
        int target = wheel.getCurrentItemPosition() + items;
        // a row of the wheel is about two lines of its 16sp text
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                wheel.getResources().getDisplayMetrics()) * 2.2f;
        // Up to five drags: a drag can land a row off, so each pass measures again from the
        // current position; the assertion after the loop fails if the wheel is still off.
        for (int i = 0; i < 5 && wheel.getCurrentItemPosition() != target; i++) {
            // Going further down the list needs a negative dy, an upward drag: moving 50 items
            // with rows of r pixels gives dy = -50r.
            float dy = (wheel.getCurrentItemPosition() - target) * row;
            long t = SystemClock.uptimeMillis();
            // Each drag starts at (10, 100) inside the wheel, with events 10 ms apart so the down,
            // move and up form one gesture.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
        }
        assertEquals(target, wheel.getCurrentItemPosition());
    }
}
