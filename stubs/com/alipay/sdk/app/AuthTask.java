// Stand-in for the Alipay SDK's com.alipay.sdk.app.AuthTask (served as alipaysdk-android, but under
// Robolectric its authV2 reaches no Alipay app, page or server and answers "系统繁忙" at once, so no
// one can sign in). It answers for one stand-in Alipay account, in the
// keys of the SDK's auth result, so the app's own login goes on to zfbLogin.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private static final String USER_ID = "2088000000000001";
    private static final String AUTH_CODE = "standin-zfb-auth-code-0001";

    public AuthTask(Activity activity) {
    }

    /**
     * Answers at once; without auth info, as the SDK does for bad input, with the system error.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(authInfo)) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "系统繁忙，请稍后再试");
            return result;
        }
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + AUTH_CODE + "&user_id=" + USER_ID);
        result.put("memo", "");
        return result;
    }
}
