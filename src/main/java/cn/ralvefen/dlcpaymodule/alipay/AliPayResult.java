/*
 * Copies the three known entries of the map returned by the Alipay payV2 call into fields, and
 * exposes them through getters and a one-line text form.
 */
package cn.ralvefen.dlcpaymodule.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果，由 PayTask.payV2 返回的 map 解析而来。
 * resultStatus 为 9000 才代表支付成功，memo 为结果说明。
 */
public class AliPayResult {

    private String resultStatus;//结果码
    private String result;//支付结果的原始信息
    private String memo;//结果说明

    /**
     * @param rawResult PayTask.payV2 的返回值，为 null 时各项都为 null
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Walks the keys instead of calling get for each name; any key other than the three is
        // ignored, and a missing key leaves its field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, so a null map gives
        // resultStatus={null};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
