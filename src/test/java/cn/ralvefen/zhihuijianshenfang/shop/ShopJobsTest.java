package cn.ralvefen.zhihuijianshenfang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.activity.BuyCardActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.shop.activity.ShopTeamClassActivity;
import cn.ralvefen.zhihuijianshenfang.shop.fragment.ShopFragment;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;
import gymserver.GymServer;

/** The store tab: located, the nearest store with its coaches and team classes, a class's page. */
public class ShopJobsTest extends JobTest {

    @Test
    public void storeTabShowsNearestStoreAndBooksItsFreeClass() throws Exception {
        signIn("13800000002", "654321");
        deviceLocation();
        MainActivity main = open(MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(1));
        ShopFragment shop = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) {
                shop = (ShopFragment) f;
            }
        }
        final View tab = shop.getView();
        final RecyclerView classes = tab.findViewById(R.id.recycler_view_activity);
        // The user stands at 朝阳门外大街 in Beijing. The fix reloads the lists for the store held so
        // far (none) and asks for the nearest one. The code doesn't drop a late answer, so the looper
        // runs a task at a time until that reload has gone out, and its answers land before the
        // nearest store's own loads go out.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        while (!locationRefreshSent(shop)) {
            assertTrue("no fix", System.currentTimeMillis() < end);
            gpsFix(39.9206, 116.4375);
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            Thread.sleep(20);
            while (!looper.isIdle() && !locationRefreshSent(shop)) {
                looper.runOneTask();
            }
        }
        while (!requestsAnswered()) {
            Thread.sleep(20);
        }
        // The fix picks 朝阳门店, then its coaches and classes load.
        waitFor(() -> classes.getAdapter().getItemCount() > 0 && screenText(tab).contains("朝阳门店")
                && screenText(tab).contains("张教练"));
        assertEquals("北京", UserHelper.get().getCurrentCity());
        String text = screenText(tab);
        assertTrue(text, text.contains("门店面积1200m²") && text.contains("北京市朝阳区朝阳门外大街18号"));
        assertTrue(text, text.contains("张教练") && text.contains("燃脂搏击操") && text.contains("晨间瑜伽"));

        waitFor(() -> classes.findViewHolderForAdapterPosition(1) != null);
        click(classes.findViewHolderForAdapterPosition(1).itemView);
        final ShopTeamClassActivity page = next(ShopTeamClassActivity.class);
        waitFor(() -> "晨间瑜伽".equals(text(page, R.id.tv_class_name)));
        assertEquals("免费团体课", text(page, R.id.tv_class_kind));
        click(page, R.id.btn_order);
        final JsonObject yoga = GymServer.state().find("teamClasses", "teamClassId", 2);
        waitFor(() -> yoga.get("actulNum").getAsInt() == 9);
        assertEquals(1, GymServer.state().where("teamClassMembers", "teamClassId", 2).stream()
                .filter(m -> m.get("userId").getAsInt() == 2).count());
    }

    @Test
    public void joinedClassIsRefusedAndPaidClassGoesToPurchase() throws Exception {
        signIn();
        // Seed user 1 has joined 晨间瑜伽 already.
        final ShopTeamClassActivity free = open(ShopTeamClassActivity.class, classPage(2));
        waitFor(() -> "晨间瑜伽".equals(text(free, R.id.tv_class_name)));
        click(free, R.id.btn_order);
        waitFor(() -> "您已报名该课程".equals(toast()));

        final ShopTeamClassActivity paid = open(ShopTeamClassActivity.class, classPage(1));
        waitFor(() -> "精品团体课".equals(text(paid, R.id.tv_class_kind)));
        click(paid, R.id.btn_order);
        next(BuyCardActivity.class);
    }


    /** True once the tab's location listener has run and the refresh it started has sent its loads. */
    private static boolean locationRefreshSent(ShopFragment shop) throws Exception {
        Field located = ShopFragment.class.getDeclaredField("userLat");
        Field pending = ShopFragment.class.getDeclaredField("mRefreshFromLocation");
        located.setAccessible(true);
        pending.setAccessible(true);
        return located.get(shop) != null && !pending.getBoolean(shop);
    }

    private static Intent classPage(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), ShopTeamClassActivity.class).putExtra("id", id);
    }
}
