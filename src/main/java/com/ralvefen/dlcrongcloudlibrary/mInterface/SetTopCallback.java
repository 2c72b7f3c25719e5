package com.ralvefen.dlcrongcloudlibrary.mInterface;

/**
 * 置顶会话的回调
 */
public interface SetTopCallback {

    /**
     * 设置成功
     *
     * @param isSuccess 是否成功
     */
    void onSuccess(boolean isSuccess);

    /**
     * 设置失败
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void onError(int errorCode, String errorMsg);
}
