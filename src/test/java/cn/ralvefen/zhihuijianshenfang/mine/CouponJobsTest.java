/*
 * Tests the coupon list in two roles: a read-only list reached from the wallet, and a picker
 * opened with newIntent(..., true) that returns the chosen coupon. Three coupons are served: one
 * unused, one used and one expired. The picker ignores clicks on the used and expired coupons and
 * finishes only on the unused one, putting a CouponBean.DataBean under RESULT_BEAN. Its "no
 * coupon" option answers RESULT_OK with no bean. In list mode that option is hidden, and clicking
 * a row closes nothing.
 */
package cn.ralvefen.zhihuijianshenfang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.CouponBean;
import cn.ralvefen.zhihuijianshenfang.mine.activity.CouponActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MyCouponActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.WalletActivity;

/** Coupons: the wallet's coupon list and the coupon picker of an order. */
public class CouponJobsTest extends JobTest {


    @Test
    public void couponsShowTheirStateAndOnlyAnUnusedOneIsPicked() throws Exception {
        signIn();
        WalletActivity wallet = open(WalletActivity.class);
        click(wallet, R.id.coupon_fl);
        MyCouponActivity mine = next(MyCouponActivity.class);
        // In the wallet's list, the "no coupon" option is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.nouse).getVisibility());
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Each row reads as amount, validity date and state, one per line; the expired coupon's
        // date is 2020-12-31.
        assertEquals("￥20\n有效日期：2030-12-31\n未使用\n", screenText(row(list, 0)));
        assertEquals("￥50\n有效日期：2030-12-31\n已使用\n", screenText(row(list, 1)));
        assertEquals("￥10\n有效日期：2020-12-31\n已过期\n", screenText(row(list, 2)));

        CouponActivity picker = open(CouponActivity.class,
                CouponActivity.newIntent(RuntimeEnvironment.getApplication(), true));
        RecyclerView coupons = (RecyclerView) picker.findViewById(R.id.recycler_view);
        waitFor(() -> coupons.getAdapter().getItemCount() == 3);
        // The used and expired rows are clicked first, and the picker must stay open after both.
        click(row(coupons, 1));
        click(row(coupons, 2));
        assertFalse(picker.isFinishing());
        click(row(coupons, 0));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        CouponBean.DataBean picked = (CouponBean.DataBean) shadowOf(picker).getResultIntent()
                .getSerializableExtra(CouponActivity.RESULT_BEAN);
        // The unused coupon comes back with id 1 and reads as 20元优惠券.
        assertEquals(1, picked.couponId);
        assertEquals("20元优惠券", picked.getCouponStr());
    }

    @Test
    public void pickerOffersNoCouponAndTheListPicksNothing() throws Exception {
        signIn();
        CouponActivity picker = open(CouponActivity.class,
                CouponActivity.newIntent(RuntimeEnvironment.getApplication(), true));
        // Choosing no coupon still answers RESULT_OK, but the result intent carries no bean.
        click(picker, R.id.nouse);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent().getSerializableExtra(CouponActivity.RESULT_BEAN));

        CouponActivity list = open(CouponActivity.class,
                CouponActivity.newIntent(RuntimeEnvironment.getApplication(), false));
        assertEquals(View.GONE, list.findViewById(R.id.nouse).getVisibility());
        RecyclerView coupons = (RecyclerView) list.findViewById(R.id.recycler_view);
        waitFor(() -> coupons.getAdapter().getItemCount() == 3);
        click(row(coupons, 0));
        // In list mode, even the unused coupon's row leaves the activity open.
        assertFalse(list.isFinishing());
    }

}
