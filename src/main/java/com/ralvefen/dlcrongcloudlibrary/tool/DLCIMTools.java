/*
 * Wraps the RongCloud IM SDK (RongIM and RongIMClient) in one shared object that getInstance
 * creates on first use. It registers custom message types and connects to the service. It sends
 * text, business-card, location and transfer messages, sets conversation options, replaces the
 * input-bar plugins and forwards conversation clicks to the app's listener interfaces.
 * Conversation types cross this boundary as the ints 1 to 4, and the two getConversationType
 * overloads map them in both directions. Every send goes through the four-argument sendMessage,
 * and its results reach the single MessageCallback stored by setMessageCallback. init calls
 * RongIM.init, so it belongs before the other calls that use RongIM.
 */
package com.ralvefen.dlcrongcloudlibrary.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.util.Log;
import android.view.View;

import com.ralvefen.dlcrongcloudlibrary.entity.DLCIMMessage;
import com.ralvefen.dlcrongcloudlibrary.entity.DLCIMUser;
import com.ralvefen.dlcrongcloudlibrary.entity.MoreEntity;
import com.ralvefen.dlcrongcloudlibrary.entity.PluginEntity;
import com.ralvefen.dlcrongcloudlibrary.mInterface.ConnectCallback;
import com.ralvefen.dlcrongcloudlibrary.mInterface.MessageCallback;
import com.ralvefen.dlcrongcloudlibrary.mInterface.MessagesCallback;
import com.ralvefen.dlcrongcloudlibrary.mInterface.OnConversationClickListener;
import com.ralvefen.dlcrongcloudlibrary.mInterface.OnConversationListClickListener;
import com.ralvefen.dlcrongcloudlibrary.mInterface.SetNotificationCallback;
import com.ralvefen.dlcrongcloudlibrary.mInterface.SetTopCallback;
import com.ralvefen.dlcrongcloudlibrary.style.BusinessCardMessageContent;
import com.ralvefen.dlcrongcloudlibrary.style.BusinessCardMessageItemProvider;
import com.ralvefen.dlcrongcloudlibrary.style.LocationMessageContent;
import com.ralvefen.dlcrongcloudlibrary.style.LocationMessageItemProvider;
import com.ralvefen.dlcrongcloudlibrary.style.TransferAccountsContent;
import com.ralvefen.dlcrongcloudlibrary.style.TransferAccountsMessageItemProvider;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 融云
 */

public class DLCIMTools {
    /**
     * Kept from the constructor. Because getInstance builds the instance only once, this is the
     * Context from the first getInstance call. init and startCustomerServiceChat use it.
     */
    private Context context;
    /**
     * Receives the outcome of every send, including each step of the batch senders. It is null
     * until setMessageCallback is called, and while null, send results are dropped without notice.
     */
    private MessageCallback messageCallback;

    public DLCIMTools(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads making the first call concurrently still create only one
     * instance. Once the instance exists, the context argument of later calls is ignored.
     */
    public synchronized static DLCIMTools getInstance(Context context) {
        if (instance == null) {
            instance = new DLCIMTools(context);
        }
        return instance;
    }

    /**
     * Passes the app key to RongIM.init, then registers the three custom content classes and their
     * item providers. The SDK can then encode these messages, decode them and draw them in the
     * chat view.
     */
    public void init(String key) {
        RongIM.init(context, key);
        RongIM.registerMessageType(BusinessCardMessageContent.class);
        RongIM.registerMessageType(LocationMessageContent.class);
        RongIM.registerMessageType(TransferAccountsContent.class);
        RongIM.getInstance().registerMessageTemplate(new BusinessCardMessageItemProvider());
        RongIM.getInstance().registerMessageTemplate(new LocationMessageItemProvider());
        RongIM.getInstance().registerMessageTemplate(new TransferAccountsMessageItemProvider());
    }

    /**
     * Adapts the SDK's connect callback to the library's ConnectCallback, so callers never see SDK
     * types. The callback may be null. An error is reduced to its int value and message text.
     */
    public void connect(String token, final ConnectCallback callback) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
            }

            @Override
            public void onSuccess(String userid) {
                if (callback != null) {
                    callback.onSuccess(userid);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode.getValue(), errorCode.getMessage());
                }
            }
        });
    }

    /**
     * Refreshes the SDK's user-info cache, so chat views show this name and portrait for userId.
     * The head URL is parsed into a Uri as it is given.
     */
    public void setCurrentUserInfo(String userId, String name, String headUrl) {
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name, Uri.parse(headUrl)));
    }

    /**
     * Reads only the SDK's local user-info cache. It returns null when the cache has no entry for
     * userId; otherwise it copies the name and portrait into a new DLCIMUser.
     */
    public DLCIMUser getUser(String userId) {
        DLCIMUser user = null;
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        if (userInfo != null) {
            user = new DLCIMUser();
            user.setUserId(userId);
            user.setName(userInfo.getName());
            user.setHeadUri(userInfo.getPortraitUri());
        }
        return user;
    }

    /**
     * Converts each SDK conversation into a DLCIMMessage and delivers the whole list in one
     * onSuccess call. A null list from the SDK is reported as an empty list. messagesCallback is
     * used without a null check, so callers must supply one.
     */
    public void getConversationList(final MessagesCallback messagesCallback) {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                logDebug("conversations:" + (conversations == null ? 0 : conversations.size()));
                List<DLCIMMessage> messages = new ArrayList<>();
                if (conversations == null) {
                    messagesCallback.onSuccess(messages);
                } else {
                    for (Conversation conversation : conversations) {
                        DLCIMMessage message = new DLCIMMessage();
                        // The user info attached to the latest message can be null. In that case
                        // the name stays unset, and so does the title of a private conversation.
                        UserInfo userInfo = conversation.getLatestMessage().getUserInfo();
                        message.setMessageId(conversation.getLatestMessageId());
                        message.setFromId(conversation.getSenderUserId());
                        message.setSentTime(conversation.getSentTime());
                        message.setHeadUrl(conversation.getPortraitUrl());
                        if (userInfo != null) {
                            message.setName(userInfo.getName());
                        }
                        // Converts to the library's int code, for example GROUP becomes 3. Any
                        // type outside the four known ones becomes 0 and falls to the non-private
                        // branch below.
                        int type = getConversationType(conversation.getConversationType());
                        message.setType(type);
                        // private chat: title is the sender's name
                        if (type == 1) {
                            if (userInfo != null) {
                                message.setTitle(userInfo.getName());
                            }
                        } else {
                            // Discussion, group, chatroom and unknown types take the SDK's
                            // conversation title instead of a sender name.
                            message.setTitle(conversation.getConversationTitle());
                        }
                        /**
                         * 文本消息记录
                         */
                        if (conversation.getLatestMessage() instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) conversation.getLatestMessage();
                            message.setContent(textMessage.getContent());
                        }
                        messages.add(message);
                    }
                    // Called once, with all entries in the order the SDK returned the
                    // conversations.
                    messagesCallback.onSuccess(messages);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                messagesCallback.onError(errorCode.getValue(), errorCode.getMessage());
            }
        });
    }

    /**
     * Only one listener is kept; each call replaces the previous one for all later sends.
     */
    public void setMessageCallback(MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    /**
     * type is the library's int code: for example, 1 sends to a private chat with user id and 3 to
     * group id. The result is reported through messageCallback.
     */
    public void sendText(int type, String id, String content) {
        TextMessage myTextMessage = TextMessage.obtain(content);
        Message myMessage = Message.obtain(id, getConversationType(type), myTextMessage);
        sendMessage(myMessage);
    }

    /**
     * Sends the same text to several targets one after another, never in parallel. It sends to the
     * head of the list; when that send succeeds or fails, it removes the head and calls itself
     * with the rest. An empty list does nothing. The caller's list is consumed: with three entries
     * there are three sends and three callback calls, and the list is empty afterwards.
     */
    public void sendTextTomore(final String content, final List<MoreEntity> list) {
        if (list.size() != 0) {
            MoreEntity entity = list.get(0);
            int type = entity.getType();
            String id = entity.getId();
            TextMessage myTextMessage = TextMessage.obtain(content);
            Message myMessage = Message.obtain(id, getConversationType(type), myTextMessage);
            sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    if (messageCallback != null) {
                        DLCIMMessage dlcimMessage = new DLCIMMessage();
                        dlcimMessage.setMessageId(message.getMessageId());
                        dlcimMessage.setFromId(message.getSenderUserId());
                        dlcimMessage.setSentTime(message.getSentTime());
                        if (message.getContent() instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) message.getContent();
                            dlcimMessage.setContent(textMessage.getContent());
                        }
                        messageCallback.onSuccess(dlcimMessage);
                    }
                    // The head is removed only after the send has finished, so the head always
                    // names the target in flight. The recursion stops once size reaches 0.
                    list.remove(0);
                    sendTextTomore(content, list);
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    if (messageCallback != null) {
                        messageCallback.onError(errorCode.getValue(), errorCode.getMessage());
                    }
                    // A failed target does not stop the batch; the next entry is still sent.
                    list.remove(0);
                    sendTextTomore(content, list);
                }
            });
        }
    }

    /**
     * Uses an empty identity type for callers that have none.
     */
    public void sendBusinessCard(int type, String toId, String userId) {
        sendBusinessCard(type, toId, userId, "");
    }

    /**
     * The card carries userId, the user being shared; toId is the conversation that receives it.
     */
    public void sendBusinessCard(int type, String toId, String userId, String identity_type) {
        BusinessCardMessageContent content = BusinessCardMessageContent.obtain(userId, identity_type);
        Message myMessage = Message.obtain(toId, getConversationType(type), content);
        sendMessage(myMessage);
    }

    /**
     * Batch form with an empty identity type; the list is consumed the same way as in
     * sendTextTomore.
     */
    public void sendBusinessCardTomore(String userId, List<MoreEntity> list) {
        sendBusinessCardTomore(userId, "", list);
    }

    /**
     * Same sequential pattern as sendTextTomore: it sends to the head, removes it when the send
     * completes, and recurses until the list is empty, whether each send succeeded or failed.
     */
    public void sendBusinessCardTomore(final String userId, final String identity_type, final List<MoreEntity> list) {
        if (list.size() != 0) {
            MoreEntity entity = list.get(0);
            int type = entity.getType();
            String id = entity.getId();
            BusinessCardMessageContent content = BusinessCardMessageContent.obtain(userId, identity_type);
            Message myMessage = Message.obtain(id, getConversationType(type), content);
            sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    if (messageCallback != null) {
                        DLCIMMessage dlcimMessage = new DLCIMMessage();
                        dlcimMessage.setMessageId(message.getMessageId());
                        dlcimMessage.setFromId(message.getSenderUserId());
                        dlcimMessage.setSentTime(message.getSentTime());
                        // Only text content is copied into the reported message, so a card send
                        // reports its id, sender and sent time without content.
                        if (message.getContent() instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) message.getContent();
                            dlcimMessage.setContent(textMessage.getContent());
                        }
                        messageCallback.onSuccess(dlcimMessage);
                    }
                    list.remove(0);
                    sendBusinessCardTomore(userId, identity_type, list);
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    if (messageCallback != null) {
                        messageCallback.onError(errorCode.getValue(), errorCode.getMessage());
                    }
                    // An error still advances to the next target, keeping the batch going to the
                    // end of the list.
                    list.remove(0);
                    sendBusinessCardTomore(userId, identity_type, list);
                }
            });
        }
    }

    /**
     * Bundles title, address, a map-picture URI string and coordinates into the custom location
     * content. The coordinates are passed as given, with no range checks.
     */
    public void sendLocation(int type, String toId, String title, String address, String picUri, double lat, double lng) {
        LocationMessageContent content = LocationMessageContent.obtain(title, address, picUri, lat, lng);
        Message myMessage = Message.obtain(toId, getConversationType(type), content);
        sendMessage(myMessage);
    }

    public void sendTransferAccountsMessage(int type, String toId, String accepter, double amount, String content, String remark, boolean isAccept, int transferId) {
        // obtain receives remark before content, which differs from the order of this method's own
        // parameters.
        TransferAccountsContent transferAccountsContent = TransferAccountsContent.obtain(accepter, amount, remark, content, isAccept, transferId);
        Message myMessage = Message.obtain(toId, getConversationType(type), transferAccountsContent);
        sendMessage(myMessage);
    }

    /**
     * Sends with no push content or push data and the default result callback.
     */
    private void sendMessage(Message myMessage) {
        sendMessage(myMessage, null, null);
    }

    private void sendMessage(Message myMessage, String pushContent, String pushData) {
        // Default callback: each success is converted to a DLCIMMessage, and each error is reduced
        // to code and text, both sent to messageCallback if one is set.
        sendMessage(myMessage, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                if (messageCallback != null) {
                    DLCIMMessage dlcimMessage = new DLCIMMessage();
                    dlcimMessage.setMessageId(message.getMessageId());
                    dlcimMessage.setFromId(message.getSenderUserId());
                    dlcimMessage.setSentTime(message.getSentTime());
                    // Content is filled only for text messages; the other kinds report id, sender
                    // and time only.
                    if (message.getContent() instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) message.getContent();
                        dlcimMessage.setContent(textMessage.getContent());
                    }
                    messageCallback.onSuccess(dlcimMessage);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (messageCallback != null) {
                    messageCallback.onError(errorCode.getValue(), errorCode.getMessage());
                }
            }
        });
    }


    /**
     * The single place where this class calls the SDK's sendMessage; every send path ends here.
     */
    private void sendMessage(Message myMessage, String pushContent, String pushData, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        RongIM.getInstance().sendMessage(myMessage, pushContent, pushData, iSendMessageCallback);
    }

    /**
     * 置顶会话
     */
    public void setConversationToTop(int type, String id, boolean isTop, final SetTopCallback setTopCallback) {
        // setTopCallback is used without a null check. The SDK's Boolean result is passed on
        // unchanged, and errors are reduced to code and text.
        RongIM.getInstance().setConversationToTop(getConversationType(type), id, isTop, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                setTopCallback.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                setTopCallback.onError(errorCode.getValue(), errorCode.getMessage());
            }
        });
    }

    /**
     * 消息提醒设置
     */
    public void setConversationNotificationStatus(int type, String id, boolean isNotifi, final SetNotificationCallback notificationCallback) {
        Conversation.ConversationNotificationStatus notificationStatus;
        // true maps to NOTIFY and false to DO_NOT_DISTURB, the two statuses this API exposes.
        if (isNotifi) {
            notificationStatus = Conversation.ConversationNotificationStatus.NOTIFY;
        } else {
            notificationStatus = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        }
        RongIM.getInstance().setConversationNotificationStatus(getConversationType(type), id, notificationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // Converts the status back to a boolean. A status other than these two leaves
                // notificationCallback uncalled.
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                    notificationCallback.onSuccess(true);
                } else if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    notificationCallback.onSuccess(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                notificationCallback.onError(errorCode.getValue(), errorCode.getMessage());
            }
        });
    }

    /**
     * 自定义插件
     */
    @Deprecated
    public void addPlugins(final List<PluginEntity> list) {
        // Builds one plugin module per entry, shown with the entry's drawable resource and name. A
        // click is forwarded to the entry's listener, and activity results are ignored.
        final List<IPluginModule> modules = new ArrayList<>();
        for (final PluginEntity entity : list) {
            IPluginModule module = new IPluginModule() {
                @Override
                public Drawable obtainDrawable(Context context) {
                    // getResId must be a valid drawable resource id in the given context's
                    // resources.
                    return context.getResources().getDrawable(entity.getResId());
                }

                @Override
                public String obtainTitle(Context context) {
                    return entity.getName();
                }

                @Override
                public void onClick(Fragment currentFragment, RongExtension extension) {
                    entity.getListener().onPluginClick();
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {

                }
            };
            modules.add(module);
        }
        // Appends the custom plugins to the plugins the default module builds for each
        // conversation type, so built-in plugins stay and the custom ones follow in list order.
        DefaultExtensionModule newModele = new DefaultExtensionModule() {
            @Override
            public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
                List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
                for (IPluginModule module : modules) {
                    pluginModules.add(module);
                }
                return pluginModules;
            }
        };
        // Replaces the registered default module with this one; see setMyExtensionModule for when
        // no swap happens.
        setMyExtensionModule(newModele);
    }

    /**
     * Unregisters every currently registered extension module, leaving the input bar with no
     * plugins until a new module is registered.
     */
    private void clearPlugins() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        for (IExtensionModule module : moduleList) {
            RongExtensionManager.getInstance().unregisterExtensionModule(module);
        }
    }

    /**
     * Rebuilds the input-bar plugins from scratch. It removes all modules, then registers one
     * module that shows exactly the listed plugins, in list order. rongType 0 is a custom plugin
     * built from the entry, 1 image, 2 location, 3 audio call, 4 video call and 5 file; any other
     * value is skipped. For example, the types [1, 0, 9] give the image plugin followed by one
     * custom plugin.
     */
    public void initRongPlugin(final List<PluginEntity> list) {
        clearPlugins();
        final List<IPluginModule> modules = new ArrayList<>();
        for (final PluginEntity entity : list) {
            switch (entity.getRongType()) {
                case 0:
                    // custom plugin described by the entity
                    IPluginModule module = new IPluginModule() {
                        @Override
                        public Drawable obtainDrawable(Context context) {
                            return context.getResources().getDrawable(entity.getResId());
                        }

                        @Override
                        public String obtainTitle(Context context) {
                            return entity.getName();
                        }

                        @Override
                        public void onClick(Fragment currentFragment, RongExtension extension) {
                            // The entry's listener is called without a null check, so type-0
                            // entries need one.
                            entity.getListener().onPluginClick();
                        }

                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {

                        }
                    };
                    modules.add(module);
                    break;
                case 1:
                    modules.add(new ImagePlugin());
                    break;
                case 2:
                    modules.add(new DefaultLocationPlugin());
                    break;
                case 3:
                    modules.add(new AudioPlugin());
                    break;
                case 4:
                    modules.add(new VideoPlugin());
                    break;
                case 5:
                    modules.add(new FilePlugin());
                    break;
                default:
                    break;
            }
        }
        DefaultExtensionModule newModele = new DefaultExtensionModule() {
            @Override
            public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
                // Returns the same list for every conversation type, so private chats, groups and
                // the rest show identical plugins.
                return modules;
            }
        };
        RongExtensionManager.getInstance().registerExtensionModule(newModele);
    }

    public void setOnConversationClickListener(final OnConversationClickListener conversationClickListener) {
        // Installs a global click listener on RongIM. Every handler returns false, so the SDK's
        // own handling still runs after the app is notified.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // userInfo is dereferenced directly to build the DLCIMUser passed to onHeadClick,
                // together with the int conversation-type code.
                DLCIMUser user = new DLCIMUser();
                user.setUserId(userInfo.getUserId());
                user.setName(userInfo.getName());
                user.setHeadUri(userInfo.getPortraitUri());
                conversationClickListener.onHeadClick(getConversationType(conversationType), user);
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // Converts the clicked message and sets messageType to 1 for text, 2 for a card, 3
                // for location and 4 for transfer. Any other content leaves messageType unset and
                // only id, sender and time filled.
                DLCIMMessage message1 = new DLCIMMessage();
                message1.setMessageId(message.getMessageId());
                message1.setFromId(message.getSenderUserId());
                /**
                 * 文本消息
                 */
                if (message.getContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    message1.setContent(textMessage.getContent());
                    message1.setMessageType(1);
                }
                /**
                 * 名片消息
                 */
                if (message.getContent() instanceof BusinessCardMessageContent) {
                    BusinessCardMessageContent businessCardMessageContent = (BusinessCardMessageContent) message.getContent();
                    message1.setBusinessCardId(businessCardMessageContent.getUser_id());
                    message1.setIdentity_type(businessCardMessageContent.getIdentity_type());
                    message1.setMessageType(2);
                }
                /**
                 * 位置消息
                 */
                if (message.getContent() instanceof LocationMessageContent) {
                    LocationMessageContent locationMessageContent = (LocationMessageContent) message.getContent();
                    message1.setTitle(locationMessageContent.getTitle());
                    message1.setAddress(locationMessageContent.getAddress());
                    message1.setLat(locationMessageContent.getLat());
                    message1.setLng(locationMessageContent.getLng());
                    // The map-picture string stored in the location content is turned back into a
                    // Uri for the app.
                    message1.setMapUri(Uri.parse(locationMessageContent.getPicUri()));
                    message1.setMessageType(3);
                }
                /**
                 * 转账消息
                 */
                if (message.getContent() instanceof TransferAccountsContent) {
                    TransferAccountsContent transferAccountsContent = (TransferAccountsContent) message.getContent();
                    // For a transfer, the accepter goes into the title field and the transfer's
                    // text into content.
                    message1.setTitle(transferAccountsContent.getAccepter());
                    message1.setContent(transferAccountsContent.getContent());
                    message1.setAmount(transferAccountsContent.getAmount());
                    message1.setAccept(transferAccountsContent.isAccept());
                    message1.setTransferId(transferAccountsContent.getTransferId());
                    message1.setMessageType(4);
                }
                // The sent time is copied for every message kind, after the type-specific fields.
                message1.setSentTime(message.getSentTime());
                conversationClickListener.onMessageClick(getConversationType(message.getConversationType()), message1);
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });

    }

    public void setOnConversationListClickListener(final OnConversationListClickListener conversationListClickListener) {
        // Only a tap on a conversation row is forwarded. Portrait taps and long presses return
        // false and leave handling to the SDK.
        RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
                DLCIMMessage message1 = new DLCIMMessage();
                message1.setMessageId(uiConversation.getLatestMessageId());
                message1.setFromId(uiConversation.getConversationSenderId());
                /**
                 * 文本消息
                 */
                if (uiConversation.getMessageContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) uiConversation.getMessageContent();
                    message1.setContent(textMessage.getContent());
                }
                // Uses the time the list row displays, which comes from the UI conversation rather
                // than a Message.
                message1.setSentTime(uiConversation.getUIConversationTime());
                conversationListClickListener.onMessageClick(getConversationType(uiConversation.getConversationType()), message1);
                return false;
            }
        });
    }

    public void setOnReceiveMessageListener() {
        TextMessageItemProvider textMessageItemProvider = new TextMessageItemProvider() {
            @Override
            public Spannable getContentSummary(Context context, TextMessage data) {
                return super.getContentSummary(context, data);
            }
        };
        // Sets the SDK's receive listener. onReceived returns false for every message and does
        // nothing else.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                return false;
            }
        });
    }

    public void startCustomerServiceChat(String userNickname, String customerServiceId, String title) {
        // Only the user's nickname is put into the customer-service info; the chat opens with the
        // stored context, service id and title.
        CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
        CSCustomServiceInfo csInfo = csBuilder.nickName(userNickname).build();
        RongIM.getInstance().startCustomerServiceChat(context, customerServiceId, title, csInfo);
    }

    // 1 private, 2 discussion, 3 group, 4 chatroom
    private Conversation.ConversationType getConversationType(int type) {
        // Starts as null, so any code outside 1 to 4 returns null, and that null is passed on to
        // the SDK call that uses it.
        Conversation.ConversationType conversationType = null;
        switch (type) {
            case 1:
                conversationType = Conversation.ConversationType.PRIVATE;
                break;
            case 2:
                conversationType = Conversation.ConversationType.DISCUSSION;
                break;
            case 3:
                conversationType = Conversation.ConversationType.GROUP;
                break;
            case 4:
                conversationType = Conversation.ConversationType.CHATROOM;
                break;
        }
        return conversationType;
    }

    private int getConversationType(Conversation.ConversationType conversationType) {
        // Inverse of the int mapping: PRIVATE gives 1, DISCUSSION 2, GROUP 3 and CHATROOM 4. Any
        // other type, or null, gives 0.
        return conversationType == Conversation.ConversationType.PRIVATE ? 1 :
                (conversationType == Conversation.ConversationType.DISCUSSION ? 2 :
                        (conversationType == Conversation.ConversationType.GROUP ? 3 :
                                (conversationType == Conversation.ConversationType.CHATROOM ? 4 : 0)));
    }

    private void setMyExtensionModule(DefaultExtensionModule newModule) {
        // Looks for the first registered DefaultExtensionModule and swaps it for newModule. If the
        // list is null or has no such module, nothing is unregistered and newModule is not
        // registered.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(newModule);
            }
        }
    }

    private void logDebug(String message) {
        // All debug output of this class uses the tag "spm".
        Log.d("spm", message);
    }

    /**
     * Shared instance, created lazily by the synchronized getInstance.
     */
    private static DLCIMTools instance;
}
