package com.ralvefen.dlcrongcloudlibrary.mInterface;

/**
 * 连接融云的回调
 */
public interface ConnectCallback {

    /**
     * token 有误
     */
    void onTokenIncorrect();

    /**
     * 连接成功
     *
     * @param userid 当前用户的融云id
     */
    void onSuccess(String userid);

    /**
     * 连接失败
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void onError(int errorCode, String errorMsg);
}
