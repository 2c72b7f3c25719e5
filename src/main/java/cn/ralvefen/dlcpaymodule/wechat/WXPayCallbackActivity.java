package cn.ralvefen.dlcpaymodule.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调 Activity。
 * 应用需在自己包名的 wxapi 包下建 WXPayEntryActivity 继承它，并返回微信 AppId。
 * 微信返回的支付结果包装成 WXPayResult 经 EventBus 发出，发起支付的界面订阅它。
 */
public abstract class WXPayCallbackActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mIWXAPI;

    /**
     * @return 微信开放平台的 AppId
     */
    public abstract String getWeChatAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIWXAPI = WXAPIFactory.createWXAPI(this, getWeChatAppId());
        // Nothing in the intent for the SDK (not started by WeChat): nothing will answer, so close.
        if (!mIWXAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mIWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are passed on; any response closes this screen.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WXPayResult(baseResp));
        }
        finish();
    }
}
