/*
 * Runs a wallet top-up screen. It shows a grid of preset amounts read from a string array resource
 * and a list of two payment methods, WeChat and Alipay, and keeps the selected positions in
 * mMoneyType and mPayType. The pay button turns the chosen preset into a number and asks MineHttp
 * for an order. The last grid cell opens a dialog for a custom amount that follows the same route.
 * An Alipay order is paid through AliPayHelper and its result is handled in the returned stream. A
 * WeChat order is sent through the WeChat SDK, and its outcome is handled when a WXPayResult
 * EventBus event arrives. Either success sets RESULT_OK for the calling screen.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.dlcpaymodule.alipay.AliPayHelper;
import cn.ralvefen.dlcpaymodule.alipay.AliPayResult;
import cn.ralvefen.dlcpaymodule.wechat.WXPayResult;
import cn.ralvefen.zhihuijianshenfang.Information;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.RechargeAdapter;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.RechargeTopAdapter;
import cn.ralvefen.zhihuijianshenfang.mine.bean.AlipayBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.WeChatBean;
import cn.ralvefen.zhihuijianshenfang.mine.widget.RechargeDialog;
import cn.ralvefen.zhihuijianshenfang.utils.ToastUntil;
import cn.ralvefen.zhihuijianshenfang.wxapi.WxPaybean;

import com.licheedev.myutils.LogPlus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_recycler_view)
    RecyclerView mTopRecyclerView;
    @BindView(R.id.pay_tv)
    TextView mPayTv;
    /**
     * Payment method labels; an item's position becomes mPayType, so position 0 must stay WeChat
     * and position 1 Alipay.
     */
    private ArrayList<String> mList;
    /**
     * Preset amount labels; mMoneyType is an index into this list.
     */
    private ArrayList<String> mTopList;
    private IWXAPI mIWXAPI;
    /**
     * 0 selects WeChat and 1 Alipay; the pay button ignores any other value. It starts at 0, so
     * WeChat is chosen until the user taps another method.
     */
    private int mPayType;
    /**
     * Index of the chosen preset amount; it is 0, the first entry, until the user taps another.
     */
    private int mMoneyType;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initData();
        initRecyclerView();

        // The app id must be registered with the SDK before weixinPay can send a PayReq through
        // mIWXAPI.
        mIWXAPI = WXAPIFactory.createWXAPI(this, Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);
        // Registered for the whole life of the activity so that WXPayResult events reach
        // onMessageEvent; it is unregistered in onDestroy before the superclass teardown.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
    }

    private void initData() {
        mTopList = new ArrayList<>();
        // Each resource entry is one preset amount and must read as a number once the ￥ sign is
        // removed, because inMonty parses it that way.
        String[] stringArray = getResources().getStringArray(R.array.walletdata);
        for (int i = 0; i < stringArray.length; i++) {
            mTopList.add(stringArray[i]);
        }
        mList = new ArrayList<>();
        mList.add("微信");
        mList.add("支付宝");
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RechargeAdapter rechargeAdapter = new RechargeAdapter();
        mRecyclerView.setAdapter(rechargeAdapter);
        rechargeAdapter.setNewData(mList);
        rechargeAdapter.setCallBack(new RechargeAdapter.CallBack() {
            @Override
            public void CallBack(int position) {
                mPayType = position;
            }
        });
        // Lays out the preset amounts in two columns.
        mTopRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        RechargeTopAdapter topAdapter = new RechargeTopAdapter(this);
        mTopRecyclerView.setAdapter(topAdapter);
        topAdapter.setNewData(mTopList);
        topAdapter.setCallBack(new RechargeTopAdapter.CallBack() {
            @Override
            public void CallBack(int position) {
                mMoneyType = position;
            }

            // Opens a dialog for a custom amount; the typed amount is paid directly, and
            // mMoneyType plays no part on this path.
            @Override
            public void EndCallBack(int position) {
                //自定义金额的点击
                RechargeDialog dialog = new RechargeDialog(RechargeActivity.this);
                dialog.show();
                dialog.setCallBack(new RechargeDialog.CallBack() {
                    @Override
                    public void callBack(String money) {
                        // Text that doesn't parse as a double, such as a lone ".", is refused.
                        double amount;
                        try {
                            amount = Double.valueOf(money);
                        } catch (NumberFormatException e) {
                            showOneToast("请输入正确的金额");
                            return;
                        }
                        // Uses the same order codes as inMonty, 2 for WeChat and 3 for Alipay;
                        // here any mPayType other than 0 goes to Alipay, whereas the pay button
                        // ignores such values.
                        if (mPayType == 0) {
                            MineHttp.get().weChat(2, amount, new Bean01Callback<WxPaybean>() {
                                @Override
                                public void onSuccess(WxPaybean wxPaybean) {
                                    weixinPay(wxPaybean.data);
                                }

                                @Override
                                public void onFailure(String message, Throwable tr) {
                                    showOneToast(message);
                                }
                            });
                        } else {
                            MineHttp.get().alipay(3, amount, new Bean01Callback<AlipayBean>() {
                                @Override
                                public void onSuccess(AlipayBean alipayBean) {
                                    requestZfbPay(alipayBean.data, getActivity());
                                }

                                @Override
                                public void onFailure(String message, Throwable tr) {
                                    showOneToast(message);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.pay_tv)
    public void onClick() {
        // Maps the method position to the order code passed to the server call: position 0
        // (WeChat) sends 2 and position 1 (Alipay) sends 3.
        switch (mPayType) {
            case 0:
                inMonty(2);
                break;
            case 1:
                inMonty(3);
                break;
        }
    }

    private void inMonty(int payType) {
        // Strips the currency sign so the label can be parsed: "￥100" becomes "100" and is sent as
        // 100.0. Double.valueOf throws NumberFormatException if what remains is not a number.
        String replaceMoney = mTopList.get(mMoneyType).replace("￥", "");
        // The code also chooses the server call, so a value other than 2 or 3 makes no request.
        if (payType == 2) {
            MineHttp.get().weChat(payType, Double.valueOf(replaceMoney), new Bean01Callback<WxPaybean>() {
                @Override
                public void onSuccess(WxPaybean wxPaybean) {
                    weixinPay(wxPaybean.data);
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    showOneToast(message);
                }
            });
        } else if (payType == 3) {
            MineHttp.get().alipay(payType, Double.valueOf(replaceMoney), new Bean01Callback<AlipayBean>() {
                @Override
                public void onSuccess(AlipayBean alipayBean) {
                    requestZfbPay(alipayBean.data, getActivity());
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    showOneToast(message);
                }
            });
        }
    }

    /**
     * 支付宝支付
     */
    public void requestZfbPay(String paycode, final Activity context) {
        // The payment call runs on an io thread and its result is delivered on the main thread,
        // where the toasts and setResult can run.
        AliPayHelper.pay(context, paycode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AliPayResult>() {
                    @Override
                    public void accept(AliPayResult aliPayResult) throws Exception {
                        String resultStatus = aliPayResult.getResultStatus();
                        dismissWaitingDialog();
                        // Only status "9000" counts as a successful top-up; any other status shows
                        // the failure toast without setting a result.
                        if ("9000".equals(resultStatus)) {
                            ToastUntil.toastSuccessOrFail(getActivity(), "充值成功", true);
                            setResult(RESULT_OK);
                        } else {
                            ToastUntil.toastSuccessOrFail(getActivity(), "充值失败", false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An error from the payment stream is reported the same way as a failed
                    // status.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissWaitingDialog();
                        ToastUntil.toastSuccessOrFail(getActivity(), "充值失败", false);
                    }
                });
    }

    /**
     * 发起微信支付
     */
    private void requestWxPay(WeChatBean weChatBean) {
        // Copies a WeChatBean order into the WxPaybean shape that weixinPay expects; the field
        // names differ, such as appId to appid, nonceStr to noncestr and paySign to sign.
        WxPaybean wxPaybean = new WxPaybean();
        wxPaybean.data = new WxPaybean.DataBean();
        wxPaybean.data.appid = weChatBean.data.appId;
        wxPaybean.data.partnerid = weChatBean.data.partnerid;
        wxPaybean.data.prepayid = weChatBean.data.prepayid;
        wxPaybean.data.noncestr = weChatBean.data.nonceStr;
        wxPaybean.data.timestamp = weChatBean.data.timeStamp;
        wxPaybean.data.packageX = weChatBean.data.packageX;
        wxPaybean.data.sign = weChatBean.data.paySign;
        weixinPay(wxPaybean.data);
    }

    public void weixinPay(WxPaybean.DataBean data) {
        // Fills the WeChat SDK request from the server order field by field. sendReq only hands
        // the request to WeChat and returns no outcome; this activity reacts to the outcome when a
        // WXPayResult event reaches onMessageEvent.
        PayReq request = new PayReq();
        request.appId = data.appid;
        request.partnerId = data.partnerid;
        request.prepayId = data.prepayid;
        request.nonceStr = data.noncestr;
        request.timeStamp = data.timestamp;
        request.packageValue = data.packageX;
        request.sign = data.sign;
        request.extData = "app data";
        mIWXAPI.sendReq(request);
    }

    /**
     * Delivered on the main thread, so UI calls can be made here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult result) {
        LogPlus.e("支付结果码=" + result.getErrCode() + "，错误提示=" + result.getErrStr());
        dismissWaitingDialog();
        // Error code 0 counts as success and sets RESULT_OK, -2 only shows a cancel toast, and any
        // other code shows the failure toast.
        if (result.getErrCode() == 0) {
            ToastUntil.toastSuccessOrFail(getActivity(), "充值成功", true);
            setResult(RESULT_OK);
        } else if (result.getErrCode() == -2) {
            showToast("支付取消");
        } else {
            ToastUntil.toastSuccessOrFail(getActivity(), "充值失败", false);
        }
    }
}
