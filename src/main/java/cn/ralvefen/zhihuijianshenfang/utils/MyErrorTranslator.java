/*
 * Maps a failure to a message for the user. HTTP, JSON-parse and unknown-host errors get fixed
 * texts, while API errors and any other exception return their own message, which can be null.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import cn.ralvefen.commonlibrary.okgo.exception.ApiException;
import cn.ralvefen.commonlibrary.okgo.translator.ErrorTranslator;

import com.google.gson.JsonParseException;
import com.lzy.okgo.exception.HttpException;

import java.net.UnknownHostException;

public class MyErrorTranslator implements ErrorTranslator {
    @Override
    public String translate(Throwable e) {
        if (e instanceof HttpException) {
            return "服务器异常";
        } else if (e instanceof JsonParseException) {
            return "json异常";
        } else if (e instanceof ApiException) {
            return e.getMessage();
        } else if (e instanceof UnknownHostException) {
            return "请检查网络是否打开！";
        } else {
            return e.getMessage();
        }
    }
}
