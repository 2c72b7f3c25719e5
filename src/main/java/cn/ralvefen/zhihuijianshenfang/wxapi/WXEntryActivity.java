/*
 * Receives WeChat callbacks through Umeng's WXCallbackActivity and supplies the app id from
 * Information; WeChat finds it by class name in the wxapi package.
 */
package cn.ralvefen.zhihuijianshenfang.wxapi;

import cn.ralvefen.zhihuijianshenfang.Information;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享、授权回调 Activity
 */
public class WXEntryActivity extends WXCallbackActivity {
    private static final int FLAG_ALIPAY=123;
    private IWXAPI mIWXAPI;

    public String getWeChatAppId() {
        return Information.WeChatAppkey;
    }

}
