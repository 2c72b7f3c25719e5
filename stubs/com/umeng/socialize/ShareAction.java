// Stand-in for Umeng Share's com.umeng.socialize.ShareAction (not served). No target app (WeChat,
// QQ, Weibo) is installed here, so share() answers as Umeng does then: onStart, then onError with
// the not-installed message, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private BaseMediaObject mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        this.mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.mText = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.mListener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, new Throwable(UMShareAPI.NOT_INSTALL_MESSAGE));
            }
        });
    }
}
