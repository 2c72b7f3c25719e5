package com.ralvefen.dlcrongcloudlibrary.mInterface;

/**
 * 消息提醒设置的回调
 */
public interface SetNotificationCallback {

    /**
     * 设置成功
     *
     * @param isNotifi true 提醒，false 免打扰
     */
    void onSuccess(boolean isNotifi);

    /**
     * 设置失败
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void onError(int errorCode, String errorMsg);
}
