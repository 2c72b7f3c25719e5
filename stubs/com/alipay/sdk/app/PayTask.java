// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the served alipaysdk-android is dropped
// for AuthTask's sake, see AuthTask). No Alipay app is here to pay with, so
// every payment answers the user-cancelled status and stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
