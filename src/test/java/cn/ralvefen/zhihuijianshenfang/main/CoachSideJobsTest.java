/*
 * Drives the coach side of the app against GymServer: applying to be a coach, the coach workbench
 * (classes, weekly times, sites, bookings and orders) and earnings with Alipay withdrawal. Tests
 * fill forms through the real views, tap wheel pickers by touch, and feed picked photos back as
 * the image picker's result. Each step waits until the server's state matches. Some setup is sent
 * straight through MainHttp or MineHttp, or written into GymServer's state, to reach cases the
 * screens alone cannot make. coachHome and coachStatus open the coach page with the status the
 * server returns, the same way the home page does.
 */
package cn.ralvefen.zhihuijianshenfang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.main.activity.AddCoachCourseActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.AddCoachStoreResultActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.AddSiteActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.AliAccountNumberActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ApplyCoachActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ApplyCoachTrueActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CoachActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CoachCourseActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CoachOrderActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CoachOrderDetailActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CoachTimeActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CompileAccountNumberActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.EarningsActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.SiteActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.SubscribeClassActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.WithdrawalRecordActivity;
import cn.ralvefen.zhihuijianshenfang.main.bean.CheckCoachStatusBean;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.activity.AliWithdrawActivity;
import cn.ralvefen.zhihuijianshenfang.shop.bean.CreateOrderBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;
import gymserver.GymServer;
import gymserver.Json;
import gymserver.State;

/** Become a coach, the coach's workbench, the coach's earnings. */
public class CoachSideJobsTest extends JobTest {

    /** These tests apply, add classes, times and sites and withdraw: each starts from the seed. */

    /** The user has allowed the camera, as the photo slots ask. */
    @Before
    public void cameraAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void memberAppliesToBecomeACoach() throws Exception {
        signInNew("wx-coach-applicant");
        ApplyCoachActivity apply = open(ApplyCoachActivity.class);
        type(apply, R.id.name_edit, "赵教练");
        type(apply, R.id.phone_edit, "13900005555");
        type(apply, R.id.ic_card_edit, "44010619900101001X");
        click(apply, R.id.sex_ll);
        // A tap one row below the wheel's middle picks its second option. The form shows the
        // female label and the server stores sex 2.
        tapWheel(ShadowDialog.getLatestDialog().findViewById(R.id.WheelPicker), 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_tv));
        assertEquals("女", text(apply, R.id.sex_tv));
        click(apply, R.id.city_ll);
        // Moving the province wheel two rows gives the province and city shown after confirm. The
        // years wheel moved two rows gives "3".
        tapWheel(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_provice), 2);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals("广东省广州市天河区", text(apply, R.id.city_tv));
        click(apply, R.id.time_ll);
        tapWheel(ShadowDialog.getLatestDialog().findViewById(R.id.WheelPicker), 2);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_tv));
        assertEquals("3", text(apply, R.id.time_tv));
        // Each photo slot takes one upload, so the three calls leave three new files on the
        // server.
        photo(apply, R.id.card_top_img);
        photo(apply, R.id.card_botton_img);
        photo(apply, R.id.qualification_top_img);

        click(apply, R.id.shop_ll);
        AddSiteActivity sites = next(AddSiteActivity.class);
        RecyclerView stores = sites.findViewById(R.id.recycler_view);
        waitFor(() -> stores.getAdapter().getItemCount() == 4);
        // Selecting store rows 0 and 2 is stored as storeAddrIds [11,13].
        click(row(stores, 0).findViewById(R.id.select_fl));
        click(row(stores, 2).findViewById(R.id.select_fl));
        click(sites.findViewById(R.id.TitleBar).findViewById(R.id.common_tb_right_text));
        assertTrue(sites.isFinishing());
        // The site picker finishes itself with a result. That result is handed to the form by
        // hand, keyed by the picker's own intent.
        shadowOf(apply).receiveResult(sites.getIntent(), shadowOf(sites).getResultCode(), shadowOf(sites).getResultIntent());

        click(apply, R.id.save_tv);
        ApplyCoachTrueActivity done = next(ApplyCoachTrueActivity.class);
        assertEquals("资料提交成功！", text(done, R.id.title_tv));
        // A new application is stored with status 0 and an uploaded diploma path.
        JsonObject coach = GymServer.state().find("coaches", "coachName", "赵教练");
        assertEquals(0, Json.i(coach, "status"));
        assertEquals(2, Json.i(coach, "sex"));
        assertEquals("广东省广州市天河区", Json.str(coach, "province"));
        assertEquals("3", Json.str(coach, "employTime"));
        assertEquals("[11,13]", coach.get("storeAddrIds").toString());
        assertTrue(Json.str(coach, "diplomaImgUrl").contains("/uploads/"));
    }

    @Test
    public void applicationFormChecksEachFieldAndARefusedOneIsSentAgain() throws Exception {
        signInNew("wx-coach-refused");
        ApplyCoachActivity form = open(ApplyCoachActivity.class);
        // The form checks its fields one by one, and each save shows only the first missing item.
        // A 10-digit phone number is refused as missing.
        click(form, R.id.save_tv);
        assertEquals("请输入您的姓名", toast());
        type(form, R.id.name_edit, "钱教练");
        type(form, R.id.phone_edit, "1390000666");
        click(form, R.id.save_tv);
        assertEquals("请输入您的手机号码", toast());
        type(form, R.id.phone_edit, "13900006666");
        click(form, R.id.save_tv);
        assertEquals("请选择性别", toast());
        click(form, R.id.sex_ll);
        // Confirming a picker without moving the wheel takes its first option, as the reloaded
        // form later shows male and the chosen city.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_tv));
        click(form, R.id.save_tv);
        assertEquals("请选择所在城市", toast());
        click(form, R.id.city_ll);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        click(form, R.id.save_tv);
        assertEquals("请输入身份证号码", toast());
        type(form, R.id.ic_card_edit, "110101199001011234");
        click(form, R.id.save_tv);
        assertEquals("请选择身份证正面", toast());

        // an application sent earlier, which the back office refused
        final boolean[] sent = new boolean[1];
        // The form stops at the photo check, so the earlier application is sent straight through
        // MainHttp with sex 1 and three image URLs.
        MainHttp.get().applyCoach("钱教练", "13900006666", 1, "北京市北京市东城区", "110101199001011234", "http://img.example/a.png",
                "http://img.example/b.png", "5", "http://img.example/c.png", "2", new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        sent[0] = true;
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        throw new AssertionError(message);
                    }
                });
        waitFor(() -> sent[0]);
        JsonObject application = GymServer.state().find("coaches", "coachName", "钱教练");
        // The refusal is written into the server's row: status 2 and a reason. The result page
        // then reads them back through coachStatus.
        application.addProperty("status", 2);
        application.addProperty("result", "资质证书不清晰，请重新上传");

        ApplyCoachTrueActivity refused = open(ApplyCoachTrueActivity.class,
                ApplyCoachTrueActivity.newIntent(RuntimeEnvironment.getApplication(), coachStatus()));
        assertEquals("您的资料审核不通过！", text(refused, R.id.title_tv));
        assertEquals("资质证书不清晰，请重新上传", text(refused, R.id.context_tv));
        click(refused, R.id.updata_tv);
        ApplyCoachActivity again = next(ApplyCoachActivity.class);
        // Resend opens the form filled from the stored application. The wait lasts until the name
        // field is filled.
        waitFor(() -> text(again, R.id.name_edit).equals("钱教练"));
        assertEquals("男", text(again, R.id.sex_tv));
        assertEquals("北京市北京市东城区", text(again, R.id.city_tv));
        type(again, R.id.phone_edit, "13900007777");
        click(again, R.id.save_tv);
        assertEquals("资料提交成功！", text(next(ApplyCoachTrueActivity.class), R.id.title_tv));
        // These asserts read the same row object that was edited above. Status back at 0 and the
        // new phone show the resend updated that application.
        assertEquals(0, Json.i(application, "status"));
        assertEquals("13900007777", Json.str(application, "phone"));
    }

    @Test
    public void coachSetsClassesTimesAndPlaces() throws Exception {
        CoachActivity coach = coachHome();
        assertEquals("张教练", text(coach, R.id.name_tv));
        RecyclerView grid = coach.findViewById(R.id.recycler_view);

        click(row(grid, 1));
        CoachCourseActivity courses = next(CoachCourseActivity.class);
        RecyclerView taught = courses.findViewById(R.id.recycler_view);
        waitFor(() -> taught.getAdapter().getItemCount() == 1);
        assertTrue(screenText(row(taught, 0)).contains("增肌力量私教课"));
        // add_tv raises the class's lowest lesson count from the seed's 5 to 6, and the server's
        // row follows.
        click(row(taught, 0).findViewById(R.id.add_tv));
        waitFor(() -> "6".equals(((TextView) row(taught, 0).findViewById(R.id.number_tv)).getText().toString()));
        assertEquals(6, Json.i(GymServer.state().find("coachClasses", "coachClassShipId", 2), "lowestClass"));
        click(courses, R.id.right_tv);
        AddCoachCourseActivity add = next(AddCoachCourseActivity.class);
        RecyclerView catalogue = add.findViewById(R.id.recycler_view);
        waitFor(() -> catalogue.getAdapter().getItemCount() == 2);
        assertTrue(screenText(row(catalogue, 1)).contains("普拉提私教课"));
        // Catalogue row 1 is selected and confirmed, which gives coach 1 a second class.
        click(row(catalogue, 1).findViewById(R.id.select_fl));
        click(add.findViewById(R.id.TitleBar).findViewById(R.id.common_tb_right_text));
        waitFor(() -> "添加成功".equals(toast()));
        assertEquals(2, GymServer.state().where("coachClasses", "coachId", 1).size());

        click(row(grid, 0));
        CoachTimeActivity times = next(CoachTimeActivity.class);
        RecyclerView slots = times.findViewById(R.id.recycler_view);
        waitFor(() -> slots.getAdapter().getItemCount() == 5);
        click(times, R.id.title_tv);
        RecyclerView days = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. With the mod, rows are counted
        // from Sunday: on Sunday (1) row 1, Monday, is tapped, and on Saturday (7) row 0, Sunday.
        int tomorrow = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) % 7;
        click(row(days, tomorrow));
        answers(); // tomorrow's slots land before the edit: today's may read the same until then
        waitFor(() -> "可预订".equals(((TextView) row(slots, 4).findViewById(R.id.title_tv)).getText().toString()));
        // right_tv enters edit mode, slot 4 is tapped, and right_tv again saves the change.
        click(times, R.id.right_tv);
        click(row(slots, 4));
        click(times, R.id.right_tv);
        answers(); // the edit reaches the server: the slot reads 不可预订 as soon as it is tapped
        waitFor(() -> "不可预订".equals(((TextView) row(slots, 4).findViewById(R.id.title_tv)).getText().toString()));
        JsonObject closed = GymServer.state().find("coachTimes", "coachId", 1);
        // The closed slot is stored under tomorrow's date, with slot 4 (19:00-20:00) at bookType
        // 1.
        assertEquals(State.day(1), Json.str(closed, "date"));
        assertEquals("{\"timeName\":\"19:00-20:00\",\"bookType\":1}", closed.getAsJsonArray("timeData").get(4).toString());

        click(row(grid, 3));
        SiteActivity places = next(SiteActivity.class);
        RecyclerView stores = places.findViewById(R.id.recycler_view);
        waitFor(() -> stores.getAdapter().getItemCount() == 2);
        assertTrue(screenText(row(stores, 1)).contains("【中关村店】"));
        click(places, R.id.right_tv);
        AddSiteActivity more = next(AddSiteActivity.class);
        RecyclerView all = more.findViewById(R.id.recycler_view);
        waitFor(() -> all.getAdapter().getItemCount() == 4);
        // Coach 1 already has two sites. Adding row 2 makes storeAddrIds [11,12,13].
        click(row(all, 2).findViewById(R.id.select_fl));
        click(more.findViewById(R.id.TitleBar).findViewById(R.id.common_tb_right_text));
        next(AddCoachStoreResultActivity.class);
        assertEquals("[11,12,13]", GymServer.state().find("coaches", "coachId", 1).get("storeAddrIds").toString());
    }

    @Test
    public void workbenchPickersNeedAChoiceAndAClassNeedsOneLessonAtLeast() throws Exception {
        signIn();
        AddCoachCourseActivity add = open(AddCoachCourseActivity.class,
                AddCoachCourseActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        waitFor(() -> ((RecyclerView) add.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        // Confirming with no class chosen gives a toast. The site picker refuses an empty choice
        // and stays open.
        click(add.findViewById(R.id.TitleBar).findViewById(R.id.common_tb_right_text));
        assertEquals("请选择", toast());
        Intent sites = new Intent(RuntimeEnvironment.getApplication(), AddSiteActivity.class);
        sites.putExtra(SiteActivity.SITEACTIVITY_ID, 1);
        AddSiteActivity site = open(AddSiteActivity.class, sites);
        waitFor(() -> ((RecyclerView) site.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 4);
        click(site.findViewById(R.id.TitleBar).findViewById(R.id.common_tb_right_text));
        assertEquals("至少选择一个", toast());
        assertTrue(!site.isFinishing());

        CoachCourseActivity courses = open(CoachCourseActivity.class,
                CoachCourseActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        RecyclerView taught = courses.findViewById(R.id.recycler_view);
        waitFor(() -> taught.getAdapter().getItemCount() == 1);
        // The seed's count is 5, and each minus tap must show the next lower count: 4, 3, 2, 1.
        for (int lessons = 4; lessons >= 1; lessons--) {
            String shown = String.valueOf(lessons);
            click(row(taught, 0).findViewById(R.id.jian_tv));
            waitFor(() -> shown.equals(((TextView) row(taught, 0).findViewById(R.id.number_tv)).getText().toString()));
        }
        // One more tap at 1 changes nothing on screen or on the server, and after 300 ms
        // lowestClass is still 1.
        click(row(taught, 0).findViewById(R.id.jian_tv));
        settle(300);
        assertEquals("1", ((TextView) row(taught, 0).findViewById(R.id.number_tv)).getText().toString());
        assertEquals(1, Json.i(GymServer.state().find("coachClasses", "coachClassShipId", 2), "lowestClass"));
    }

    @Test
    public void coachSeesWhatMembersBookedAndOrdered() throws Exception {
        // member 2 orders coach 1's class and books a lesson of the class he holds
        signIn("13800000002", "654321");
        String day = State.day(1);
        final boolean[] done = new boolean[2];
        // Member 2 orders coach 1's class for 5 lessons at 350: 5 × 350 = 1750.
        MainHttp.get().createCourseOrder(1, 2, 5, "", 1750, 350, "增肌力量私教课", "11", State.day(2) + " 14:00-15:00", null,
                "朝阳门店", new Bean01Callback<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean bean) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        throw new AssertionError(message);
                    }
                });
        // A booking for tomorrow at 10:00-11:00 is placed through MineHttp.
        MineHttp.get().appointClass("2", 1, "2", "11", "朝阳门店", day + " 10:00-11:00", null, new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean bean) {
                done[1] = true;
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                throw new AssertionError(message);
            }
        });
        // Both requests run at once, and the coach pages are opened only after both callbacks have
        // run.
        waitFor(() -> done[0] && done[1]);

        CoachActivity coach = coachHome();
        RecyclerView grid = coach.findViewById(R.id.recycler_view);
        click(row(grid, 2));
        SubscribeClassActivity booked = next(SubscribeClassActivity.class);
        RecyclerView lessons = booked.findViewById(R.id.recycler_view);
        waitFor(() -> lessons.getAdapter().getItemCount() == 1);
        String lesson = screenText(row(lessons, 0));
        assertTrue(lesson, lesson.contains("李小白\n") && lesson.contains("增肌力量私教课") && lesson.contains(day + " 10:00-11:00"));
        click(row(lessons, 0).findViewById(R.id.phone_img));
        // The phone icon starts a dial intent carrying the member's number.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13800000002", dial.getDataString());

        click(row(grid, 5));
        CoachOrderActivity orders = next(CoachOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The order made above is unpaid, so the coach sees it as waiting for the member's
        // payment.
        assertTrue(screenText(row(list, 0)).contains("待付款"));
        click(row(list, 0));
        CoachOrderDetailActivity detail = next(CoachOrderDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_name).equals("李小白"));
        assertEquals("学员待付款", text(detail, R.id.tv_pay_status));
        assertEquals("￥1750.0", text(detail, R.id.tv_total_price));
        assertEquals("上课次数：5", text(detail, R.id.tv_class_count));
        assertEquals("北京市北京市朝阳区朝阳门外大街18号", text(detail, R.id.tv_shop_address));
    }

    @Test
    public void coachSetsHisAlipayAccountAndWithdraws() throws Exception {
        CoachActivity coach = coachHome();
        click(row(coach.findViewById(R.id.recycler_view), 4));
        EarningsActivity earnings = next(EarningsActivity.class);
        // The seed's income is the available amount plus what was already withdrawn: 860 + 200 =
        // 1060.00.
        waitFor(() -> text(earnings, R.id.income_tv).equals("1060.00"));
        assertEquals("¥860.00", text(earnings, R.id.can_money_tv));
        assertEquals("¥200.00", text(earnings, R.id.old_money_tv));

        click(earnings, R.id.ali_pay_tv);
        AliAccountNumberActivity account = next(AliAccountNumberActivity.class);
        waitFor(() -> text(account, R.id.number_tv).equals("13800000001"));
        // The account page shows the current account. Its title bar's right text opens the edit
        // form, already filled with the real name.
        click(account.findViewById(R.id.TitleBar).findViewById(R.id.common_tb_right_text));
        CompileAccountNumberActivity edit = next(CompileAccountNumberActivity.class);
        waitFor(() -> text(edit, R.id.name_Edit).equals("张健身"));
        type(edit, R.id.number_Edit, "zhang@alipay.example");
        click(edit.findViewById(R.id.TitleBar).findViewById(R.id.common_tb_right_text));
        waitFor(() -> "设置成功".equals(toast()));
        assertEquals("zhang@alipay.example", Json.str(GymServer.state().find("coaches", "coachId", 1), "alipay"));

        click(earnings, R.id.save_tv);
        AliWithdrawActivity withdraw = next(AliWithdrawActivity.class);
        waitFor(() -> text(withdraw, R.id.number_tv).equals("zhang@alipay.example"));
        assertEquals("可提现余额860.00元（最低提现100.0元）", text(withdraw, R.id.price_tv));
        type(withdraw, R.id.money_edit, "150");
        click(withdraw, R.id.pay_tv);
        // A withdrawal that succeeds closes its page and shows the picture toast.
        waitFor(withdraw::isFinishing);
        assertEquals("申请提现成功\n提现将在2~7个工作日到账", customToast());
        // The coach's balance drops by the amount withdrawn: 860 − 150 = 710.0.
        assertEquals(710.0, Json.d(GymServer.state().find("coaches", "coachId", 1), "money"), 0.001);

        click(earnings, R.id.withdrawal_record_fl);
        WithdrawalRecordActivity records = next(WithdrawalRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The records list shows the newest first: the 150 under review, then the seed's 200
        // already completed.
        assertTrue(screenText(row(list, 0)).contains("150.00\n审核中"));
        assertTrue(screenText(row(list, 1)).contains("200.00\n已完成"));
    }

    @Test
    public void withdrawalAndAccountFormsCheckTheirFields() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliWithdrawActivity.class);
        intent.putExtra(EarningsActivity.EARNINGSACTIVITY_COACH, 1);
        // leastMoney sets the minimum, so 99 is refused, 120.555 fails the amount format, and 900
        // passes the form but is more than the 860 available.
        intent.putExtra("leastMoney", 100.0);
        AliWithdrawActivity withdraw = open(AliWithdrawActivity.class, intent);
        waitFor(() -> text(withdraw, R.id.number_tv).equals("13800000001"));
        click(withdraw, R.id.pay_tv);
        assertEquals("请输入提现金额", toast());
        type(withdraw, R.id.money_edit, "99");
        click(withdraw, R.id.pay_tv);
        assertEquals("不得低于单笔最低金额", toast());
        type(withdraw, R.id.money_edit, "120.555");
        click(withdraw, R.id.pay_tv);
        assertEquals("请输入正确的金额", toast());
        type(withdraw, R.id.money_edit, "900");
        click(withdraw, R.id.pay_tv);
        waitFor(() -> "可提现余额不足".equals(customToast()));
        assertTrue(!withdraw.isFinishing());
        // Only the seed's own withdrawal row is left, so no refused attempt was stored.
        assertEquals(1, GymServer.state().where("coachWithdrawals", "coachId", 1).size());

        Intent account = new Intent(RuntimeEnvironment.getApplication(), CompileAccountNumberActivity.class);
        account.putExtra(AliAccountNumberActivity.ALIACCOUNTNUMBERACTIVITY_COACH, 1);
        CompileAccountNumberActivity edit = open(CompileAccountNumberActivity.class, account);
        waitFor(() -> text(edit, R.id.number_Edit).equals("13800000001"));
        // An empty account and then an empty real name each stop the save. The stored account
        // keeps its seed value.
        type(edit, R.id.number_Edit, "");
        click(edit.findViewById(R.id.TitleBar).findViewById(R.id.common_tb_right_text));
        assertEquals("请输入你的账号", toast());
        type(edit, R.id.number_Edit, "zhang@alipay.example");
        type(edit, R.id.name_Edit, "");
        click(edit.findViewById(R.id.TitleBar).findViewById(R.id.common_tb_right_text));
        assertEquals("请输入你的真实名称", toast());
        assertEquals("13800000001", Json.str(GymServer.state().find("coaches", "coachId", 1), "alipay"));
    }

    /** The text of the app's picture toast (ToastUtil.showToast2). */
    private static String customToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when there is no toast, when the toast has no view, or when its view has no
        // tv_content.
        TextView content = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_content);
        return content == null ? null : content.getText().toString();
    }

    /** The coach's home as the home page opens it for a coach: with the server's coach status. */
    private static CoachActivity coachHome() throws Exception {
        signIn();
        // signIn comes first because the status request is made for the signed-in user.
        return open(CoachActivity.class, CoachActivity.newIntent(RuntimeEnvironment.getApplication(), coachStatus().data));
    }

    /** The signed-in user's coach status, as the home page asks for it. */
    private static CheckCoachStatusBean coachStatus() throws Exception {
        // A one-slot array carries the bean out of the callback. A failure throws an
        // AssertionError with the server's message.
        final CheckCoachStatusBean[] status = new CheckCoachStatusBean[1];
        MainHttp.get().checkCoachStatus(new Bean01Callback<CheckCoachStatusBean>() {
            @Override
            public void onSuccess(CheckCoachStatusBean bean) {
                status[0] = bean;
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> status[0] != null);
        return status[0];
    }


    /** A photo for a slot as the user adds one: the slot, "from the album", the picker's answer, the upload. */
    private static void photo(Activity activity, int slot) throws Exception {
        // The upload count is read before tapping, so the wait below can tell that exactly one new
        // file arrived.
        int uploads = uploads();
        click(activity, slot);
        // tv_item_bottom is the album choice, and it must start the lzy ImageGridActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_item_bottom));
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        // Each slot id gets its own file name in the cache dir, so the three photos of one form
        // write separate files.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + slot + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×40 ARGB bitmap is written out as a real PNG, which the app then uploads.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The picker's answer is sent back as RESULT_CODE_ITEMS with a one-item list under
        // EXTRA_RESULT_ITEMS, keyed by the intent that started the picker.
        shadowOf(activity).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The photo step ends when the server has one more upload and the latest dialog is no
        // longer showing.
        waitFor(() -> uploads() == uploads + 1 && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** How many files the server has taken (its handlers write under the state's lock). */
    private static int uploads() {
        synchronized (GymServer.state()) {
            return GymServer.state().uploads.size();
        }
    }

    /** A tap on a wheel, steps rows below its middle. */
    private static void tapWheel(WheelPicker wheel, int steps) {
        // The picker is treated as showing five rows in its padded height. With a height of 500
        // and no padding, a row is 100, the middle is 250, and steps 2 gives y = 450.
        float rowHeight = (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 5f;
        float y = wheel.getPaddingTop() + (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 2f
                + steps * rowHeight;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at x = 10 make a tap, not a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
