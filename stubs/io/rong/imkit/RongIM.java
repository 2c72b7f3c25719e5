// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (not served; the IM cloud can't be reached
// here). Only the members the app and its IM library call. It works on RongIMClient's in-process
// store: connect accepts any non-empty token, sent messages are kept for the conversation list and
// screen, and the start* methods open the app's own screens through rong:// uris, as the real kit
// does (rong://<package>/conversation/<type>?targetId=..&title=..).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {

    private static final RongIM sInstance = new RongIM();
    private static final List<Class<? extends MessageContent>> sMessageTypes = new ArrayList<>();
    private static ConversationClickListener sConversationClickListener;
    private static ConversationListBehaviorListener sConversationListBehaviorListener;

    private final Map<Class<?>, IContainerItemProvider.MessageProvider> mTemplates = new HashMap<>();
    private final Map<String, String> mTitles = new HashMap<>();
    private UserInfo mCurrentUserInfo;
    private boolean mMessageAttachedUserInfo;

    private RongIM() {
        registerMessageTemplate(new TextMessageItemProvider());
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    /**
     * There is no cloud to register the app key with; nothing else needs setting up.
     */
    public static void init(Context context, String appKey) {
    }

    /**
     * Only keeps the class in a list that nothing else in this stub reads, so no encoding or
     * decoding depends on it, unlike the real call, which registers the type with the SDK for
     * that.
     */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (!sMessageTypes.contains(type)) {
            sMessageTypes.add(type);
        }
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        sConversationClickListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        sConversationListBehaviorListener = listener;
    }

    /**
     * Stand-in only: the listener the conversation screen reports clicks to, or null.
     */
    public static ConversationClickListener getConversationClickListener() {
        return sConversationClickListener;
    }

    /**
     * Stand-in only: the listener the conversation list reports clicks to, or null.
     */
    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return sConversationListBehaviorListener;
    }

    /**
     * A provider replaces the one registered before for the same content class.
     */
    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException("ProviderTag not def MessageContent type");
        }
        mTemplates.put(tag.messageContent(), provider);
    }

    /**
     * Stand-in only: the provider that draws content of this class, or null.
     */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return mTemplates.get(type);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUserInfo = userInfo;
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void setMessageAttachedUserInfo(boolean state) {
        mMessageAttachedUserInfo = state;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void startConversation(Context context, Conversation.ConversationType conversationType, String targetId, String title) {
        if (context == null || conversationType == null || TextUtils.isEmpty(targetId)) {
            throw new IllegalArgumentException();
        }
        mTitles.put(conversationType + "/" + targetId, title);
        Uri uri = base(context).appendPath("conversation").appendPath(conversationType.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        start(context, uri);
    }

    /**
     * supportedConversation maps type names to whether that type is aggregated.
     */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder builder = base(context).appendPath("conversationlist");
        if (supportedConversation != null) {
            for (Map.Entry<String, Boolean> entry : supportedConversation.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        start(context, builder.build());
    }

    public void startSubConversationList(Context context, Conversation.ConversationType conversationType) {
        if (context == null || conversationType == null) {
            throw new IllegalArgumentException();
        }
        start(context, base(context).appendPath("subconversationlist")
                .appendQueryParameter("type", conversationType.getName()).build());
    }

    /**
     * Opens the customer-service conversation like any other; no agent ever answers here.
     */
    public void startCustomerServiceChat(Context context, String customServiceId, String title, CSCustomServiceInfo customServiceInfo) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customServiceId, title);
    }

    /**
     * Titles come from the user cache for private chats, else from the title the conversation was
     * opened with.
     */
    public void getConversationList(final RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation conversation : conversations) {
                    UserInfo target = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
                    String title = mTitles.get(conversation.getConversationType() + "/" + conversation.getTargetId());
                    if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE
                            && target != null && target.getName() != null) {
                        title = target.getName();
                    }
                    conversation.setConversationTitle(title);
                    if (target != null && target.getPortraitUri() != null) {
                        conversation.setPortraitUrl(target.getPortraitUri().toString());
                    }
                }
                callback.onSuccess(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    /**
     * With setMessageAttachedUserInfo(true) the current user's info travels with the content.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (mMessageAttachedUserInfo && mCurrentUserInfo != null && message.getContent() != null) {
            message.getContent().setUserInfo(mCurrentUserInfo);
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String id, boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, id, isTop, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String id,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, id, status, callback);
    }

    private static Uri.Builder base(Context context) {
        return Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon();
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation uiConversation);

        boolean onConversationClick(Context context, View view, UIConversation uiConversation);
    }
}
