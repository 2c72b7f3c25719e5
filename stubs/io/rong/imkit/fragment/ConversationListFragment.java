// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationListFragment (not served): the
// list of this process's conversations, latest first, each with its title, the summary of its
// latest message and the time. A tap goes to RongIM's ConversationListBehaviorListener and, unless
// that consumes it, opens the conversation. Only the types named in the uri are shown (all when
// there is none); aggregation is not drawn, each conversation keeps its own row.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConversationListFragment extends Fragment {

    private Uri mUri;
    private final List<Conversation> mConversations = new ArrayList<>();
    private BaseAdapter mAdapter;
    private final Runnable mStoreListener = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /**
     * rong://<package>/conversationlist?private=false&group=false...: the query names the types
     * to show.
     */
    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        ListView listView = new ListView(context);
        TextView empty = new TextView(context);
        empty.setText("暂无会话");
        empty.setTextColor(0xFF999999);
        empty.setGravity(Gravity.CENTER);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);
        mAdapter = new ConversationAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = mConversations.get(position);
                RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                if (listener != null && listener.onConversationClick(view.getContext(), view, UIConversation.obtain(conversation))) {
                    return;
                }
                RongIM.getInstance().startConversation(view.getContext(), conversation.getConversationType(),
                        conversation.getTargetId(), conversation.getConversationTitle());
            }
        });
        // With no listener, or one that does not consume the long press, nothing happens here,
        // whereas the real fragment offers options such as pinning or deleting the conversation.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                return listener != null && listener.onConversationLongClick(view.getContext(), view,
                        UIConversation.obtain(mConversations.get(position)));
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addStoreListener(mStoreListener);
        refresh();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeStoreListener(mStoreListener);
        super.onPause();
    }

    private void refresh() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                mConversations.clear();
                for (Conversation conversation : conversations) {
                    if (mUri == null || mUri.getQueryParameter(conversation.getConversationType().getName()) != null) {
                        mConversations.add(conversation);
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mConversations.size();
        }

        @Override
        public Object getItem(int position) {
            return mConversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Conversation conversation = mConversations.get(position);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

            // Each row shows only the title, time and summary; the real list also draws the
            // portrait and the unread count.
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);

            LinearLayout top = new LinearLayout(context);
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(0xFF333333);
            String name = conversation.getConversationTitle();
            title.setText(name == null || name.isEmpty() ? conversation.getTargetId() : name);
            top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView time = new TextView(context);
            time.setTextColor(0xFF999999);
            // Only hours and minutes are shown, whatever the day; the real list shows a date for
            // messages before today.
            time.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(conversation.getSentTime())));
            top.addView(time);
            row.addView(top);

            TextView summary = new TextView(context);
            summary.setTextColor(0xFF999999);
            summary.setSingleLine(true);
            IContainerItemProvider.MessageProvider provider = conversation.getLatestMessage() == null ? null
                    : RongIM.getInstance().getMessageTemplate(conversation.getLatestMessage().getClass());
            Spannable text = provider == null ? null : provider.getContentSummary(context, conversation.getLatestMessage());
            summary.setText(text == null ? "" : text);
            row.addView(summary);
            return row;
        }
    }
}
