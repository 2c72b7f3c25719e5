/*
 * Exercises the wallet screens against GymServer: the balance, recharge orders, a withdrawal
 * through AliWithdrawActivity, and the paged record list. It checks both the screens and the
 * server's rechargeOrders table, the user's money and the walletRecords. The first test runs
 * recharge, withdrawal and records in order on one signed-in user. The second test checks
 * refusals, and the third checks paging. shownToast reads the app's own custom toast view, and
 * pullUpAtEnd scrolls a list to its end before pulling its parent layout up to load the next page.
 */
package cn.ralvefen.zhihuijianshenfang.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.activity.AliWithdrawActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.RechargeActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.WalletActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.WalletDetailActivity;
import gymserver.GymServer;
import gymserver.Json;

/** Wallet: balance, recharge orders, withdrawal and the paged records. */
public class WalletJobsTest extends JobTest {


    @Test
    public void rechargeStaysUnpaidAndWithdrawalLeavesTheBalance() throws Exception {
        signIn();
        WalletActivity wallet = open(WalletActivity.class);
        // The seed balance 200.5 is shown with two decimals.
        waitFor(() -> "200.50".equals(text(wallet, R.id.money_tv)));

        click(wallet, R.id.recharge_fl);
        RechargeActivity recharge = next(RechargeActivity.class);
        RecyclerView amounts = (RecyclerView) recharge.findViewById(R.id.top_recycler_view);
        // Picks the second preset amount; the order it creates is checked later as money 100.
        click(row(amounts, 1).findViewById(R.id.title_tv));
        RecyclerView payWays = (RecyclerView) recharge.findViewById(R.id.recycler_view);
        // Pay-way row 1 ends as payType 3 and row 0 as payType 2, as the order assertions below
        // show.
        click(row(payWays, 1));
        click(recharge, R.id.pay_tv);
        // This payment attempt fails in the test run, yet its order is still stored as the first
        // of the two checked below.
        waitFor(() -> "充值失败".equals(shownToast()));
        click(row(payWays, 0));
        // The last amount tile opens a dialog for a custom amount rather than selecting a preset.
        click(row(amounts, amounts.getAdapter().getItemCount() - 1).findViewById(R.id.title_tv));
        Dialog custom = ShadowDialog.getLatestDialog();
        ((TextView) custom.findViewById(R.id.money_edit)).setText("88");
        click(custom.findViewById(R.id.pay_tv));
        List<JsonObject> orders = GymServer.state().table("rechargeOrders");
        // Waits for both orders, the preset 100 and the custom 88; the second one's status 0 means
        // it stays unpaid.
        waitFor(() -> orders.size() == 2);
        assertEquals(100, Json.d(orders.get(0), "money"), 0);
        assertEquals(3, Json.i(orders.get(0), "payType"));
        assertEquals(88, Json.d(orders.get(1), "money"), 0);
        assertEquals(2, Json.i(orders.get(1), "payType"));
        assertEquals(0, Json.i(orders.get(1), "status"));

        click(wallet, R.id.withdraw_deposit_fl);
        // Using peek, not get, leaves the intent for next() and keeps it for handing RESULT_OK
        // back to the wallet at the end of the withdrawal.
        Intent started = shadowOf(wallet).peekNextStartedActivity();
        AliWithdrawActivity withdraw = next(AliWithdrawActivity.class);
        waitFor(() -> "13800000001".equals(text(withdraw, R.id.number_tv)));
        // The withdraw screen shows the balance without a trailing zero (200.5), unlike the
        // wallet's 200.50.
        assertEquals("可提现余额200.5元（最低提现10.0元）", text(withdraw, R.id.price_tv));
        type(withdraw, R.id.money_edit, "50");
        click(withdraw, R.id.pay_tv);
        waitFor(withdraw::isFinishing);
        // 200.5 − 50 = 150.5 is stored at the server.
        assertEquals(150.5, Json.d(GymServer.state().user(1), "money"), 0.001);
        // Robolectric does not return activity results by itself; the wallet is expected to show
        // the new balance only after this result arrives.
        shadowOf(wallet).receiveResult(started, Activity.RESULT_OK, null);
        waitFor(() -> "150.50".equals(text(wallet, R.id.money_tv)));

        click(wallet, R.id.detail_fl);
        WalletDetailActivity detail = next(WalletDetailActivity.class);
        RecyclerView records = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // Four records are expected, with the withdrawal on top as row 0 showing −50.00.
        waitFor(() -> records.getAdapter().getItemCount() == 4);
        View latest = row(records, 0);
        assertEquals("提现", ((TextView) latest.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("-50.00", ((TextView) latest.findViewById(R.id.money_tv)).getText().toString());
    }

    @Test
    public void withdrawalOutsideMinimumOrBalanceAndEmptyAmountsAreRefused() throws Exception {
        signIn();
        AliWithdrawActivity withdraw = open(AliWithdrawActivity.class, AliWithdrawActivity.newIntent(
                RuntimeEnvironment.getApplication(), 10));
        waitFor(() -> "13800000001".equals(text(withdraw, R.id.number_tv)));
        click(withdraw, R.id.pay_tv);
        // An empty amount is refused with a plain toast, while the two cases below use the app's
        // custom toast view.
        assertEquals("请输入提现金额", toast());
        type(withdraw, R.id.money_edit, "5");
        click(withdraw, R.id.pay_tv);
        // 5 is below the 10.00 minimum; next, 300 is above the 200.5 balance.
        waitFor(() -> "提现金额不能低于10.00元".equals(shownToast()));
        type(withdraw, R.id.money_edit, "300");
        click(withdraw, R.id.pay_tv);
        waitFor(() -> "余额不足".equals(shownToast()));
        // Neither refused withdrawal changed the server balance.
        assertEquals(200.5, Json.d(GymServer.state().user(1), "money"), 0.001);

        RechargeActivity recharge = open(RechargeActivity.class);
        RecyclerView amounts = (RecyclerView) recharge.findViewById(R.id.top_recycler_view);
        // The custom-amount dialog, submitted with its field left empty, is refused with a toast.
        click(row(amounts, amounts.getAdapter().getItemCount() - 1).findViewById(R.id.title_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_tv));
        assertEquals("请输入充值金额", toast());
    }

    @Test
    public void recordsArePagedByTwenty() throws Exception {
        signIn();
        // 22 records are added on top of the user's existing ones; the counts below show 25 in
        // all.
        for (int i = 1; i <= 22; i++) {
            GymServer.state().insert("walletRecords", "tradeId", Json.obj("userId", 1, "money", "1.00",
                    "moneyType", "+", "tradeDate", String.format("2023-01-%02d 10:00:00", i), "tradeType", 1,
                    "typeName", "积分兑换"));
        }
        WalletDetailActivity detail = open(WalletDetailActivity.class);
        RecyclerView records = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // A page holds 20 rows: the first load shows 20, the second adds the remaining 5 to make
        // 25, and the third finds none.
        waitFor(() -> records.getAdapter().getItemCount() == 20);
        pullUpAtEnd(records);
        waitFor(() -> records.getAdapter().getItemCount() == 25);
        pullUpAtEnd(records);
        // The last pull finds nothing more: the toast carries the no-more-data string, and the
        // count stays 25.
        waitFor(() -> detail.getString(R.string.meiyougengduoshuju).equals(toast()));
        assertEquals(25, records.getAdapter().getItemCount());
    }

    /** The text of the app's own toast view (ToastUtil.showToast2). */
    private static String shownToast() {
        // Returns null when no toast has been shown yet, or when the latest one is a plain toast
        // without a custom view.
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /** Scrolls the list to its end and pulls the refresh layout around it up, as a finger would. */
    private static void pullUpAtEnd(RecyclerView list) {
        // Scrolls to the last row and idles the main looper so the layout settles before the pull.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The pull acts on the list's parent, the refresh layout wrapped around it.
        pullUp((View) list.getParent());
    }
}
