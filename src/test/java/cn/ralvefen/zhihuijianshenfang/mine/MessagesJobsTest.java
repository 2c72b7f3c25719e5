/*
 * Drives the app's message screens through Robolectric against GymServer, whose state the tests
 * read and change directly. The first test signs in and checks the system-message badge. It then
 * opens the message list and returns so the badge clears, opens a chat from the class list, sends
 * a line, and checks that the message centre lists the conversation and that a business card
 * renders. The second test inserts 120 messages and checks that the badge shows at most "99". It
 * removes exactly those rows in a finally block so later tests still see the seed. The helpers
 * work on raw view trees: laidOut forces measurement so lists create rows, and the two searches
 * walk the tree depth-first and return the first match.
 */
package cn.ralvefen.zhihuijianshenfang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMTools;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.login.activity.LoginActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.AboutClassActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.ConversationActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MessageCenterActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.SystemMessageActivity;
import gymserver.GymServer;

/** Messages: system messages and their unread count, a chat with a coach through the IM. */
public class MessagesJobsTest extends JobTest {

    @Test
    public void readSystemMessagesAndChatWithCoach() throws Exception {
        // Signs in through the login form itself rather than signIn(), then expects MainActivity
        // as the next screen.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        next(MainActivity.class);

        MessageCenterActivity centre = open(MessageCenterActivity.class);
        // the seed's two messages, to everyone and to this member, are unread
        waitFor(() -> centre.findViewById(R.id.tv_system_message_news).getVisibility() == View.VISIBLE);
        assertEquals("2", text(centre, R.id.tv_system_message_news));

        click(centre, R.id.ll_system_message);
        // The centre starts the list for a result, and Robolectric does not launch started
        // activities itself, so the intent is taken from the for-result queue and the activity is
        // built from it by hand.
        Intent started = shadowOf(centre).getNextStartedActivityForResult().intent;
        SystemMessageActivity system = Robolectric.buildActivity(SystemMessageActivity.class, started).setup().get();
        RecyclerView list = system.findViewById(R.id.rv_system_message);
        // Rows arrive after a request, so the adapter count is polled until at least the two
        // seeded messages are present.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // laidOut comes before reading text because an unmeasured RecyclerView has no child rows
        // and screenText would find nothing in it.
        assertTrue(screenText(laidOut(list)).contains("欢迎使用智慧健身房！完善个人资料即可获得新人礼包。"));
        system.finish();
        // Finishing the child does not by itself reach the centre, so the result is handed back
        // explicitly; the badge is expected to hide afterwards because both messages have now been
        // read.
        shadowOf(centre).receiveResult(started, Activity.RESULT_CANCELED, null);
        waitFor(() -> centre.findViewById(R.id.tv_system_message_news).getVisibility() == View.GONE);

        AboutClassActivity classes = open(AboutClassActivity.class);
        RecyclerView rows = classes.findViewById(R.id.rv_about_class);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // This tap starts the chat, and the intent is read from the application's shadow, not the
        // activity's, as the following line does.
        click(laidOut(rows).getChildAt(0).findViewById(R.id.IM_img));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chat is addressed by a "rong" scheme URI; its targetId query parameter is reused at
        // the end to send the business card to the same conversation.
        assertEquals("rong", chat.getData().getScheme());
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        View screen = conversation.getWindow().getDecorView();
        assertTrue(screenText(screen).contains("李教练"));
        // The conversation screen's input and send button are looked up by type and by label
        // within the decor view, not by id.
        EditText input = find(screen, EditText.class);
        input.setText("明天的课可以提前半小时吗？");
        click(buttonNamed(screen, "发送"));
        waitFor(() -> screenText(laidOut(screen)).contains("明天的课可以提前半小时吗？"));
        assertEquals("", input.getText().toString());

        // A fresh centre must list the coach's name and the last message text; both are checked in
        // one laid-out pass so they come from the same frame.
        MessageCenterActivity again = open(MessageCenterActivity.class);
        View list2 = again.getWindow().getDecorView();
        waitFor(() -> {
            String texts = screenText(laidOut(list2));
            return texts.contains("李教练") && texts.contains("明天的课可以提前半小时吗？");
        });
        // The app set the IM up with the club's own messages: a business card is drawn as one.
        DLCIMTools.getInstance(conversation).sendBusinessCard(1, chat.getData().getQueryParameter("targetId"), "1");
        // The card is expected in the still-open conversation screen as two lines of text, a title
        // line and a user ID line.
        waitFor(() -> screenText(laidOut(screen)).contains("个人名片\n用户ID：1"));
    }

    @Test
    public void unreadCountShowsAtMost99() throws Exception {
        // Only the rows inserted here are kept, so the finally block can remove exactly them and
        // leave the seed messages untouched.
        List<JsonObject> sent = new ArrayList<>();
        try {
            // 120 messages is more than 99, so the badge must clamp rather than show the real
            // count, which also includes the seed's unread messages.
            for (int i = 0; i < 120; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("userId", 1);
                // Each message is dated today at 08:00 with an empty readBy array, as the unread
                // badge below relies on.
                m.addProperty("sendTime", LocalDate.now() + " 08:00:00");
                m.addProperty("record", "课程提醒" + i);
                m.add("readBy", new JsonArray());
                sent.add(GymServer.state().insert("messages", "msgId", m));
            }
            signIn();
            MessageCenterActivity centre = open(MessageCenterActivity.class);
            waitFor(() -> centre.findViewById(R.id.tv_system_message_news).getVisibility() == View.VISIBLE);
            assertEquals("99", text(centre, R.id.tv_system_message_news));
        } finally {
            // Runs even when an assertion fails, so later tests find the messages table as seeded.
            GymServer.state().table("messages").removeAll(sent);
        }
    }

    /** The view measured and laid out on a phone-sized screen, so lists make their rows. */
    private static <V extends View> V laidOut(V view) {
        // EXACTLY specs give the view a fixed 1080 by 1920 pixel box; measuring and then laying
        // out is the order Android needs before children have positions.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // Pre-order search: the view itself is tested before its children, so the first match in
        // child order wins; null means no match anywhere below.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Button buttonNamed(View view, String name) {
        // contentEquals compares against the button's CharSequence text without converting it, and
        // it matches only the exact label, including whitespace.
        if (view instanceof Button && name.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = buttonNamed(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
