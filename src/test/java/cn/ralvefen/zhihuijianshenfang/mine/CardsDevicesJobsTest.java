/*
 * Tests the member's card bag and device list for two accounts: the default account, which holds a
 * year card and a bound wristband, and a second account with neither. The card-bag test goes from
 * the card's expiry and description into renewal: a card-list dialog opens, and picking the
 * quarter card leads to a second, payment dialog showing that card's price. The other account is
 * expected to be turned away from the card bag and shown an empty device list.
 */
package cn.ralvefen.zhihuijianshenfang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MyCardBagActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MyEquipmentActivity;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

/** Cards and devices: the card held, renewing with another card, the devices bound. */
public class CardsDevicesJobsTest extends JobTest {

    @Test
    public void cardBagShowsCardAndOffersRenewal() throws Exception {
        signIn();
        MyCardBagActivity bag = open(MyCardBagActivity.class);
        waitFor(() -> "年卡".equals(text(bag, R.id.card_type_Tv)));
        // The expected date is built from today plus 200 days in LocalDate's yyyy-MM-dd form, so
        // the check follows the day the test runs.
        assertEquals("有限期至：" + LocalDate.now().plusDays(200), text(bag, R.id.tv_date_validity));
        assertTrue(text(bag, R.id.context_tv).startsWith("有效期365天"));
        // Each click on more_Tv flips its label between 隐藏 and 查看全部.
        click(bag, R.id.more_Tv);
        assertEquals("隐藏", text(bag, R.id.more_Tv));
        click(bag, R.id.more_Tv);
        assertEquals("查看全部", text(bag, R.id.more_Tv));

        click(bag, R.id.pay_tv);
        // The card-list dialog only shows once its data has loaded, so the test waits for it to be
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog cards = ShadowDialog.getLatestDialog();
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        // Row 1 is the quarter card, 季卡.
        View quarter = row(list, 1);
        assertEquals("季卡", ((TextView) quarter.findViewById(R.id.name_tv)).getText().toString());
        click(quarter);
        click(cards.findViewById(R.id.pay_tv));
        Dialog payTypes = ShadowDialog.getLatestDialog();
        // Paying opens a new dialog, checked to be a different one from the card list; it shows
        // the quarter card's price with one decimal, ¥799.0.
        assertTrue(payTypes != cards && payTypes.isShowing());
        assertEquals("¥799.0", ((TextView) payTypes.findViewById(R.id.money_tv)).getText().toString());
    }

    @Test
    public void devicesBoundAreListed() throws Exception {
        signIn();
        MyEquipmentActivity devices = open(MyEquipmentActivity.class);
        RecyclerView list = devices.findViewById(R.id.rv_my_equipment);
        View first = row(list, 0);
        assertEquals("智能手环", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("W0001", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void memberWithoutCardOrDeviceIsToldSo() throws Exception {
        signIn("13800000002", "654321");
        MyCardBagActivity bag = open(MyCardBagActivity.class);
        // Without a card, the bag closes itself and leaves the toast asserted next.
        waitFor(bag::isFinishing);
        assertEquals("你没有购买过卡", toast());

        MyEquipmentActivity devices = open(MyEquipmentActivity.class);
        // After a short pause, the device adapter holds nothing and the empty view is shown in its
        // place.
        settle(500);
        assertEquals(0, ((RecyclerView) devices.findViewById(R.id.rv_my_equipment)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, devices.findViewById(R.id.emptyView).getVisibility());
    }


}
