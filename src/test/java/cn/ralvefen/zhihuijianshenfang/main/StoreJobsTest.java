/*
 * Robolectric tests that drive the store screens as a member would: from the home tab's nearby
 * list to the full store list and its district filter, through the city picker, and on to a
 * store's detail page, its classes, its coaches and card purchase. The first test depends on its
 * order of steps. A GPS fix in 北京 fills the nearby list, and the district dialog then filters the
 * store list. After the location cache runs out, the city is switched to 上海, and every later list
 * is checked against that city. The names and counts asserted follow the data the app is served.
 */
package cn.ralvefen.zhihuijianshenfang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.activity.AllCoachActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.AllShopActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.PurchaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.SelectCityActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ShopDetailActivity;
import cn.ralvefen.zhihuijianshenfang.main.adapter.SelectCityAdapter;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MyCardBagActivity;
import cn.ralvefen.zhihuijianshenfang.shop.activity.ShopTeamClassActivity;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

/** Stores: the city picked on the home page, that city's stores, a store's page. */
public class StoreJobsTest extends HomeTabSteps {

    @Test
    public void pickShanghaiThenListItsStoresAndOpenOne() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        View home = HomeJobsTest.homeTab(main);
        RecyclerView nearby = home.findViewById(R.id.shop_recycler_view);
        // 39.92, 116.44 lies in 北京; the nearby list must reach two rows before the test goes on,
        // so the home tab has loaded for that city.
        gpsFixUntil(39.92, 116.44, () -> count(nearby) == 2);

        // all of 北京's stores; the region picker lists 北京's districts, and 海淀区 reloads the list
        click(home.findViewById(R.id.more_fl));
        AllShopActivity beijing = next(AllShopActivity.class);
        RecyclerView beijingStores = beijing.findViewById(R.id.recycler);
        waitFor(() -> count(beijingStores) == 2);
        // The title bar's right text opens the district picker as a dialog, and getLatestDialog
        // takes that newest dialog.
        click(((TitleBar) beijing.findViewById(R.id.titleBar)).rightText);
        Dialog regions = ShadowDialog.getLatestDialog();
        RecyclerView districts = regions.findViewById(R.id.recyclerView);
        // Four district rows; row 3, the last, is checked by name before it is clicked, so a
        // reordered list fails here instead of filtering on the wrong district.
        assertEquals(4, count(districts));
        assertEquals("海淀区", ((TextView) row(districts, 3).findViewById(R.id.tv_name)).getText().toString());
        click(row(districts, 3));
        click(regions.findViewById(R.id.tv_confirm));
        // Choosing 海淀区 and confirming cuts the list from two stores to one, 中关村店.
        waitFor(() -> count(beijingStores) == 1 && screenText(row(beijingStores, 0)).contains("中关村店"));

        // The location SDK serves its last fix from its cache for 10 s, and the store tab saves
        // the city of each fix: a city picked before the cache runs out would be undone.
        settle(11000);
        answers();
        click(home.findViewById(R.id.lift_tv));
        // The start request is peeked, not taken, so next() can still find the picker; its intent
        // is kept to route the picker's result back to main below.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        SelectCityActivity picker = next(SelectCityActivity.class);
        RecyclerView cities = picker.findViewById(R.id.recyclerView);
        SelectCityAdapter adapter = (SelectCityAdapter) cities.getAdapter();
        // The position is found by the item's name in the adapter, so the test does not rely on
        // where 上海市 sits in the city list.
        int shanghai = 0;
        while (!"上海市".equals(adapter.getItem(shanghai).getName())) {
            shanghai++;
        }
        click(row(cities, shanghai));
        assertTrue(picker.isFinishing());
        // Robolectric does not hand results between activities by itself; receiveResult gives main
        // the picker's result intent against the original request.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The home label shows the short name 上海, while UserHelper keeps the full name 上海市.
        assertEquals("上海", text(main, R.id.lift_tv));
        assertEquals("上海市", UserHelper.get().getCurrentCity());
        // the home list reloads around 上海's centre: 陆家嘴店 is the nearer
        waitFor(() -> screenText(row(nearby, 0)).startsWith("陆家嘴店\n") && count(nearby) == 2);

        click(home.findViewById(R.id.more_fl));
        AllShopActivity all = next(AllShopActivity.class);
        RecyclerView stores = all.findViewById(R.id.recycler);
        waitFor(() -> count(stores) == 2);
        assertTrue(screenText(row(stores, 0)).contains("陆家嘴店"));
        assertTrue(screenText(row(stores, 1)).contains("徐家汇店"));

        // Row 1 is 徐家汇店, as asserted just above.
        click(row(stores, 1));
        ShopDetailActivity store = next(ShopDetailActivity.class);
        waitFor(() -> "徐家汇店".equals(text(store, R.id.tv_name)));
        assertEquals("门店面积1500m²", text(store, R.id.tv_area));
        assertEquals("31人", text(store, R.id.tv_people));
        assertEquals("上海市徐汇区虹桥路1号", text(store, R.id.tv_address));
        RecyclerView coaches = store.findViewById(R.id.coach_recyclerView);
        RecyclerView classes = store.findViewById(R.id.activity_recyclerView);
        // Coaches and classes fill their own lists after the store's header fields, so each list
        // is waited on separately.
        waitFor(() -> count(coaches) > 0 && count(classes) > 0);
        assertTrue(screenText(row(coaches, 0)).contains("王教练"));
        assertTrue(screenText(row(classes, 0)).contains("动感单车"));
    }

    @Test
    public void storePageOpensItsCoachesClassesAndCardPurchase() throws Exception {
        signIn();
        // Opens store 1 directly through the activity's own intent factory, without going through
        // the home tab.
        ShopDetailActivity store = open(ShopDetailActivity.class,
                ShopDetailActivity.getIntent(RuntimeEnvironment.getApplication(), 1));
        RecyclerView classes = store.findViewById(R.id.activity_recyclerView);
        waitFor(() -> count(classes) == 2);
        click(row(classes, 1));
        // The second class row passes class id 2 under "id"; the all-coaches link below passes the
        // store id, 1.
        assertEquals(2, started(ShopTeamClassActivity.class).getIntExtra("id", 0));
        click(store, R.id.tv_all_coach);
        assertEquals(1, started(AllCoachActivity.class).getIntExtra("id", 0));
        // a member with a wristband goes to the card bag, one without to the purchase
        click(store, R.id.tv_buy_card);
        started(MyCardBagActivity.class);
        answers();
        // The second account has no wristband, so the same button now leads to the purchase
        // screen.
        signIn("13800000002", "654321");
        click(store, R.id.tv_buy_card);
        started(PurchaseActivity.class);
    }
}
