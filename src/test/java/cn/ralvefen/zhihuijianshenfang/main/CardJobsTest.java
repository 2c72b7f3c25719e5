/*
 * Walks the fitness-card purchase from the card list through the card page and the confirm-order
 * page to the payment dialog, then reads the order the server stored. No payment ever completes,
 * so every order checked stays at status 0. The order page's checks are exercised in their own
 * order, along with the store picker, coupons, the bracelet option and three payment choices.
 * chooseStore and payWith repeat the picker and dialog steps for both tests, and lastOrder reads
 * the newest order row.
 */
package cn.ralvefen.zhihuijianshenfang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.activity.AddServiceSiteActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CardBagActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ConfirmOrderActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.PurchaseActivity;
import cn.ralvefen.zhihuijianshenfang.publicview.PublicWebview;
import gymserver.GymServer;
import gymserver.Json;

/** Fitness cards: the card list, a card's page, the order and its payment (never paid here). */
public class CardJobsTest extends HomeTabSteps {

    @Test
    public void buyTwoCardsWithBraceletAndCouponLeavesAnUnpaidOrder() throws Exception {
        signIn();
        PurchaseActivity list = open(PurchaseActivity.class);
        RecyclerView cards = list.findViewById(R.id.recycler_view);
        // The seed lists three cards. Row 1's pay button opens that card's page, the season card.
        waitFor(() -> count(cards) == 3);
        click(row(cards, 1).findViewById(R.id.pay_tv));
        CardBagActivity card = next(CardBagActivity.class);
        waitFor(() -> "季卡".equals(text(card, R.id.card_type_Tv)));
        assertEquals("有效期90天，所属城市门店通用。", text(card, R.id.context_tv));
        // add_tv raises the count from 1 to 2, so the button shows 2 × 799.00 = 1598.00.
        click(card, R.id.add_tv);
        assertEquals("立即购买（￥1598.00）", text(card, R.id.pay_tv));

        click(card, R.id.pay_tv);
        ConfirmOrderActivity confirm = next(ConfirmOrderActivity.class);
        assertEquals("X2", text(confirm, R.id.card_number_tv));
        // Adding bracelets raises the total by 99: 1598 + 99 = 1697.0. The stored order later
        // shows wrist 2, the same as its two cards.
        click(confirm, R.id.bracelet_ll);
        assertEquals("¥1697.0", text(confirm, R.id.end_money_ty));
        // The agreement row only gets its listener after the page has loaded, so a tap made
        // earlier would do nothing.
        waitFor(() -> confirm.findViewById(R.id.ll_protocol).hasOnClickListeners());
        click(confirm, R.id.ll_protocol);
        chooseStore(confirm, 0);
        assertEquals("北京市朝阳区朝阳门外大街18号", text(confirm, R.id.tv_store_name));

        click(confirm, R.id.pay_tv);
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.select_fl));
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView couponList = coupons.findViewById(R.id.recycler_view);
        // The coupon list needs more than one row. Row 1 is chosen and confirmed, which takes 20
        // off the amount: 1697 − 20 = 1677.0 on the pay dialog.
        waitFor(() -> count(couponList) > 1);
        click(row(couponList, 1));
        click(coupons.findViewById(R.id.affirm_tv));
        assertEquals("¥1677.0", ((android.widget.TextView) pay.findViewById(R.id.money_tv)).getText().toString());
        click(row((RecyclerView) pay.findViewById(R.id.recycler_view), 2));
        click(pay.findViewById(R.id.affirm_tv));

        // the order as the server made it: unpaid; Alipay answers that the user cancelled
        waitFor(() -> "用户取消".equals(toast()));
        JsonObject order = lastOrder();
        assertEquals(0, Json.i(order, "status"));
        assertEquals(1677.0, Json.d(order, "paySum"), 0.001);
        assertEquals("2", Json.str(order, "buyCount"));
        assertEquals(2, Json.i(order, "wrist"));
        assertEquals("朝阳门店", Json.str(order, "storeName"));
        // The coupon is marked used (status 1) as soon as the order is made, even though the order
        // itself is still unpaid.
        assertEquals(1, Json.i(GymServer.state().find("coupons", "couponId", 1), "couponStatus"));
        // After the cancelled payment no page is started and the confirm page stays open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void orderChecksComeFirstAndWalletOrWeChatLeaveItUnpaid() throws Exception {
        signIn();
        CardBagActivity card = open(CardBagActivity.class,
                CardBagActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        waitFor(() -> "月卡".equals(text(card, R.id.card_type_Tv)));
        // Tapping minus on a count of 1 leaves it at 1.
        click(card, R.id.jian_tv);
        assertEquals("1", text(card, R.id.number_tv));
        click(card, R.id.pay_tv);
        ConfirmOrderActivity confirm = next(ConfirmOrderActivity.class);
        waitFor(() -> confirm.findViewById(R.id.ll_protocol).hasOnClickListeners());

        // The pay button checks the agreement first, then the store, then the delivery address,
        // and each failure shows its own toast. The protocol link opens the public web view.
        click(confirm, R.id.pay_tv);
        assertEquals("请先阅读并同意《会员购买协议》", toast());
        click(confirm, R.id.tv_protocol_2);
        started(PublicWebview.class);
        click(confirm, R.id.ll_protocol);
        click(confirm, R.id.pay_tv);
        assertEquals("请选择门店", toast());
        chooseStore(confirm, 1);
        click(confirm, R.id.distribution_ll);
        click(confirm, R.id.pay_tv);
        assertEquals("请选择收货地址", toast());
        // ask_for_ll is chosen in place of delivery before paying.
        click(confirm, R.id.ask_for_ll);

        // wallet (the first choice): the server refuses and the order stays unpaid
        payWith(confirm, 0);
        waitFor(() -> "暂不支持余额支付，订单仍为待付款".equals(toast()));
        assertEquals(0, Json.i(lastOrder(), "status"));
        // WeChat: the request goes to the SDK, no WeChat app answers; nothing reports paid
        int orders = GymServer.state().table("orders").size();
        payWith(confirm, 1);
        // Each tap on pay makes a new order row, so the row count rising by one shows the WeChat
        // attempt reached the server.
        waitFor(() -> GymServer.state().table("orders").size() == orders + 1);
        settle(1000);
        assertEquals(0, Json.i(lastOrder(), "status"));
        assertEquals("中关村店", Json.str(lastOrder(), "storeName"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The store picker, its row tapped and confirmed, its answer handed back. */
    private static void chooseStore(ConfirmOrderActivity confirm, int position) throws Exception {
        click(confirm, R.id.select_shop_ll);
        // Robolectric's receiveResult needs the exact intent that was started for a result. It is
        // taken here, before the picker page is consumed.
        Intent request = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        // The picker lists four stores. The chosen row is confirmed with the title bar's right
        // text, and the picker's result intent is handed back to the confirm page as RESULT_OK.
        AddServiceSiteActivity site = next(AddServiceSiteActivity.class);
        RecyclerView stores = site.findViewById(R.id.recycler_view);
        waitFor(() -> count(stores) == 4);
        click(row(stores, position));
        click(site, R.id.common_tb_right_text);
        shadowOf(confirm).receiveResult(request, Activity.RESULT_OK, shadowOf(site).getResultIntent());
    }

    /**
     * Opens the pay dialog, picks the payment row at position, and confirms. It assumes the order
     * page already passes its checks, or no dialog opens.
     */
    private static void payWith(ConfirmOrderActivity confirm, int position) throws Exception {
        click(confirm, R.id.pay_tv);
        Dialog pay = ShadowDialog.getLatestDialog();
        click(row((RecyclerView) pay.findViewById(R.id.recycler_view), position));
        click(pay.findViewById(R.id.affirm_tv));
    }

    /**
     * The newest order is the last row of the orders table. This throws if no order has been made
     * yet.
     */
    private static JsonObject lastOrder() {
        java.util.List<JsonObject> orders = GymServer.state().table("orders");
        return orders.get(orders.size() - 1);
    }
}
