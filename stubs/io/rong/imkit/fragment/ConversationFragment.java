// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment (not served): the
// messages of one conversation kept in this process, oldest first, each drawn by the provider
// registered for its content class, above the input bar. The conversation comes from the
// activity's uri (rong://<package>/conversation/<type>?targetId=..). Taps on a portrait or a
// message go to RongIM's ConversationClickListener; a message tap it does not consume goes to its
// provider.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment {

    /**
     * Only the latest 100 messages are fetched and nothing loads older ones on scroll, unlike the
     * real screen, which pages back through history.
     */
    private static final int MAX_MESSAGES = 100;

    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private final List<Message> mMessages = new ArrayList<>();
    private BaseAdapter mAdapter;
    private ListView mListView;
    private final Runnable mStoreListener = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Uri uri = getActivity() == null ? null : getActivity().getIntent().getData();
        if (uri != null) {
            mConversationType = Conversation.ConversationType.fromName(uri.getLastPathSegment());
            mTargetId = uri.getQueryParameter("targetId");
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mListView = new ListView(context);
        mListView.setDivider(null);
        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mAdapter = new MessageAdapter();
        mListView.setAdapter(mAdapter);
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        RongExtension extension = new RongExtension(context);
        extension.setConversation(this, mConversationType, mTargetId);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
        if (mConversationType == null || mTargetId == null) {
            return;
        }
        RongIMClient.getInstance().getLatestMessages(mConversationType, mTargetId, MAX_MESSAGES,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        mMessages.clear();
                        mMessages.addAll(messages);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    private UserInfo senderOf(Message message) {
        if (message.getContent().getUserInfo() != null) {
            return message.getContent().getUserInfo();
        }
        UserInfo cached = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        return cached != null ? cached : new UserInfo(message.getSenderUserId(), message.getSenderUserId(), null);
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mMessages.get(position).getMessageId();
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Context context = parent.getContext();
            final Message message = mMessages.get(position);
            final UIMessage uiMessage = UIMessage.obtain(message);
            final UserInfo sender = senderOf(message);
            boolean mine = message.getSenderUserId() != null
                    && message.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId());
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (8 * density);

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(mine ? Gravity.END : Gravity.START);
            row.setPadding(padding, padding, padding, padding);

            // The portrait is the first character of the sender's name on a coloured square,
            // unlike the real screen, which shows the portrait image. No long press is wired to
            // it, so onUserPortraitLongClick is never called here, unlike the real kit.
            TextView portrait = new TextView(context);
            String name = sender.getName() == null ? "" : sender.getName();
            portrait.setText(name.isEmpty() ? "?" : name.substring(0, 1));
            portrait.setGravity(Gravity.CENTER);
            portrait.setTextColor(0xFFFFFFFF);
            portrait.setBackgroundColor(mine ? 0xFF4CAF50 : 0xFF2196F3);
            portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    if (listener != null) {
                        listener.onUserPortraitClick(context, mConversationType, sender, mTargetId);
                    }
                }
            });
            int size = (int) (40 * density);
            LinearLayout.LayoutParams portraitParams = new LinearLayout.LayoutParams(size, size);

            final View content;
            final IContainerItemProvider.MessageProvider provider =
                    RongIM.getInstance().getMessageTemplate(message.getContent().getClass());
            if (provider != null) {
                content = provider.newView(context, row);
                provider.bindView(content, position, message.getContent(), uiMessage);
            } else {
                TextView unknown = new TextView(context);
                unknown.setText("当前版本暂不支持查看此消息");
                unknown.setTextColor(0xFF999999);
                content = unknown;
            }
            content.setBackgroundColor(mine ? 0xFFD9F5C5 : 0xFFFFFFFF);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    if (listener != null && listener.onMessageClick(context, v, message)) {
                        return;
                    }
                    if (provider != null) {
                        provider.onItemClick(v, position, message.getContent(), uiMessage);
                    }
                }
            });
            // When there is no listener, or it returns false, the long press is left unconsumed
            // and nothing else happens, unlike the real screen, which then offers its own menu of
            // message actions.
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    return listener != null && listener.onMessageLongClick(context, v, message);
                }
            });
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.leftMargin = padding;
            contentParams.rightMargin = padding;
            if (mine) {
                row.addView(content, contentParams);
                row.addView(portrait, portraitParams);
            } else {
                row.addView(portrait, portraitParams);
                row.addView(content, contentParams);
            }
            return row;
        }
    }
}
