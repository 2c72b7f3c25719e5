/*
 * Drives the app's content pages end to end against the local GymServer: article tabs and their
 * detail pages, ad and article HTML, coach level text, equipment and action guides with their
 * video, and the member page reached by QR scan. Each test signs in first and then walks the
 * screens with the shared JobTest helpers. Data arrives asynchronously, so each check first waits
 * on a list count or a text. Follow and unfollow are checked both on screen and in the server's
 * state. The two private helpers find a tab's list inside the ViewPager and read the HTML a
 * WebView was given.
 */
package cn.ralvefen.zhihuijianshenfang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.activity.ActionTrainingActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.AdvisoryActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.AdvisoryTypeMessageActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CoachActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.DengjiActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.GuideActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.GuideMessageActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.QrActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.UserInfoScanActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.WebDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.main.bean.CheckCoachStatusBean;
import cn.ralvefen.zhihuijianshenfang.main.fragment.AdvisoryTypeFragment;
import fm.jiecao.jcvideoplayer_lib.JCFullScreenActivity;
import gymserver.GymServer;

/** Articles and ads, equipment guide and action training, a scanned member's page. */
public class ArticlesGuideJobsTest extends JobTest {

    /** Counts shown (followers) are the seed's: each test starts from it. */

    @Test
    public void articlesByTabOpenAndShare() throws Exception {
        signIn();
        AdvisoryActivity advisory = open(AdvisoryActivity.class);
        ViewPager pager = advisory.findViewById(R.id.viewPager);
        // The advisory pager has four tabs. Selecting tab 1 makes its fragment build a view, which
        // tabList then finds by the fragment's "type" argument.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        RecyclerView articles = tabList(advisory, 1);
        // The seed gives this tab two articles. Row 0's title is checked in the list, and row 1 is
        // opened so its title, time and body can be checked on the details page.
        waitFor(() -> articles.getAdapter().getItemCount() == 2);
        assertTrue(screenText(row(articles, 0)).contains("训练后吃什么恢复快"));
        click(row(articles, 1));

        WebDetailsActivity details = next(WebDetailsActivity.class);
        waitFor(() -> text(details, R.id.tv_title).equals("减脂期怎么吃"));
        assertEquals("发布时间：2024.04.15 09:00:00", text(details, R.id.tv_time));
        assertTrue(page(details).contains("控制总热量"));
        // The share icon sits inside the title bar's own layout, so it is found through titleBar.
        // Choosing share target 0 ends in the share-failed toast, which is as far as sharing can
        // be followed here.
        click(details.findViewById(R.id.titleBar).findViewById(R.id.common_tb_right_icon));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 0));
        waitFor(() -> "分享失败".equals(toast()));
    }

    @Test
    public void adsArticlePageAndCoachLevelTextShowTheirHtml() throws Exception {
        signIn();
        // The ad page is opened straight from its intent. Its HTML is read back from the WebView,
        // and its title view must stay hidden.
        Activity ad = open(WebDetailsActivity.class, WebDetailsActivity.getNewIntent(RuntimeEnvironment.getApplication(), 1, 1, ""));
        assertTrue(page(ad).contains("徐家汇店盛大开业，年卡限时八折。"));
        assertEquals(View.GONE, ad.findViewById(R.id.tv_title).getVisibility());
        // an ad has no share button: the title bar's right side does nothing
        assertTrue(!ad.findViewById(R.id.titleBar).findViewById(R.id.common_tb_right_icon).hasOnClickListeners());

        // The article page puts its share action on the title bar's right text, not its right
        // icon, and this time share target 2 is chosen.
        Activity article = open(AdvisoryTypeMessageActivity.class,
                AdvisoryTypeMessageActivity.newIntent(RuntimeEnvironment.getApplication(), 2));
        assertTrue(page(article).contains("跑前动态拉伸"));
        click(article.findViewById(R.id.TitleBar).findViewById(R.id.common_tb_right_text));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 2));
        waitFor(() -> "分享失败".equals(toast()));

        // A one-slot array lets the anonymous callback hand the bean out to the waiting test.
        // onFailure throws an AssertionError carrying the server's message.
        final CheckCoachStatusBean[] status = new CheckCoachStatusBean[1];
        MainHttp.get().checkCoachStatus(new Bean01Callback<CheckCoachStatusBean>() {
            @Override
            public void onSuccess(CheckCoachStatusBean bean) {
                status[0] = bean;
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> status[0] != null);
        // The coach page is given the status data the server returned, and its level row opens the
        // page whose HTML names the coach's grade.
        CoachActivity coach = open(CoachActivity.class, CoachActivity.newIntent(RuntimeEnvironment.getApplication(), status[0].data));
        click(coach, R.id.dengji_fl);
        assertTrue(page(next(DengjiActivity.class)).contains("国家一级健身教练"));
    }

    @Test
    public void equipmentGuideAndActionTrainingOpenTheirVideos() throws Exception {
        signIn();
        GuideActivity guide = open(GuideActivity.class);
        RecyclerView kinds = guide.findViewById(R.id.recycler_view_lift);
        RecyclerView engines = guide.findViewById(R.id.recycler_view);
        // Both lists load together: two kinds, and one machine for the kind shown first. Tapping
        // kind 1 reloads the machine list to two rows, and row 1 opens that machine's guide.
        waitFor(() -> kinds.getAdapter().getItemCount() == 2 && engines.getAdapter().getItemCount() == 1);
        click(row(kinds, 1));
        waitFor(() -> engines.getAdapter().getItemCount() == 2);
        click(row(engines, 1));
        GuideMessageActivity engine = next(GuideMessageActivity.class);
        waitFor(() -> text(engine, R.id.tv_title).equals("龙门架"));
        assertTrue(page(engine).contains("绳索训练，可练胸、背、手臂。"));

        ActionTrainingActivity training = open(ActionTrainingActivity.class);
        RecyclerView parts = training.findViewById(R.id.recycler_view_lift);
        RecyclerView moves = training.findViewById(R.id.recycler_view);
        // Action training uses the same two-list layout: two body parts and two moves at first,
        // then a single move once part 1 is picked.
        waitFor(() -> parts.getAdapter().getItemCount() == 2 && moves.getAdapter().getItemCount() == 2);
        click(row(parts, 1));
        waitFor(() -> moves.getAdapter().getItemCount() == 1);
        assertTrue(screenText(row(moves, 0)).contains("深蹲"));
        click(row(moves, 0));
        GuideMessageActivity move = next(GuideMessageActivity.class);
        waitFor(() -> text(move, R.id.tv_title).equals("深蹲"));
        assertTrue(screenText(move.findViewById(R.id.TitleBar)).contains("深蹲"));
        // Tapping the guide's head image starts the full-screen video player, whose window carries
        // the move's name.
        click(move, R.id.head_img);
        JCFullScreenActivity video = next(JCFullScreenActivity.class);
        assertTrue(screenText(video.getWindow().getDecorView()).contains("深蹲"));
    }

    @Test
    public void scannedMemberShowsProfileAndPostsAndCanBeFollowed() throws Exception {
        signIn();
        // After a 300 ms settle, the scanner page must still be open: starting it does not close
        // it.
        QrActivity qr = open(QrActivity.class);
        settle(300);
        assertTrue(!qr.isFinishing());

        // The scan itself is skipped: the member page is opened with the same "userId" extra the
        // scanner puts in, here user 2.
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), UserInfoScanActivity.class);
        scanned.putExtra("userId", 2);
        UserInfoScanActivity member = open(UserInfoScanActivity.class, scanned);
        RecyclerView posts = member.findViewById(R.id.recycler_view);
        waitFor(() -> text(member, R.id.name_tv).equals("李小白") && posts.getAdapter().getItemCount() == 1);
        assertTrue(screenText(row(posts, 0)).contains("第一次上普拉提课，核心好酸。"));
        assertEquals("关注", text(member, R.id.save_tv));
        // The seed gives user 2 no followers. One follow tap turns the button to its cancel text,
        // shows 1 follower and adds exactly one follows row with attentedId 2, and a second tap
        // removes that row.
        assertEquals("0", text(member, R.id.fans_number_tv));

        // each tap waits for the page's refresh to end: one still running drops the next reload
        answers();
        click(member, R.id.save_tv);
        waitFor(() -> text(member, R.id.save_tv).equals("取消"));
        assertEquals("1", text(member, R.id.fans_number_tv));
        assertTrue(GymServer.state().where("follows", "attentedId", 2).size() == 1);
        answers();
        click(member, R.id.save_tv);
        waitFor(() -> text(member, R.id.save_tv).equals("关注"));
        assertTrue(GymServer.state().where("follows", "attentedId", 2).isEmpty());
    }

    @Test
    public void scannerTakesOnlyTheAppsMemberCodes() throws Exception {
        signIn();
        QrActivity qr = open(QrActivity.class);
        // A code from outside the app gets the mismatch toast and leaves the scanner open.
        // "zhjsf_2" closes the scanner and arrives at the member page as userId 2.
        qr.onScanQRCodeSuccess("http://example.com/x");
        assertEquals("二维码不符合", toast());
        assertTrue(!qr.isFinishing());
        qr.onScanQRCodeSuccess("zhjsf_2");
        assertTrue(qr.isFinishing());
        assertEquals(2, next(UserInfoScanActivity.class).getIntent().getIntExtra("userId", 0));
    }

    /**
     * Fragments in a ViewPager get their views only when their page is built, so the fragment
     * manager is searched again on each wait until an AdvisoryTypeFragment with the given type has
     * a view. Its recycler_view is then returned.
     */
    private static RecyclerView tabList(AdvisoryActivity advisory, int type) throws Exception {
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : advisory.getSupportFragmentManager().getFragments()) {
                if (f instanceof AdvisoryTypeFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recycler_view);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    /**
     * These pages load HTML through loadDataWithBaseURL. The Robolectric shadow records the last
     * such call, so the wait ends once content has been loaded, and the data string of that call
     * is returned.
     */
    private static String page(Activity activity) throws Exception {
        WebView web = activity.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

}
