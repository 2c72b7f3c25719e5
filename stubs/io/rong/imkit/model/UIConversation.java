// Stand-in for RongCloud IMKit's io.rong.imkit.model.UIConversation (not served): a conversation as
// the conversation list shows it.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class UIConversation {

    private final Conversation conversation;

    private UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public static UIConversation obtain(Conversation conversation) {
        return new UIConversation(conversation);
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public int getLatestMessageId() {
        return conversation.getLatestMessageId();
    }

    public String getConversationSenderId() {
        return conversation.getSenderUserId();
    }

    public MessageContent getMessageContent() {
        return conversation.getLatestMessage();
    }

    public long getUIConversationTime() {
        return conversation.getSentTime();
    }
}
