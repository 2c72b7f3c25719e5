package com.ralvefen.dlcrongcloudlibrary.mInterface;

import com.ralvefen.dlcrongcloudlibrary.entity.DLCIMMessage;

/**
 * 会话列表的点击监听
 */
public interface OnConversationListClickListener {

    /**
     * 点击会话
     *
     * @param type    会话类型 1 私聊 2 讨论组 3 群组 4 聊天室，其他为 0
     * @param message 该会话的最后一条消息
     */
    void onMessageClick(int type, DLCIMMessage message);
}
