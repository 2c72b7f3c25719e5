/*
 * Wraps a WeChat SDK BaseResp and reads its error code and message straight from the response
 * fields, so a null response throws on the first getter call.
 */
package cn.ralvefen.dlcpaymodule.wechat;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXPayResult {

    private final BaseResp mResp;

    public WXPayResult(BaseResp resp) {
        this.mResp = resp;
    }

    public BaseResp getResp() {
        return mResp;
    }

    /**
     * 错误码
     * @return
     */
    public int getErrCode() {
        return mResp.errCode;
    }

    /**
     * 错误信息
     * @return
     */
    public String getErrStr() {
        return mResp.errStr;
    }


}
