// Stand-in for Umeng Share's com.umeng.socialize.UMShareAPI (not served). No WeChat, QQ or Weibo app
// is installed here. WeChat sign-in answers for one stand-in account, so the app's own login goes
// on with its openid and profile; the other platforms answer as not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    static final String NOT_INSTALL_MESSAGE = "错误码：2008 错误信息：没有安装应用";

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Calls onStart, then onComplete with the profile (WeChat) or onError (other platforms).
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (platform == SHARE_MEDIA.WEIXIN) {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, standInWeChatAccount());
                } else {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(NOT_INSTALL_MESSAGE));
                }
            }
        });
    }

    /**
     * No platform screen is ever opened here, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The one stand-in WeChat account, in the keys Umeng's WeChat profile uses.
     */
    private static Map<String, String> standInWeChatAccount() {
        Map<String, String> data = new HashMap<>();
        data.put("uid", "standin-wx-unionid-0001");
        data.put("unionid", "standin-wx-unionid-0001");
        data.put("openid", "standin-wx-openid-0001");
        data.put("name", "微信用户");
        data.put("gender", "男");
        data.put("iconurl", "http://wx.example/avatar/standin.png");
        data.put("profile_image_url", "http://wx.example/avatar/standin.png");
        return data;
    }
}
