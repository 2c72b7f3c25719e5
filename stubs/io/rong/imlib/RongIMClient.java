// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (not served; the IM cloud can't be
// reached here). Only the members the app and its IM library call. There is no server and no peer:
// connect accepts any non-empty token (the token stands for the user id), and the messages sent in
// this process are kept in memory, per conversation, for the conversation list and screen.
// Results come back on the main thread, as the real client's do.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    private static final RongIMClient sInstance = new RongIMClient();
    private static OnReceiveMessageListener sReceiveMessageListener;

    private String mCurrentUserId;
    private int mNextMessageId = 1;
    private final List<Conversation> mConversations = new ArrayList<>();
    private final Map<String, List<Message>> mMessages = new HashMap<>();
    private final List<Runnable> mStoreListeners = new ArrayList<>();

    public static RongIMClient getInstance() {
        return sInstance;
    }

    /**
     * Any non-empty token connects, and the token itself is taken as the user id; an empty one is
     * refused as incorrect.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            sInstance.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                }
            });
            return sInstance;
        }
        sInstance.mCurrentUserId = token;
        sInstance.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
        return sInstance;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        // Nobody else is connected, so no message is ever received; the listener is only kept.
        sReceiveMessageListener = listener;
    }

    /**
     * Disconnects. The messages sent so far stay in the store, as the real client keeps its local
     * database.
     */
    public void logout() {
        mCurrentUserId = null;
    }

    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    /**
     * Top conversations first, then the latest first.
     */
    public void getConversationList(final ResultCallback<List<Conversation>> callback) {
        final List<Conversation> list = new ArrayList<>(mConversations);
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation o1, Conversation o2) {
                if (o1.isTop() != o2.isTop()) {
                    return o1.isTop() ? -1 : 1;
                }
                return Long.compare(o2.getSentTime(), o1.getSentTime());
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(list);
            }
        });
    }

    /**
     * The last count messages of one conversation, oldest first.
     */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  final ResultCallback<List<Message>> callback) {
        List<Message> all = mMessages.get(key(type, targetId));
        final List<Message> list = new ArrayList<>();
        if (all != null) {
            list.addAll(all.subList(Math.max(0, all.size() - count), all.size()));
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(list);
            }
        });
    }

    /**
     * Stores the message in its conversation and reports it sent. Without a connection nothing is
     * stored and the send fails, as it would with the real client.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (message.getConversationType() == null || TextUtils.isEmpty(message.getTargetId())
                || message.getContent() == null) {
            fail(message, ErrorCode.PARAMETER_ERROR, callback);
            return;
        }
        if (mCurrentUserId == null) {
            fail(message, ErrorCode.RC_NET_CHANNEL_INVALID, callback);
            return;
        }
        message.setMessageId(mNextMessageId++);
        message.setSenderUserId(mCurrentUserId);
        message.setSentTime(System.currentTimeMillis());
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = mMessages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            mMessages.put(key, list);
        }
        list.add(message);
        obtainConversation(message.getConversationType(), message.getTargetId()).setLatestMessage(message);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAttached(message);
                    callback.onSuccess(message);
                }
                for (Runnable listener : new ArrayList<>(mStoreListeners)) {
                    listener.run();
                }
            }
        });
    }

    public void setConversationToTop(Conversation.ConversationType type, String id, boolean isTop,
                                     final ResultCallback<Boolean> callback) {
        if (type == null || TextUtils.isEmpty(id)) {
            fail(ErrorCode.PARAMETER_ERROR, callback);
            return;
        }
        obtainConversation(type, id).setTop(isTop);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(true);
            }
        });
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String id,
                                                  final Conversation.ConversationNotificationStatus status,
                                                  final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (type == null || TextUtils.isEmpty(id)) {
            fail(ErrorCode.PARAMETER_ERROR, callback);
            return;
        }
        obtainConversation(type, id).setNotificationStatus(status);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(status);
            }
        });
    }

    /**
     * Stand-in only: run listener on the main thread after each message stored, so open screens
     * can show it.
     */
    public void addStoreListener(Runnable listener) {
        mStoreListeners.add(listener);
    }

    public void removeStoreListener(Runnable listener) {
        mStoreListeners.remove(listener);
    }

    private Conversation obtainConversation(Conversation.ConversationType type, String targetId) {
        for (Conversation conversation : mConversations) {
            if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
                return conversation;
            }
        }
        Conversation conversation = new Conversation(type, targetId);
        mConversations.add(conversation);
        return conversation;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private void fail(final Message message, final ErrorCode errorCode,
                      final IRongCallback.ISendMessageCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
            }
        });
    }

    private void fail(final ErrorCode errorCode, final ResultCallback<?> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorCode);
            }
        });
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID(30001, "Socket does not exist"),
        PARAMETER_ERROR(33003, "the parameter is error.");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
