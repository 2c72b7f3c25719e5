package com.ralvefen.dlcrongcloudlibrary.mInterface;

import com.ralvefen.dlcrongcloudlibrary.entity.DLCIMMessage;
import com.ralvefen.dlcrongcloudlibrary.entity.DLCIMUser;

/**
 * 会话界面的点击监听
 */
public interface OnConversationClickListener {

    /**
     * 点击头像
     *
     * @param type 会话类型 1 私聊 2 讨论组 3 群组 4 聊天室，其他为 0
     * @param user 被点击的用户
     */
    void onHeadClick(int type, DLCIMUser user);

    /**
     * 点击消息
     *
     * @param type    会话类型
     * @param message 被点击的消息
     */
    void onMessageClick(int type, DLCIMMessage message);
}
