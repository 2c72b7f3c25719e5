package com.ralvefen.dlcrongcloudlibrary.mInterface;

import com.ralvefen.dlcrongcloudlibrary.entity.DLCIMMessage;

/**
 * 发送消息的回调
 */
public interface MessageCallback {

    /**
     * 发送成功
     *
     * @param message 已发送的消息
     */
    void onSuccess(DLCIMMessage message);

    /**
     * 发送失败
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void onError(int errorCode, String errorMsg);
}
