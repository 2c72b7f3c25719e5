/*
 * Builds on the status, result and memo that the parent reads from the raw map. It then scans the
 * result pairs in order. A getter returns null when its key never appears or when result is empty.
 */
package cn.ralvefen.zhihuijianshenfang.login.alilogin;

import android.text.TextUtils;

import cn.ralvefen.dlcpaymodule.alipay.AliPayResult;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus、result、memo 由 AliPayResult 读出，
 * 再从 result（形如 key=value&key=value）里取出 result_code、auth_code 和 user_id。
 */
public class AuthResult extends AliPayResult {

    private String resultCode;//授权结果码，200 为成功
    private String authCode;//授权码
    private String userId;//支付宝用户id

    /**
     * @param rawResult      AuthTask.authV2 的返回值
     * @param removeBrackets 为 true 时去掉值两端的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        super(rawResult);
        String result = getResult();
        // With an empty or null result, all three fields stay null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String value : result.split("&")) {
            // Keys match by prefix, and a repeated key overwrites the earlier value.
            if (value.startsWith("result_code")) {
                resultCode = getValue("result_code=", value, removeBrackets);
            } else if (value.startsWith("auth_code")) {
                authCode = getValue("auth_code=", value, removeBrackets);
            } else if (value.startsWith("user_id")) {
                userId = getValue("user_id=", value, removeBrackets);
            }
        }
    }

    private String getValue(String header, String data, boolean removeBrackets) {
        // The header is cut off by length alone. Math.min keeps substring in range for a pair
        // shorter than its header: "user_id" has 7 characters, "user_id=" has 8, so the value is
        // "".
        String value = data.substring(Math.min(header.length(), data.length()));
        if (removeBrackets) {
            // Each end is checked on its own, so the quoted value "abc" becomes abc, and a lone
            // leading quote is also dropped.
            if (value.startsWith("\"")) {
                value = value.substring(1);
            }
            if (value.endsWith("\"")) {
                value = value.substring(0, value.length() - 1);
            }
        }
        return value;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
