// Stand-in for Umeng Share's com.umeng.socialize.weixin.view.WXCallbackActivity (not served): the
// WeChat share and sign-in callback screen. No WeChat app is installed here to call it back, so it
// passes on nothing and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
