/*
 * Checks the points exchange screen, its records and the level page against user 1's points and
 * money on GymServer. The exchange dialog counts whole units of 100 points per yuan, capped by the
 * points the screen loaded and not going below zero. The server checks the balance again, so a
 * screen showing points spent in the meantime is refused. The tests set the user's points directly
 * in server state, before opening a screen or while it is open.
 */
package cn.ralvefen.zhihuijianshenfang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.activity.CreditsExchangeActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.CreditsExchangeDetailActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.LevelActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.RuleActivity;
import gymserver.GymServer;
import gymserver.Json;

/** Points and level: the exchange of points into wallet money, its records and the level page. */
public class PointsLevelJobsTest extends JobTest {


    @Test
    public void pointsAreExchangedInWholeUnitsOfTheRule() throws Exception {
        signIn();
        CreditsExchangeActivity credits = open(CreditsExchangeActivity.class);
        // The seed's 1500 points are all usable because 1500 is a whole number of 100-point units,
        // giving 15 yuan.
        waitFor(() -> "1500".equals(text(credits, R.id.number_tv)));
        assertEquals("￥15", text(credits, R.id.can_money_tv));
        assertEquals("1500积分", text(credits, R.id.can_credits_tv));
        click(credits, R.id.rule_tv);
        RuleActivity rule = next(RuleActivity.class);
        // The rule page is loaded as HTML data into a WebView, so its text is read from the last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf((WebView) rule.findViewById(R.id.wv_rule)).getLastLoadDataWithBaseURL().data
                .contains("每100积分可兑换1元"));

        click(credits, R.id.save_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("100积分=1元", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        // The count starts at 1, so two taps make 3 units.
        click(dialog.findViewById(R.id.add_tv));
        click(dialog.findViewById(R.id.add_tv));
        assertEquals("3", ((TextView) dialog.findViewById(R.id.number_tv)).getText().toString());
        click(dialog.findViewById(R.id.save_tv));
        waitFor(() -> "兑换成功，3元已存入钱包".equals(toast()));
        waitFor(() -> "1200".equals(text(credits, R.id.number_tv)));
        // 3 units spend 300 points, 1500 to 1200, and money rises by 3 to 203.5, so the seed
        // wallet held 200.5.
        assertEquals(203.5, Json.d(GymServer.state().user(1), "money"), 0.001);

        click(credits, R.id.detail_tv);
        CreditsExchangeDetailActivity detail = next(CreditsExchangeDetailActivity.class);
        RecyclerView records = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // Three records: the new exchange at the top as -300, and the seed's entries below, the
        // last a sports-points entry.
        waitFor(() -> records.getAdapter().getItemCount() == 3);
        View latest = row(records, 0);
        assertEquals("积分兑换", ((TextView) latest.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("-300", ((TextView) latest.findViewById(R.id.money_tv)).getText().toString());
        assertEquals("运动积分", ((TextView) row(records, 2).findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void exchangeStopsAtWhatThePointsAllowAndTheServerRefusesMore() throws Exception {
        signIn();
        GymServer.state().user(1).addProperty("points", 150);
        CreditsExchangeActivity credits = open(CreditsExchangeActivity.class);
        waitFor(() -> "150".equals(text(credits, R.id.number_tv)));
        // 150 points make one whole unit: 100 points usable, the other 50 left over.
        assertEquals("100积分", text(credits, R.id.can_credits_tv));

        click(credits, R.id.save_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView number = (TextView) dialog.findViewById(R.id.number_tv);
        // Add stops at 1 because 150 points cover one unit only; subtract stops at 0.
        click(dialog.findViewById(R.id.add_tv));
        assertEquals("1", number.getText().toString());
        click(dialog.findViewById(R.id.jian_tv));
        click(dialog.findViewById(R.id.jian_tv));
        assertEquals("0", number.getText().toString());
        // Toasts are cleared so the null check sees only what this save causes; saving 0 units
        // closes the dialog with no toast, and settle allows 300 ms for any late reply.
        ShadowToast.reset();
        click(dialog.findViewById(R.id.save_tv));
        assertFalse(dialog.isShowing());
        settle(300);
        assertEquals(null, toast());

        // the points were spent elsewhere meanwhile: the screen still offers one unit
        GymServer.state().user(1).addProperty("points", 50);
        click(credits, R.id.save_tv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.save_tv));
        // The server refuses the unit the screen still offers, leaving points at 50 and money at
        // the seed's 200.5.
        waitFor(() -> "积分不足".equals(toast()));
        assertEquals(50, Json.i(GymServer.state().user(1), "points"));
        assertEquals(200.5, Json.d(GymServer.state().user(1), "money"), 0.001);
    }

    @Test
    public void levelShowsTheEnergyToTheNextLevel() throws Exception {
        signIn();
        LevelActivity level = open(LevelActivity.class);
        waitFor(() -> "健身达人".equals(text(level, R.id.level_name)));
        assertEquals("2", text(level, R.id.tv_level));
        assertEquals("Lv.2", text(level, R.id.tv_level_current));
        assertEquals("Lv.3", text(level, R.id.tv_level_up));
        assertEquals("还需要150能量升级到Lv.3", text(level, R.id.tv_exp));
        // Level 2 with progress at 50 and 150 energy still needed for Lv.3; the rule text in the
        // WebView lists Lv3's threshold of 500.
        assertEquals(50, ((ProgressBar) level.findViewById(R.id.progress_bar_level)).getProgress());
        assertTrue(shadowOf((WebView) level.findViewById(R.id.tv_rule)).getLastLoadDataWithBaseURL().data
                .contains("Lv3 健身精英 500"));
    }

}
