/*
 * Receives WeChat Pay results through WXPayCallbackActivity, overriding getWeChatAppId so the base
 * class uses the app id from Information.
 */
package cn.ralvefen.zhihuijianshenfang.wxapi;

import cn.ralvefen.dlcpaymodule.wechat.WXPayCallbackActivity;
import cn.ralvefen.zhihuijianshenfang.Information;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WXPayEntryActivity extends WXPayCallbackActivity{
    private static final int FLAG_ALIPAY=123;
    private IWXAPI mIWXAPI;

    @Override
    public String getWeChatAppId() {
        return Information.WeChatAppkey;
    }


}
