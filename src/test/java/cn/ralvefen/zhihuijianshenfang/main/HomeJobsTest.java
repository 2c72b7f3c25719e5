/*
 * Drives the home tab of MainActivity for a signed-in user, always reaching its widgets through
 * the view that homeTab returns. The first test feeds GPS fixes until the store list fills, then
 * checks the city label, the store order, the marquee and the function grid. It then taps each
 * entry and asserts which activity the tap started, along with the extras it carries. The second
 * test signs in another account, and the card and coach entries of the grid open the purchase and
 * apply screens instead.
 */
package cn.ralvefen.zhihuijianshenfang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.activity.ActionTrainingActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.AdvisoryActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.AllShopActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ApplyCoachActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CoachActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.GuideActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.PurchaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.SelectCityActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ShopDetailActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.SshopActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.WebDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.main.fragment.MainFragment;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MyCardBagActivity;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

/** The home page: MainActivity's first tab and its entries. */
public class HomeJobsTest extends HomeTabSteps {

    @Test
    public void homePageShowsServerDataAndOpensItsEntries() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        View home = homeTab(main);
        // The store list stays empty until a location is known, so count(stores) is the signal
        // that gpsFixUntil waits on.
        RecyclerView stores = home.findViewById(R.id.shop_recycler_view);
        // at 中关村: the fix is named 北京, and the server's 北京 stores come nearest first
        gpsFixUntil(39.983, 116.31, () -> count(stores) == 2);
        // The city must appear both in the label and in UserHelper's current city.
        assertEquals("北京", text(main, R.id.lift_tv));
        assertEquals("北京", UserHelper.get().getCurrentCity());
        // Matching the name plus the newline checks that the row's first line is exactly that
        // name, not merely one that begins with it; row 0 before row 1 checks the nearest-first
        // order.
        assertTrue(screenText(row(stores, 0)).startsWith("中关村店\n"));
        assertTrue(screenText(row(stores, 1)).startsWith("朝阳门店\n"));
        // its articles in the marquee; the function grid
        String shown = screenText(home);
        // The five labels must appear consecutively in this order; it is the same order as the
        // grid rows 0 to 4 tapped below.
        assertTrue(shown.contains("健身卡\n商城\n指导中心\n动作训练\n私教入驻\n"));
        assertTrue(shown.contains("新手健身入门指南"));

        click(row(stores, 0));
        // started pops the next queued started intent, so every click is followed by exactly one
        // started call; a skipped one would leave an intent that the next check compares against
        // the wrong class.
        assertEquals(2, started(ShopDetailActivity.class).getIntExtra("id", 0));
        click(home.findViewById(R.id.more_fl));
        started(AllShopActivity.class);
        click(home.findViewById(R.id.s_live_ll));
        started(AdvisoryActivity.class);
        click(home.findViewById(R.id.lift_tv));
        started(SelectCityActivity.class);
        click(home.findViewById(R.id.advertising_img));
        // The advertising image carries extra_id 3, while the first banner page below carries 1,
        // so the two entries are told apart by the id they pass.
        assertEquals(3, started(WebDetailsActivity.class).getIntExtra("extra_id", 0));
        // The banner's first child is its ViewPager; page 0 holds the image that gets tapped.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        click(banner.getChildAt(0).findViewById(R.id.banner_image));
        assertEquals(1, started(WebDetailsActivity.class).getIntExtra("extra_id", 0));

        RecyclerView grid = home.findViewById(R.id.recycler_view);
        click(row(grid, 0));
        started(MyCardBagActivity.class);
        click(row(grid, 1));
        started(SshopActivity.class);
        click(row(grid, 2));
        started(GuideActivity.class);
        click(row(grid, 3));
        started(ActionTrainingActivity.class);
        click(row(grid, 4));
        started(CoachActivity.class);
    }

    @Test
    public void cardAndCoachEntriesFollowTheUsersStatus() throws Exception {
        // A second account; going by the test's comment, the server holds no card for it and
        // refuses its coach status.
        signIn("13800000002", "654321");
        View home = homeTab(open(MainActivity.class));
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // no card yet: buy one; not a coach (the server refuses with 100001): apply
        click(row(grid, 0));
        started(PurchaseActivity.class);
        click(row(grid, 4));
        started(ApplyCoachActivity.class);
    }

    /**
     * Returns the view of the first MainFragment attached to the activity and fails the test with
     * an AssertionError when there is none. The view may be null if the fragment has not created
     * it yet.
     */
    static View homeTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }
}
