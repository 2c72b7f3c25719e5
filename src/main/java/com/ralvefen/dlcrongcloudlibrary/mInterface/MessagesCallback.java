package com.ralvefen.dlcrongcloudlibrary.mInterface;

import com.ralvefen.dlcrongcloudlibrary.entity.DLCIMMessage;

import java.util.List;

/**
 * 获取会话列表的回调
 */
public interface MessagesCallback {

    /**
     * 获取成功
     *
     * @param messages 每个会话的最后一条消息
     */
    void onSuccess(List<DLCIMMessage> messages);

    /**
     * 获取失败
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void onError(int errorCode, String errorMsg);
}
