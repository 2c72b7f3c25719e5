/*
 * Walks the discovery tab (FoundFragment, MainActivity's fourth tab) and the screens it opens: hot
 * topics and following them, following users and liking or commenting on their posts, reporting
 * and deleting posts, publishing with pictures, a topic and a group, and joining city groups. Each
 * test signs in, opens screens, and checks both the views and the rows of GymServer's State
 * tables. Rows are found by their visible text: rowWith waits for a match, shownRow looks only at
 * rows laid out now, and withText searches a view tree. Results of pickers and select screens are
 * fed back by hand, using receiveResult on the caller's shadow, picked for image-picker answers,
 * and answer for finished select screens.
 */
package cn.ralvefen.zhihuijianshenfang.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.activity.AllTopicsActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.AssociationActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.AssociationDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.FansAttendListActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.IssueActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.MemberDynamicDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.MemberListActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.PostersGenerateActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.ReportActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.SelectShopActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.SelectTopicActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.StoresCommunityActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.TopicDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.found.fragment.FoundFragment;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;
import gymserver.GymServer;
import gymserver.Json;
import gymserver.Req;
import gymserver.State;

/**
 * Featured feed and topics, followed feed and a post's page, publish a post, groups
 * (MainActivity's fourth tab, FoundFragment).
 */
public class FoundJobsTest extends JobTest {

    @Test
    public void featuredFeedShowsPostsAndHotTopicsAndFollowingATopicShowsOnItsPage() throws Exception {
        signIn();
        FoundFragment found = foundTab(open(MainActivity.class));
        // Page 0 of the found tab is the featured feed. Its hot-topic labels fill in after the
        // list, so they are waited for separately.
        View choiceness = page(found, 0).getView();
        RecyclerView feed = choiceness.findViewById(R.id.rv_dynamic_state);
        assertNotNull(rowWith(feed, "分享一份增肌餐：鸡胸肉、糙米和西兰花。"));
        assertNotNull(rowWith(feed, "第一次上普拉提课，核心好酸。"));
        waitFor(() -> "#每日打卡#".equals(((TextView) choiceness.findViewById(R.id.tv_hot_left)).getText().toString()));
        assertEquals("#减脂日记#", ((TextView) choiceness.findViewById(R.id.tv_hot_right)).getText().toString());

        click(choiceness.findViewById(R.id.tv_hot));
        AllTopicsActivity topics = next(AllTopicsActivity.class);
        View row = rowWith(topics.findViewById(R.id.rv_all_topics), "减脂日记");
        TextView follow = row.findViewById(R.id.tv_isattention);
        // The follow label flips from 关注 to 取消. The server side is checked as a topicMembers row
        // with topic 2 and user 1.
        assertEquals("关注", follow.getText().toString());
        click(follow);
        waitFor(() -> "取消".equals(follow.getText().toString()));
        assertTrue(member("topicMembers", "topicId", 2, 1));

        click(row);
        TopicDetailsActivity details = next(TopicDetailsActivity.class);
        TextView right = ((TitleBar) details.findViewById(R.id.tb_topics_details)).rightText;
        waitFor(() -> "取消".equals(right.getText().toString()));
        assertEquals("减脂日记", text(details, R.id.tv_title));
        // The member count shows the single follow just made, and drops back to 0 once the
        // title-bar button unfollows.
        assertEquals("成员（1）", text(details, R.id.tv_people_num));
        assertNotNull(rowWith(details.findViewById(R.id.rv_dynamic_state), "第一次上普拉提课，核心好酸。"));

        click(right);
        waitFor(() -> "关注".equals(right.getText().toString()));
        assertEquals("成员（0）", text(details, R.id.tv_people_num));
        assertFalse(member("topicMembers", "topicId", 2, 1));
    }

    @Test
    public void followedUsersPostsOpenToLikeAndComment() throws Exception {
        signIn();
        FoundFragment found = foundTab(open(MainActivity.class));
        RecyclerView feed = page(found, 0).getView().findViewById(R.id.rv_dynamic_state);
        View first = rowWith(feed, "第一次上普拉提课，核心好酸。");
        answers(); // the followed page's first load (before the follow) lands before its reload
        // The post author is followed from the featured row. The wait confirms that user 1 now
        // follows user 2 on the server before the followed page is opened.
        click(first.findViewById(R.id.tv_isattention));
        waitFor(() -> follows(1, 2));

        // The 关注 page is chosen by finding its label inside the magic_indicator tabs.
        click(withText(found.getView().findViewById(R.id.magic_indicator), "关注"));
        RecyclerView followed = page(found, 1).getView().findViewById(R.id.rv_dynamic_state);
        View post = rowWith(followed, "第一次上普拉提课，核心好酸。");
        // shownRow does not wait, so this null only shows the run post is not laid out in the
        // followed list at this point.
        assertNull(shownRow(followed, "今天完成了5公里晨跑！"));
        click(post);
        MemberDynamicDetailsActivity details = next(MemberDynamicDetailsActivity.class);
        waitFor(() -> "李小白".equals(text(details, R.id.tv_name)));
        assertEquals("取消", text(details, R.id.tv_isattention));

        click(details, R.id.tv_islike);
        waitFor(() -> "1".equals(text(details, R.id.tv_islike)));
        // The like is stored as a postLikes row for post 2 and user 1. The label shows the count,
        // 1.
        assertTrue(member("postLikes", "dynamicId", 2, 1));

        click(details, R.id.et_et_comment);
        // The comment box opens in a dialog. Its text is set directly, and send then reloads the
        // comment count and list.
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_comment)).setText("加油！");
        click(input.findViewById(R.id.tv_send));
        waitFor(() -> "评论（1）".equals(text(details, R.id.tv_dynamic_num)));
        assertNotNull(rowWith(details.findViewById(R.id.rv_dynamic_state), "加油！"));

        Intent follows = new Intent(RuntimeEnvironment.getApplication(), FansAttendListActivity.class);
        follows.putExtra("UserId", 1);
        // type 2 opens the follows list for user 1. The copy below keeps UserId and changes only
        // type, to 1, for the fans list.
        follows.putExtra("type", 2);
        FansAttendListActivity list = open(FansAttendListActivity.class, follows);
        assertNotNull(rowWith(list.findViewById(R.id.rv_member_list), "李小白"));
        Intent fans = new Intent(follows).putExtra("type", 1);
        FansAttendListActivity fansList = open(FansAttendListActivity.class, fans);
        View fan = rowWith(fansList.findViewById(R.id.rv_member_list), "李小白");
        // The fan's row reads 取消 because user 1 already follows that user.
        assertEquals("取消", ((TextView) fan.findViewById(R.id.tv_isattention)).getText().toString());
    }

    @Test
    public void ownPostIsDeletedAndAnothersReportedWithAReason() throws Exception {
        signIn();
        FoundFragment found = foundTab(open(MainActivity.class));
        RecyclerView feed = page(found, 0).getView().findViewById(R.id.rv_dynamic_state);
        View others = rowWith(feed, "第一次上普拉提课，核心好酸。");
        View own = rowWith(feed, "分享一份增肌餐：鸡胸肉、糙米和西兰花。");
        // The report icon is hidden on the user's own post, so only other users' posts can be
        // reported.
        assertEquals(View.GONE, own.findViewById(R.id.iv_report).getVisibility());

        click(others.findViewById(R.id.iv_report));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_report));
        ReportActivity report = next(ReportActivity.class);
        click(report, R.id.btn_affirm);
        // Confirming with no reason ticked is refused with a toast, and the screen stays open.
        assertEquals("请选择举报内容！", toast());
        click(rowWith(report.findViewById(R.id.rv_report), "人身攻击"));
        click(report, R.id.btn_affirm);
        waitFor(report::isFinishing);
        // Row 0 is read, so this check relies on the reports table having no earlier rows.
        JsonObject filed = state().table("reports").get(0);
        assertEquals(2, filed.get("attentedId").getAsInt());
        // The chosen reason is stored as a JSON array of strings, and 人身攻击 maps to "3".
        assertEquals("[\"3\"]", filed.get("reportTypes").toString());

        click(own);
        MemberDynamicDetailsActivity details = next(MemberDynamicDetailsActivity.class);
        // On the user's own post, the follow button reads 删除 and deletes the post.
        waitFor(() -> "删除".equals(text(details, R.id.tv_isattention)));
        click(details, R.id.et_et_comment);
        // Sending an empty comment is refused with a toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));
        assertEquals("请输入评论内容", toast());
        click(details, R.id.tv_isattention);
        waitFor(details::isFinishing);
        assertEquals("删除成功", toast());
        assertNull(state().find("posts", "dynamicId", 3));
    }

    @Test
    public void publishedPostWithPicturesTopicAndGroupAppearsInTheFeed() throws Exception {
        signIn();
        FoundFragment found = foundTab(open(MainActivity.class));
        click(found.getView().findViewById(R.id.tv_issue));
        IssueActivity issue = next(IssueActivity.class);
        type(issue, R.id.et_content, "今天练腿，深蹲五组。");

        RecyclerView grid = issue.findViewById(R.id.rv_pingjia_imgs);
        // Row 0 of the picture grid opens the image picker. After two pictures come back the grid
        // holds 3 cells: 2 pictures and the add cell.
        click(rowNow(grid, 0));
        ShadowActivity.IntentForResult picker = shadowOf(issue).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(issue).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS, picked("a.png", "b.png"));
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        click(issue, R.id.tv_topic);
        ShadowActivity.IntentForResult topicRequest = shadowOf(issue).getNextStartedActivityForResult();
        // Robolectric does not launch activities. The select screen is opened with the caller's
        // request intent, and its result is forwarded by answer.
        SelectTopicActivity topics = open(SelectTopicActivity.class, topicRequest.intent);
        click(rowWith(topics.findViewById(R.id.rv_select_topic), "减脂日记"));
        // Backing out of the topic screen finishes it with the selection as its result.
        topics.onBackPressed();
        answer(issue, topicRequest, topics);
        assertEquals("减脂日记", text(issue, R.id.tv_topic).trim());

        click(issue, R.id.tv_community);
        ShadowActivity.IntentForResult groupRequest = shadowOf(issue).getNextStartedActivityForResult();
        SelectShopActivity groups = open(SelectShopActivity.class, groupRequest.intent);
        click(rowWith(groups.findViewById(R.id.rv_select_shop), "朝阳门店跑团"));
        click(((TitleBar) groups.findViewById(R.id.tb_select_shop)).leftImage);
        answer(issue, groupRequest, groups);
        assertEquals("朝阳门店跑团", text(issue, R.id.tv_community));

        click(issue, R.id.btn_publish_immediately);
        waitFor(issue::isFinishing);
        assertEquals("发布成功", toast());
        JsonObject post = state().find("posts", "content", "今天练腿，深蹲五组。");
        assertEquals(2, post.getAsJsonArray("publishImgUrl").size());
        // The publish carries the chosen topic id, 2, and group id, 1, taken from the two select
        // screens.
        assertEquals("[2]", post.get("topicIds").toString());
        assertEquals(1, post.get("socialGroupId").getAsInt());

        View choiceness = page(found, 0).getView();
        ((TwinklingRefreshLayout) choiceness.findViewById(R.id.refreshLayout)).startRefresh();
        View row = rowWith(choiceness.findViewById(R.id.rv_dynamic_state), "今天练腿，深蹲五组。");
        assertEquals("朝阳门店跑团", ((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
    }

    @Test
    public void emptyPostIsRefusedTextAlonePublishesAndOnePictureMakesAPoster() throws Exception {
        signIn();
        IssueActivity issue = open(IssueActivity.class);
        click(issue, R.id.btn_publish_immediately);
        assertEquals("请输入你的想法", toast());

        RecyclerView grid = issue.findViewById(R.id.rv_pingjia_imgs);
        click(rowNow(grid, 0));
        ShadowActivity.IntentForResult picker = shadowOf(issue).getNextStartedActivityForResult();
        shadowOf(issue).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS, picked("c.png", "d.png"));
        waitFor(() -> rowNow(grid, 2) != null);
        click(rowNow(grid, 2));
        // With two pictures picked, tapping the add cell (row 2) sets the picker's limit to the
        // room that is left: 9 minus 2 is 7.
        assertEquals(7, ImagePicker.getInstance().getSelectLimit());

        click(issue, R.id.btn_generate_project);
        // Making a poster resets the picker to a single picture, which the poster screen receives
        // as its image extra.
        assertEquals(1, ImagePicker.getInstance().getSelectLimit());
        ShadowActivity.IntentForResult poster = shadowOf(issue).getNextStartedActivityForResult();
        shadowOf(issue).receiveResult(poster.intent, ImagePicker.RESULT_CODE_ITEMS, picked("e.png"));
        PostersGenerateActivity posters = next(PostersGenerateActivity.class);
        assertTrue(posters.getIntent().getStringExtra("image").endsWith("e.png"));
        type(posters, R.id.et_text, "坚持就是胜利");
        click(((TitleBar) posters.findViewById(R.id.tb_posters_generate)).rightText);
        // The tap goes to the parent of the 微信 label, the whole item, found anywhere in the latest
        // dialog's window.
        click((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信").getParent());
        // The poster is drawn, then handed to the share stand-in, which finds no WeChat installed.
        waitFor(() -> "分享失败".equals(toast()));

        IssueActivity textOnly = open(IssueActivity.class);
        type(textOnly, R.id.et_content, "休息日。");
        click(textOnly, R.id.btn_publish_immediately);
        waitFor(textOnly::isFinishing);
        // A text-only post is published with an empty image array and no pictures.
        assertEquals(0, state().find("posts", "content", "休息日。").getAsJsonArray("publishImgUrl").size());
    }

    @Test
    public void picturesPickedTogetherAreEachUploadedWithTheirOwnContent() throws Exception {
        signIn();
        IssueActivity issue = open(IssueActivity.class);
        type(issue, R.id.et_content, "九张图。");
        RecyclerView grid = issue.findViewById(R.id.rv_pingjia_imgs);
        click(rowNow(grid, 0));
        ShadowActivity.IntentForResult picker = shadowOf(issue).getNextStartedActivityForResult();
        // nine small pictures (the picker's most) are copied for the upload within a few milliseconds
        String[] names = {"a.png", "b.png", "c.png", "d.png", "e.png", "f.png", "g.png", "h.png", "i.png"};
        shadowOf(issue).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS, picked(names));
        click(issue, R.id.btn_publish_immediately);
        waitFor(issue::isFinishing);
        List<String> uploaded = new ArrayList<>();
        for (Req.Upload file : state().uploads.values()) {
            // Each file written by picked holds a 4-character header and then its name, so
            // substring(4) recovers the name; for example, a.png yields a.png. Comparing the list
            // checks both each upload's content and the order of the uploads.
            uploaded.add(new String(file.bytes, StandardCharsets.ISO_8859_1).substring(4));
        }
        assertEquals(Arrays.asList(names), uploaded);
    }

    @Test
    public void groupsOfTheCityOpenToJoinAndListTheMember() throws Exception {
        signIn();
        // Where the home tab's location put the user: Shanghai, near the Xujiahui store.
        UserHelper.get().saveLat("31.19");
        UserHelper.get().saveLng("121.44");
        FoundFragment found = foundTab(open(MainActivity.class));
        View more = rowWith(page(found, 0).getView().findViewById(R.id.rv_dynamic_state), "第一次上普拉提课，核心好酸。")
                .findViewById(R.id.tv_shop);
        // The post row's tv_shop link opens the store-community screen.
        assertEquals("查看更多门店社群", ((TextView) more).getText().toString());
        click(more);
        StoresCommunityActivity community = next(StoresCommunityActivity.class);
        RecyclerView city = null;
        for (Fragment tab : community.getSupportFragmentManager().getFragments()) {
            // The city tab is the fragment whose type argument is the string "0". If none matches,
            // city stays null and rowWith fails.
            if (tab.getArguments() != null && "0".equals(tab.getArguments().getString("type"))) {
                city = tab.getView().findViewById(R.id.rv_shop);
            }
        }
        View group = rowWith(city, "徐家汇瑜伽小组");
        // With the saved location in Shanghai, the Beijing store's group is not among the city
        // groups that are laid out.
        assertNull(shownRow(city, "朝阳门店跑团"));

        click(group);
        AssociationDetailsActivity details = next(AssociationDetailsActivity.class);
        TextView join = ((TitleBar) details.findViewById(R.id.tb_association)).rightText;
        // the page's first loads answer first: a join while its list still refreshes reloads nothing
        answers();
        assertEquals("关注", join.getText().toString());
        assertEquals("上海市徐汇区虹桥路1号", text(details, R.id.tv_shop_name));
        // The page opens with no members. A join then raises the count and adds a groupMembers row
        // for group 2 and user 1.
        assertEquals("成员（0）", text(details, R.id.tv_people_num));
        click(join);
        waitFor(() -> "成员（1）".equals(text(details, R.id.tv_people_num)));
        assertEquals("取消", join.getText().toString());
        assertTrue(member("groupMembers", "storeGroupId", 2, 1));

        click(details, R.id.iv_more);
        MemberListActivity members = next(MemberListActivity.class);
        assertNotNull(rowWith(members.findViewById(R.id.rv_member_list), "张健身"));

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), AssociationActivity.class);
        mine.putExtra("UserId", 1);
        // The joined-groups screen for user 1 lists both groups. Leaving one removes it on the
        // server, and the list shrinks to one row.
        AssociationActivity joined = open(AssociationActivity.class, mine);
        RecyclerView list = joined.findViewById(R.id.rv_association);
        assertNotNull(rowWith(list, "朝阳门店跑团"));
        click(rowWith(list, "徐家汇瑜伽小组").findViewById(R.id.tv_isattention));
        waitFor(() -> !member("groupMembers", "storeGroupId", 2, 1));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void emptyGroupAndMemberListsEndALoadMoreAndStillRefresh() throws Exception {
        signIn();
        // 王小卡 is in no group and 减脂日记 has no members: a load-more lands on the page-1 branch
        Intent groupsOf = new Intent(RuntimeEnvironment.getApplication(), AssociationActivity.class);
        AssociationActivity groups = open(AssociationActivity.class, groupsOf.putExtra("UserId", 3));
        RecyclerView groupList = groups.findViewById(R.id.rv_association);
        answers();
        // The pull-up goes to the list's grandparent view, which receives the load-more gesture.
        pullUp((View) groupList.getParent().getParent());
        answers();
        // once the load-more footer has ended, a refresh asks the server again
        state().add("groupMembers", Json.obj("storeGroupId", 2, "userId", 3));
        ((TwinklingRefreshLayout) groups.findViewById(R.id.refreshLayout)).startRefresh();
        assertNotNull(rowWith(groupList, "徐家汇瑜伽小组"));

        Intent topic = new Intent(RuntimeEnvironment.getApplication(), MemberListActivity.class);
        // topicId is passed as a String extra, "2".
        MemberListActivity members = open(MemberListActivity.class, topic.putExtra("topicId", "2"));
        RecyclerView memberList = members.findViewById(R.id.rv_member_list);
        answers();
        pullUp((View) memberList.getParent().getParent());
        answers();
        state().add("topicMembers", Json.obj("topicId", 2, "userId", 1));
        ((TwinklingRefreshLayout) members.findViewById(R.id.refreshLayout)).startRefresh();
        assertNotNull(rowWith(memberList, "张健身"));
    }

    // ---- helpers ----

    private static State state() {
        return GymServer.state();
    }

    private static boolean member(String table, String idField, int id, int userId) {
        // Scans the rows whose idField equals id and looks for one held by userId. No match, or an
        // empty table, gives false.
        for (JsonObject row : state().where(table, idField, id)) {
            if (row.get("userId").getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    private static boolean follows(int userId, int attentedId) {
        // Looks for a follows row from userId to attentedId.
        for (JsonObject row : state().where("follows", "userId", userId)) {
            if (row.get("attentedId").getAsInt() == attentedId) {
                return true;
            }
        }
        return false;
    }

    /** Taps MainActivity's fourth tab and answers its FoundFragment. */
    private static FoundFragment foundTab(MainActivity main) {
        // Child 3 of the tab bar is the fourth tab. Tapping it adds FoundFragment, which is then
        // searched for among the activity's fragments.
        click(((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(3));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FoundFragment) {
                return (FoundFragment) f;
            }
        }
        // Fails the test when the tab tap did not put a FoundFragment on the screen.
        throw new AssertionError("no FoundFragment");
    }

    /** FoundFragment's page: 0 精选 (ChoicenessFragment), 1 关注 (AttentionFragment). */
    private static Fragment page(FoundFragment found, int index) {
        // The page is picked by its index in the child fragment manager's list, so it relies on
        // that list's order.
        return found.getChildFragmentManager().getFragments().get(index);
    }

    /** The list's row at position as laid out now, or null. */
    private static View rowNow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The holder is null when the position is not laid out right now, for example a row
        // scrolled off-screen.
        return holder == null ? null : holder.itemView;
    }

    /** Waits for the list's row that shows the text. */
    private static View rowWith(RecyclerView list, String text) throws Exception {
        // A one-cell array carries the match out of the lambda, because a lambda can only capture
        // variables that are effectively final.
        final View[] found = new View[1];
        waitFor(() -> (found[0] = shownRow(list, text)) != null);
        return found[0];
    }

    /** The list's row that shows the text now, or null. */
    private static View shownRow(RecyclerView list, String text) {
        // Only rows laid out now are checked. A null result does not mean the adapter lacks a
        // matching row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowNow(list, i);
            if (row != null && withText(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    private static TextView withText(View view, String text) {
        // The whole text must match exactly. The view tree is searched depth-first, and the first
        // match found is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The picker's answer for pictures on the device (the device's DCIM folder exists too). */
    private static Intent picked(String... names) throws Exception {
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        // The Pictures folder is created under external storage before the files are written, and
        // DCIM is created as well.
        pictures.mkdirs();
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : names) {
            File file = new File(pictures, name);
            // Every file holds a 4-character header followed by its own name, so each upload's
            // bytes differ and can be traced back to one picked file.
            Files.write(file.toPath(), ("\u0089PNG" + name).getBytes(StandardCharsets.ISO_8859_1));
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            items.add(item);
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        return data;
    }

    /** Hands the finished screen's result back to the screen that started it for one. */
    private static void answer(Activity caller, ShadowActivity.IntentForResult request, Activity callee) {
        // The callee must already have finished. Its result code and intent are then delivered to
        // the caller as the answer to that request.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
    }
}
