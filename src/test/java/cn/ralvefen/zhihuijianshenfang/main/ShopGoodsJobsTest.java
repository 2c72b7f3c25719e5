/*
 * Drives the goods shop against GymServer's data. The first test browses a category to a product
 * and reads its remark and review tabs. It then puts a chosen spec in the cart, raises the
 * quantity there, adds a delivery address through the region wheels and orders, checking the order
 * row and the emptied cart on the server. Two shorter tests check the cart's selection and delete
 * rules and the address form's field-by-field checks. list waits for a page fragment's view and
 * returns its list, and tapWheel sends a tap to a WheelPicker row.
 */
package cn.ralvefen.zhihuijianshenfang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.activity.AddAddressActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.SelectAddressActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ShopCarActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.SshopActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.SshopConfirmOrderActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.SshopTypeActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.SshopTypeMessageActivity;
import cn.ralvefen.zhihuijianshenfang.main.fragment.PingjiaFragment;
import cn.ralvefen.zhihuijianshenfang.main.fragment.SshopTypeFragment;
import cn.ralvefen.zhihuijianshenfang.mine.widget.AdressCheckView;
import gymserver.GymServer;
import gymserver.Json;

/** Goods shop. */
public class ShopGoodsJobsTest extends JobTest {

    /** These tests fill the cart, add an address and order: each starts from the seed. */

    /** On a phone's screen: the goods page's tabs get the height left under its pictures. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void browseAddToCartAndCheckOut() throws Exception {
        signIn();
        SshopActivity shop = open(SshopActivity.class);
        RecyclerView categories = shop.findViewById(R.id.recycler_view);
        // The shop shows three categories and the first holds two goods; the second of these, the
        // gloves, is opened.
        waitFor(() -> categories.getAdapter().getItemCount() == 3);
        click(row(categories, 0));
        SshopTypeActivity type = next(SshopTypeActivity.class);
        RecyclerView goods = list(type, SshopTypeFragment.class);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        click(row(goods, 1));

        SshopTypeMessageActivity detail = next(SshopTypeMessageActivity.class);
        waitFor(() -> text(detail, R.id.shop_name_tv).equals("防滑健身手套 黑色"));
        assertEquals("¥59.0", text(detail, R.id.price_tv));
        // its two tabs: the remark page and the members' reviews
        WebView remark = detail.findViewById(R.id.webView);
        // The remark arrives through loadDataWithBaseURL, so the test waits until the WebView has
        // received data before checking its text.
        waitFor(() -> shadowOf(remark).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(remark).getLastLoadDataWithBaseURL().data.contains("透气防滑，护腕加固。"));
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Switching the pager to page 1 shows the reviews page, whose list is then waited for.
        RecyclerView reviews = list(detail, PingjiaFragment.class);
        waitFor(() -> reviews.getAdapter().getItemCount() == 1);
        assertTrue(screenText(row(reviews, 0)).contains("手感很好，不磨手。"));
        click(detail, R.id.add_car_tv);
        Dialog spec = ShadowDialog.getLatestDialog();
        // Colour row 1 and measure row 0 give size "L". One tap on add raises the quantity from 1
        // to 2, which the server's cart line then holds.
        click(row(spec.findViewById(R.id.colour_recyclerview), 1));
        click(row(spec.findViewById(R.id.measure_recyclerview), 0));
        click(spec.findViewById(R.id.add_tv));
        click(spec.findViewById(R.id.queren_tv));
        waitFor(() -> "添加成功".equals(toast()));
        // The first cart row of user 1, the signed-in account in these tests.
        JsonObject line = GymServer.state().where("shoppingCart", "userId", 1).get(0);
        assertEquals("L", Json.str(line, "size"));
        assertEquals(2, Json.i(line, "goodsNum"));

        click(detail.findViewById(R.id.TitleBar).findViewById(R.id.common_tb_right_text));
        ShopCarActivity car = next(ShopCarActivity.class);
        RecyclerView cart = car.findViewById(R.id.recycler_view);
        waitFor(() -> cart.getAdapter().getItemCount() == 1);
        // The line is selected first, then raised from 2 to 3, giving 3 × 59.0 = 177.0 as the
        // total.
        click(row(cart, 0).findViewById(R.id.select_fl));
        click(row(cart, 0).findViewById(R.id.add_tv));
        assertEquals("合计：￥177.0", text(car, R.id.heji_tv));
        click(car, R.id.jiesuan_tv);

        SshopConfirmOrderActivity confirm = next(SshopConfirmOrderActivity.class);
        assertEquals("¥177.0", text(confirm, R.id.end_pay_money_ty));
        click(confirm, R.id.fl_select_address);
        SelectAddressActivity select = next(SelectAddressActivity.class);
        click(select, R.id.ad_address_tv);
        AddAddressActivity add = next(AddAddressActivity.class);
        type(add, R.id.name_edit, "王小明");
        type(add, R.id.phone_tv_edit, "13900001111");
        click(add, R.id.item_address);
        Dialog region = ShadowDialog.getLatestDialog();
        // Two rows down on the province wheel and one on the city wheel; with the district left as
        // it is, this gives 广东省深圳市南山区.
        tapWheel(region.findViewById(R.id.wheel_provice), 2);
        tapWheel(region.findViewById(R.id.wheel_city), 1);
        click(region.findViewById(R.id.btn_confirm));
        type(add, R.id.address_edit, "科技园1号");
        click(add, R.id.ad_address_tv);
        waitFor(add::isFinishing);
        // The form is finished and its OK result is passed to the address list by hand. The list
        // reloads to three addresses, with the new one last at row 2.
        shadowOf(select).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        RecyclerView addresses = select.findViewById(R.id.recycler_view);
        waitFor(() -> addresses.getAdapter().getItemCount() == 3);
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) row(addresses, 2).findViewById(R.id.address_tv)).getText().toString());
        // After select_img is tapped on row 2, the list reorders until that address reaches row 0,
        // which is then tapped to choose it.
        click(row(addresses, 2).findViewById(R.id.select_img));
        waitFor(() -> "王小明".equals(((TextView) row(addresses, 0).findViewById(R.id.name_tv)).getText().toString()));
        click(row(addresses, 0).findViewById(R.id.ll_top_item));
        assertTrue(select.isFinishing());
        // The address list's own result code and intent are forwarded to the confirm screen, which
        // then shows the chosen receiver.
        shadowOf(confirm).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("收货人：王小明", text(confirm, R.id.name_tv));

        // The new order's index equals the table's size before paying, so it can be fetched by
        // that index afterwards.
        int orders = GymServer.state().table("orders").size();
        click(confirm, R.id.pay_tv);
        Dialog payTypes = ShadowDialog.getLatestDialog();
        // no coupon here: the coupon row of the pay dialog is hidden
        assertEquals(View.GONE, payTypes.findViewById(R.id.select_fl).getVisibility());
        click(payTypes.findViewById(R.id.affirm_tv));
        // the order is made unpaid; the stand-in takes no wallet payment and says so
        waitFor(() -> "暂不支持余额支付，订单仍为待付款".equals(toast()));
        JsonObject order = GymServer.state().table("orders").get(orders);
        assertEquals(0, Json.i(order, "status"));
        assertEquals(177.0, Json.d(order, "realPayment"), 0.001);
        assertEquals("广东省深圳市南山区科技园1号", Json.str(order, "receiveAddr"));
        JsonObject bought = order.getAsJsonArray("goodsInfo").get(0).getAsJsonObject();
        assertEquals("L", Json.str(bought, "size"));
        // The order keeps the cart's size L and quantity 3, and the cart is emptied on the server.
        assertEquals(3, Json.i(bought, "goodsNum"));
        assertTrue(GymServer.state().where("shoppingCart", "userId", 1).isEmpty());
    }

    @Test
    public void cartNeedsSelectionAndRemovesLines() throws Exception {
        signIn();
        SshopTypeMessageActivity detail = open(SshopTypeMessageActivity.class,
                SshopTypeMessageActivity.newIntent(RuntimeEnvironment.getApplication(), "2"));
        waitFor(() -> text(detail, R.id.shop_name_tv).equals("竞速跳绳 黑色"));
        click(detail, R.id.add_car_tv);
        Dialog spec = ShadowDialog.getLatestDialog();
        // Subtracting at quantity 1 leaves it at 1.
        click(spec.findViewById(R.id.jian_tv));
        assertEquals("1", ((TextView) spec.findViewById(R.id.number_tv)).getText().toString());
        click(spec.findViewById(R.id.queren_tv));
        waitFor(() -> "添加成功".equals(toast()));

        ShopCarActivity car = open(ShopCarActivity.class);
        RecyclerView cart = car.findViewById(R.id.recycler_view);
        waitFor(() -> cart.getAdapter().getItemCount() == 1);
        // Checking out with no line selected is refused with a toast.
        click(car, R.id.jiesuan_tv);
        assertEquals("请选择要购买的商品", toast());
        // The title bar's right text switches the cart into delete mode, and the bottom button
        // then reads 删除.
        click(car.findViewById(R.id.TitleBar).findViewById(R.id.common_tb_right_text));
        assertEquals("删除", text(car, R.id.jiesuan_tv));
        click(car, R.id.jiesuan_tv);
        assertEquals("请选择要删除的商品", toast());
        // Select-all marks every line, so the delete goes through and the list and the server's
        // cart both become empty.
        click(car, R.id.quanxuan_ll);
        click(car, R.id.jiesuan_tv);
        waitFor(() -> "删除成功".equals(toast()));
        waitFor(() -> cart.getAdapter().getItemCount() == 0);
        assertTrue(GymServer.state().where("shoppingCart", "userId", 1).isEmpty());
    }

    @Test
    public void addressFormChecksEachField() throws Exception {
        signIn();
        AddAddressActivity add = open(AddAddressActivity.class);
        // Each save stops at the first failing field: name, then phone, then region, then detail.
        click(add, R.id.ad_address_tv);
        assertEquals("请输入收货人姓名", toast());
        type(add, R.id.name_edit, "王小明");
        // A ten-digit phone is refused with the same toast as an empty one; the eleven-digit
        // number that follows passes.
        type(add, R.id.phone_tv_edit, "1390000111");
        click(add, R.id.ad_address_tv);
        assertEquals("请输入联系方式", toast());
        type(add, R.id.phone_tv_edit, "13900001111");
        click(add, R.id.ad_address_tv);
        assertEquals("请输入收货人地址", toast());
        click(add, R.id.item_address);
        // Confirming the region dialog without turning a wheel takes the first entry of each
        // wheel.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals("北京市北京市东城区", ((AdressCheckView) add.findViewById(R.id.item_address)).getContent().getText().toString());
        click(add, R.id.ad_address_tv);
        assertEquals("请输入收货人详细地址", toast());
        // The form stays open because the detailed address is still empty.
        assertTrue(!add.isFinishing());
    }

    /** The list of the screen's first page of that type, once it is shown. */
    private static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> page) throws Exception {
        // The one-element array lets the lambda hand the found view out. It takes the first
        // fragment of the class whose view exists and retries until one does.
        final View[] view = new View[1];
        waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                    return true;
                }
            }
            return false;
        });
        return view[0].findViewById(R.id.recycler_view);
    }

    /** A tap on a wheel, steps rows below its middle. */
    private static void tapWheel(WheelPicker wheel, int steps) {
        // The wheel's inner height is split into five rows, and the tap goes that many rows below
        // the middle. For example, a height of 500 with no padding gives rows of 100 and a middle
        // at 250, so 2 steps puts y at 450.
        float rowHeight = (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 5f;
        float y = wheel.getPaddingTop() + (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 2f
                + steps * rowHeight;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart make a tap rather than a drag; x stays fixed
        // at 10.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
