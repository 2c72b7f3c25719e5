/*
 * Exercises the order centre's shop and class order lists end to end against the orders table on
 * GymServer. The flows are confirming receipt of a shipped order and reviewing it, deleting a
 * finished order, cancelling unpaid shop and class orders, and the review form's checks. Each test
 * signs in, opens a screen, waits for list content, taps row buttons and confirms the dialog, then
 * checks both the screen and the server record's status. Where a test needs a different starting
 * state, it first edits a seed order's status in server state. shopOrders and classOrders find the
 * RecyclerViews inside nested fragments by polling, because those fragments and their views appear
 * only after the screen has started. addPhoto sends a real PNG file through the image picker's
 * result path.
 */
package cn.ralvefen.zhihuijianshenfang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.fragment.OrderFragment;
import cn.ralvefen.zhihuijianshenfang.mine.activity.AppraiseActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.ClassOrderDetailActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.OrderCenterActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.ShopOrderDetailActivity;
import cn.ralvefen.zhihuijianshenfang.mine.fragment.ClassOrderFragment;
import cn.ralvefen.zhihuijianshenfang.mine.fragment.ShopOrderFragment;
import gymserver.GymServer;
import gymserver.Json;

/** Orders: the order centre's shop and class orders, their actions, details and reviews. */
public class OrderJobsTest extends JobTest {


    /**
     * The seed gives this user two shop orders, S1001 unpaid in row 0 and S1002 shipped in row 1;
     * on a shipped row the tv_cancel button acts as confirm-receipt.
     */
    @Test
    public void shippedGoodsAreReceivedAndReviewedWithStarsTextAndPhoto() throws Exception {
        signIn();
        OrderCenterActivity center = open(OrderCenterActivity.class);
        RecyclerView list = shopOrders(center, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("待付款", rowText(list, 0, R.id.tv_type));
        assertEquals("待收货", rowText(list, 1, R.id.tv_type));

        click(row(list, 1).findViewById(R.id.tv_cancel));
        assertEquals("确定收货？", dialogText(R.id.message));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        // Confirming receipt moves S1002 to status 3, shown as finished; the same row then offers
        // a review through tv_pay_appraise.
        waitFor(() -> "已完成".equals(rowText(list, 1, R.id.tv_type)));
        assertEquals(3, Json.i(order("S1002"), "status"));

        click(row(list, 1).findViewById(R.id.tv_pay_appraise));
        AppraiseActivity appraise = next(AppraiseActivity.class);
        View stars = appraise.findViewById(R.id.ratingBar);
        // A tap at 70% of the bar's width is expected to register as 4 stars, the evLevel checked
        // after saving.
        long t = SystemClock.uptimeMillis();
        float y = stars.getHeight() / 2f;
        // The down and up events share one down time and are 10 ms apart, so the widget reads them
        // as one tap at the same point.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, y, 0));
        type(appraise, R.id.et_content, "手套很合手");
        addPhoto(appraise);
        click(appraise, R.id.tv_confirm);
        // Waiting for the screen to finish marks the submission as done before the server records
        // are read.
        waitFor(appraise::isFinishing);
        // Reviewing moves S1002 from status 3 to 5; the photo URL under /uploads/ shows that the
        // picked image was uploaded, not just attached.
        assertEquals(5, Json.i(order("S1002"), "status"));
        List<JsonObject> comments = GymServer.state().where("goodsComments", "orderNo", "S1002");
        assertEquals(1, comments.size());
        assertEquals(4, Json.i(comments.get(0), "evLevel"));
        assertEquals("手套很合手", Json.str(comments.get(0), "evContent"));
        assertTrue(Json.str(comments.get(0), "evaluatImgUrl").contains("/uploads/"));
    }

    /**
     * Setting S1002 to status 3 first makes its row a finished order, on which tv_cancel deletes
     * instead of confirming receipt.
     */
    @Test
    public void finishedOrderIsDeletedAndTheUnpaidTabShowsAndCancelsTheUnpaidOne() throws Exception {
        signIn();
        order("S1002").addProperty("status", 3);
        OrderCenterActivity center = open(OrderCenterActivity.class);
        RecyclerView all = shopOrders(center, 1);
        waitFor(() -> all.getAdapter().getItemCount() == 2);
        click(row(all, 1).findViewById(R.id.tv_cancel));
        assertEquals("确定删除该订单？", dialogText(R.id.message));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        // Deletion removes the record from the orders table outright rather than changing its
        // status.
        assertNull(GymServer.state().find("orders", "orderNo", "S1002"));

        // The indicator's tabs are found by their label text; the unpaid label selects the tab of
        // type 2.
        click(textView(center.findViewById(R.id.magicIndicator), "待付款"));
        RecyclerView unpaid = shopOrders(center, 2);
        waitFor(() -> unpaid.getAdapter().getItemCount() == 1);
        click(row(unpaid, 0));
        ShopOrderDetailActivity detail = next(ShopOrderDetailActivity.class);
        waitFor(() -> "待付款".equals(text(detail, R.id.tv_pay_status)));
        assertEquals("S1001", text(detail, R.id.tv_order_code));
        assertEquals("￥98.0", text(detail, R.id.tv_total_price));
        assertEquals("免运费", text(detail, R.id.tv_fee));
        // An unpaid order has no pay time, so that row of the detail page is expected to be
        // hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_pay_time).getVisibility());

        click(row(unpaid, 0).findViewById(R.id.tv_cancel));
        assertEquals("确定取消该订单？", dialogText(R.id.message));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitFor(() -> unpaid.getAdapter().getItemCount() == 0);
        // Cancelling from the unpaid tab empties that list and sets S1001 to status 4, where a
        // cancelled class order below gets 2.
        assertEquals(4, Json.i(order("S1001"), "status"));
    }

    @Test
    public void classOrdersArePickedFromTheTitleCancelledAndShown() throws Exception {
        signIn();
        OrderCenterActivity center = open(OrderCenterActivity.class);
        // the shop lists load first; the title is tapped once they show
        RecyclerView shop = shopOrders(center, 1);
        RecyclerView unpaid = shopOrders(center, 2);
        waitFor(() -> shop.getAdapter().getItemCount() == 2 && unpaid.getAdapter().getItemCount() == 1);
        // The title opens a popup menu, fetched as the application's latest popup window.
        click(center, R.id.tv_title);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv_personal switches the centre to private-coach class orders, and the title text
        // changes to match.
        click(menu.getContentView().findViewById(R.id.tv_personal));
        assertEquals("私教订单", text(center, R.id.tv_title));
        RecyclerView list = classOrders(center);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("普拉提私教课", rowText(list, 0, R.id.tv_title));
        assertEquals("待付款", rowText(list, 0, R.id.tv_type));

        click(row(list, 0).findViewById(R.id.tv_cancel));
        assertEquals("确定取消该课程？", dialogText(R.id.message));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitFor(() -> "已取消".equals(rowText(list, 0, R.id.tv_type)));
        assertEquals("订单已取消", toast());
        // P1003 is the seed's only unpaid private class order; after cancelling it stays in the
        // list with the cancelled label, and its status becomes 2.
        assertEquals(2, Json.i(order("P1003"), "status"));

        click(row(list, 0));
        ClassOrderDetailActivity detail = next(ClassOrderDetailActivity.class);
        waitFor(() -> "已取消".equals(text(detail, R.id.tv_pay_status)));
        assertEquals("王教练", text(detail, R.id.tv_name));
        // The detail page shows the coach and a quantity of 5 for the cancelled order, both from
        // the seed record.
        assertEquals("x5", text(detail, R.id.tv_goods_count));

        click(center, R.id.tv_title);
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv_all switches back to the full class list, where the seed's one other class order is
        // the only row.
        click(menu.getContentView().findViewById(R.id.tv_all));
        RecyclerView team = classOrders(center);
        waitFor(() -> team.getAdapter().getItemCount() == 1);
        assertEquals("燃脂搏击操", rowText(team, 0, R.id.tv_title));
    }

    /**
     * The checks run in order: text first, then at least one photo; with S1002 already at status
     * 5, the final submit is refused, so the screen stays open and no comment is stored.
     */
    @Test
    public void reviewNeedsTextAndAPhotoAndIsGivenOnce() throws Exception {
        signIn();
        order("S1002").addProperty("status", 5);
        AppraiseActivity appraise = open(AppraiseActivity.class,
                AppraiseActivity.getNewIntent(RuntimeEnvironment.getApplication(), "S1002"));
        click(appraise, R.id.tv_confirm);
        assertEquals("请选择输入评价内容！", toast());
        type(appraise, R.id.et_content, "很好");
        click(appraise, R.id.tv_confirm);
        assertEquals("请选择至少一张照片", toast());

        addPhoto(appraise);
        click(appraise, R.id.tv_confirm);
        // The refusal uses the app's own toast view, read by shownToast, where the earlier
        // messages come through toast().
        waitFor(() -> "评价失败".equals(shownToast()));
        assertTrue(!appraise.isFinishing());
        assertTrue(GymServer.state().where("goodsComments", "orderNo", "S1002").isEmpty());
    }

    /**
     * Returns the record held in server state; tests call addProperty on it to change what the
     * server serves next.
     */
    private static JsonObject order(String orderNo) {
        return GymServer.state().find("orders", "orderNo", orderNo);
    }

    /** The list of the order centre's shop tab of that type (1 all, 2 unpaid, 3 to ship, 4 shipped). */
    private static RecyclerView shopOrders(OrderCenterActivity center, int type) throws Exception {
        // A one-element array lets the polled lambda hand out its result, since a captured local
        // must be effectively final.
        final View[] list = new View[1];
        waitFor(() -> {
            for (Fragment f : center.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopOrderFragment) {
                    for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                        // The tab is chosen by its "type" argument; a tab whose view does not
                        // exist yet is skipped, and the poll simply runs again.
                        if (tab instanceof OrderFragment && tab.getArguments().getInt("type") == type && tab.getView() != null) {
                            list[0] = tab.getView().findViewById(R.id.recyclerView);
                        }
                    }
                }
            }
            return list[0] != null;
        });
        return (RecyclerView) list[0];
    }

    /** The list of the class-order fragment the order centre shows. */
    private static RecyclerView classOrders(OrderCenterActivity center) throws Exception {
        final View[] list = new View[1];
        waitFor(() -> {
            for (Fragment f : center.getSupportFragmentManager().getFragments()) {
                // A ClassOrderFragment without a view yet is skipped, so the poll waits until its
                // list has been inflated.
                if (f instanceof ClassOrderFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            return list[0] != null;
        });
        return (RecyclerView) list[0];
    }

    /** Adds one photo as the user does: the add cell, "from the album", and the picker's answer. */
    private static void addPhoto(AppraiseActivity appraise) throws Exception {
        RecyclerView photos = (RecyclerView) appraise.findViewById(R.id.recyclerView);
        // Before any photo is added, row 0 of the photo grid is the add cell, which opens the
        // bottom dialog with the album option.
        click(row(photos, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_item_bottom));
        // peek leaves the started intent in place; it serves as the request that the result below
        // answers.
        Intent picker = shadowOf(appraise).peekNextStartedActivityForResult().intent;
        // a phone's storage has its camera folder, where the app puts its compressed copies
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // Creates the folder when it is absent, and fails here at once if it cannot be made.
        assertTrue(camera.isDirectory() || camera.mkdirs());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "appraise.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 40 pixel PNG, written to the cache, is a real decodable file for the
            // screen to process and upload.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result carries the picker's own code and extra key with a one-item list, as if the
        // user had chosen that one image from the album.
        shadowOf(appraise).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // Two cells after one pick: the picked photo plus the add cell.
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    /** The text view under root that shows text. */
    private static View textView(View root, String text) {
        // Needs an exact match on the full text; the search is depth-first, returns the first hit
        // and gives null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String dialogText(int id) {
        // Reads only the most recent dialog, so each call must follow the tap that showed the
        // dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** The text of the app's own toast view (ToastUtil.showToast2). */
    private static String shownToast() {
        // Gives null when no toast was shown or the latest one has no custom view, so plain toasts
        // are not seen here.
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    private static String rowText(RecyclerView list, int position, int id) throws Exception {
        // Fails with a ClassCastException if the id under that row is not a TextView.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

}
