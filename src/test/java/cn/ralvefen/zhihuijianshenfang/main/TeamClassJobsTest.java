/*
 * Tests the team-class page's booking button against GymServer, reading its orders table directly
 * to see what each payment attempt left behind. The paid path goes from the class page to
 * BuyCardActivity and then to the pay-way dialog; pay() holds the dialog steps. The free path
 * stays on the class page and expects a refusal toast. Orders are counted or looked up before and
 * after each attempt, so the checks rely on the server's state lasting across calls within a test.
 */
package cn.ralvefen.zhihuijianshenfang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.activity.BuyCardActivity;
import cn.ralvefen.zhihuijianshenfang.shop.activity.ShopTeamClassActivity;
import gymserver.GymServer;
import gymserver.Json;

/** Team classes: a paid class bought (an unpaid order), a free one booked or refused. */
public class TeamClassJobsTest extends HomeTabSteps {

    @Test
    public void buyAPaidTeamClassLeavesOneUnpaidOrder() throws Exception {
        signIn();
        ShopTeamClassActivity page = open(ShopTeamClassActivity.class, classPage(3));
        waitFor(() -> "动感单车".equals(text(page, R.id.tv_class_name)));
        click(page, R.id.btn_order);
        BuyCardActivity buy = next(BuyCardActivity.class);
        assertEquals("王教练", text(buy, R.id.tv_name));
        assertEquals("单车房", text(buy, R.id.tv_place));
        assertEquals("徐家汇店", text(buy, R.id.tv_address));
        assertEquals("￥49", text(buy, R.id.tv_total_price));

        // Counted before paying, so the check afterwards proves exactly one new order, however
        // many orders the table already holds.
        int orders = GymServer.state().table("orders").size();
        pay(buy, R.id.item_ali_pay);
        // The Alipay attempt ends in 用户取消, yet the order it created is kept.
        waitFor(() -> "用户取消".equals(toast()));
        JsonObject order = lastOrder();
        assertEquals(orders + 1, GymServer.state().table("orders").size());
        // orderType 1, teamClassId 3 (from classPage(3)), status 0 for unpaid, and paySum 49.0,
        // matching the ￥49 shown.
        assertEquals(1, Json.i(order, "orderType"));
        assertEquals(3, Json.i(order, "teamClassId"));
        assertEquals(0, Json.i(order, "status"));
        assertEquals(49.0, Json.d(order, "paySum"), 0.001);
        // No activity is started after the cancelled payment, so the buyer stays on the purchase
        // screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // paying again by WeChat: the same unpaid order is handed back, still unpaid
        pay(buy, R.id.item_weixin_pay);
        // A fixed pause, since nothing on screen changes that could be waited on.
        settle(1500);
        // Still orders + 1: the second attempt reuses the unpaid order rather than adding one.
        assertEquals(orders + 1, GymServer.state().table("orders").size());
        assertEquals(0, Json.i(lastOrder(), "status"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void walletIsRefusedAndAFreeClassThatBegunCannotBeBooked() throws Exception {
        signIn();
        ShopTeamClassActivity paid = open(ShopTeamClassActivity.class, classPage(1));
        waitFor(() -> "燃脂搏击操".equals(text(paid, R.id.tv_class_name)));
        click(paid, R.id.btn_order);
        BuyCardActivity buy = next(BuyCardActivity.class);
        pay(buy, R.id.item_balance_pay);
        waitFor(() -> "暂不支持余额支付，订单仍为待付款".equals(toast()));
        // Order T1004 is looked up by its number; the balance attempt leaves its status at 0.
        assertEquals(0, Json.i(GymServer.state().find("orders", "orderNo", "T1004"), "status"));

        ShopTeamClassActivity free = open(ShopTeamClassActivity.class, classPage(4));
        waitFor(() -> "免费团体课".equals(text(free, R.id.tv_class_kind)));
        click(free, R.id.btn_order);
        // Class 4 is free but has already begun, so the booking is refused with this toast.
        waitFor(() -> "课程已开始，不能报名".equals(toast()));
    }

    /**
     * Opens the pay-way dialog from tv_pay, checks that it shows the purchase screen's total, then
     * picks the row whose view id is way (e.g. R.id.item_ali_pay) and confirms.
     */
    private static void pay(BuyCardActivity buy, int way) {
        click(buy, R.id.tv_pay);
        Dialog payWay = ShadowDialog.getLatestDialog();
        assertEquals(text(buy, R.id.tv_total_price), ((TextView) payWay.findViewById(R.id.tv_price)).getText().toString());
        click(payWay.findViewById(way));
        click(payWay.findViewById(R.id.tv_confirm));
    }

    private static Intent classPage(int id) {
        // The team-class page reads the class id from the "id" extra.
        return new Intent(RuntimeEnvironment.getApplication(), ShopTeamClassActivity.class).putExtra("id", id);
    }

    /**
     * The newest order is taken as the table's last element, so this relies on orders being
     * appended; on an empty table List.get(-1) throws IndexOutOfBoundsException.
     */
    private static JsonObject lastOrder() {
        List<JsonObject> orders = GymServer.state().table("orders");
        return orders.get(orders.size() - 1);
    }
}
