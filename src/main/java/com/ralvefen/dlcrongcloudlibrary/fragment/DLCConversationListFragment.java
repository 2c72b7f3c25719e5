package com.ralvefen.dlcrongcloudlibrary.fragment;

import android.content.Context;
import android.net.Uri;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 会话列表，放在布局的 fragment 标签里使用。
 * 显示单聊、讨论组、群组和系统会话，都不聚合。
 */
public class DLCConversationListFragment extends ConversationListFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs after super.onAttach and before the fragment's onCreate and view creation,
        // which follow onAttach in the lifecycle.
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build();
        setUri(uri);
    }
}
