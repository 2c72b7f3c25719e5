/*
 * Shows one team class passed in through the starting intent and lets the user pay for it by
 * wallet, WeChat or Alipay. Tapping pay opens a dialog, and the chosen pay type goes to
 * createOrder. createOrder asks the server for an order, then forwards the order's sum and number
 * to the matching pay method. Wallet and Alipay report their outcome through callbacks, but a
 * WeChat result arrives later as a WXPayResult event on the EventBus. That is why the activity
 * registers in onCreate and unregisters in onDestroy. Every successful path opens the pay-success
 * screen with the stored order number and finishes.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.widget.SelectPayWayDialog;
import cn.ralvefen.zhihuijianshenfang.shop.ShopHttp;
import cn.ralvefen.zhihuijianshenfang.shop.bean.CreateOrderBean;
import cn.ralvefen.zhihuijianshenfang.shop.bean.TeamClassBean;
import cn.ralvefen.zhihuijianshenfang.wxapi.WxPaybean;
import cn.ralvefen.zhihuijianshenfang.wxapi.ZfbPaybean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.licheedev.myutils.LogPlus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyCardActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    private Context mContext;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_place)
    TextView mTvPlace;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    /**
     * Class being bought, read from the intent in setView. The display, the dialog price and the
     * order request all use it, so it must be set before any of them run.
     */
    private TeamClassBean.DataBean mBean;
    private String path = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1534434194487&di=942aace351f22faecf52a1fbc28da403&imgtype=0&src=http%3A%2F%2Fpic.feizl.com%2Fupload%2Fallimg%2F180126%2F291186uuwuygmswlt.png";
    private int mPrice = 0;
    /**
     * WeChat API handle, created and registered with the app key in initWx; weixinPay sends
     * through it.
     */
    private IWXAPI mIWXAPI;
    /**
     * Order number from the last successful createOrder. It is kept in a field because the WeChat
     * result arrives in a separate event handler that has no other access to it.
     */
    private String mOrderNo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_buy_class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initTitleBar();
        // setView must run before the user can tap pay, because showPayWayDialog and createOrder
        // read mBean.
        setView();
        initWx();
    }

    private void initWx() {
        mIWXAPI = WXAPIFactory.createWXAPI(getActivity(), Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);
        // Registration lets onMessageEvent receive WeChat results, and onDestroy undoes it.
        // EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setView() {
        Intent intent = getIntent();
        // Expects a Bundle extra named "bundle" holding a serializable TeamClassBean.DataBean
        // under "bean". If either is missing, the lines below fail with a NullPointerException.
        Bundle bundle = intent.getBundleExtra("bundle");
        mBean = (TeamClassBean.DataBean) bundle.getSerializable("bean");
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default);
        Glide.with(mContext)
                .load(mBean.firstImgUrl).apply(requestOptions.transform(new CenterCrop()))
                .into(mIvImg);
        mTvTitle.setText(mBean.teamClassName);
        mTvPrice.setText("￥" + mBean.classPrice);
        mTvName.setText(mBean.coachName);
        mTvTime.setText(mBean.classTime);
        mTvPlace.setText(mBean.room);
        mTvAddress.setText(mBean.place);
        mTvTotalPrice.setText("￥" + mBean.classPrice);
    }

    private void showPayWayDialog() {
        SelectPayWayDialog payWayDialog = new SelectPayWayDialog(mContext);
        payWayDialog.setPrice(mBean.classPrice);
        payWayDialog.setOnSelectedPayWayListener(new SelectPayWayDialog.OnSelectedPayWayListener() {
            @Override
            public void selectPayWay(int payType) {
                // Each case forwards its own number unchanged to createOrder. Any value other than
                // 1, 2 or 3 creates no order.
                Log.i("paylog", "selectPayWay: " + payType);

                // 1 = wallet, 2 = WeChat, 3 = Alipay
                switch (payType) {
                    case 1:
                        createOrder(1);
                        break;
                    case 2:
                        createOrder(2);
                        break;
                    case 3:
                        createOrder(3);
                        break;
                }
            }
        });
        payWayDialog.show();
    }

    /**
     * Creates the order on the server from the class's id, price, coach, time, room and place, and
     * branches on type only after success. For example, type 3 leads to aLiPay(paySum, orderNo)
     * with the sum the server returned, not the local price. A failure shows the error message and
     * starts no payment.
     */
    private void createOrder(int type) {
        ShopHttp.get().createOrder(mBean.teamClassId, mBean.classPrice, mBean.coachName, mBean.classTime, mBean.room, mBean.place, new Bean01Callback<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean bean) {
                // Stored before branching so every pay path, including the later WeChat event,
                // opens the success screen with this order.
                mOrderNo = bean.data.orderNo;
                switch (type) {
                    case 1:
                        walletPay(bean.data.paySum, bean.data.orderNo);
                        break;
                    case 2:
                        wxPay(bean.data.paySum, bean.data.orderNo);
                        break;
                    case 3:
                        aLiPay(bean.data.paySum, bean.data.orderNo);
                        break;
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable tr) {
                showOneToast(errMsg);
            }
        });
    }

    /**
     * Fetches Alipay order data from the server with pay type 3, then hands it to AliPayHelper and
     * reacts to the result.
     */
    private void aLiPay(double PaySum, String OrderNo) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().aLiPay(PaySum, OrderNo, 3, new Bean01Callback<ZfbPaybean>() {
            @Override
            public void onSuccess(ZfbPaybean bean) {
                dismissWaitingDialog();
                Single<AliPayResult> zfbSingle = AliPayHelper.pay(getActivity(), bean.data);
                // The payment runs on the io scheduler and its result is observed on the main
                // thread, so the toasts and startActivity below run on the UI thread.
                zfbSingle.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BiConsumer<AliPayResult, Throwable>() {
                            @Override
                            public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                                // The BiConsumer receives either a result or an error; an error
                                // ends with a failure toast.
                                if (throwable != null) {
                                    LogPlus.e("支付宝支付出错=" + throwable);
                                    showToast("支付失败");
                                    return;
                                }
                                String resultStatus = aliPayResult.getResultStatus();

                                // Only status "9000" counts as success. Any other status shows the
                                // result's memo text and keeps this screen open for another try.
                                if ("9000".equals(resultStatus)) {
                                    startActivity(PaySuccessActivity.newIntent(BuyCardActivity.this, 1, mOrderNo));
                                    finish();
                                } else {
                                    showToast(aliPayResult.getMemo());
                                }
                            }
                        });
            }

            @Override
            public void onFailure(String errMsg, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(errMsg);
            }
        });
    }

    /**
     * Wallet payment finishes in one server call with pay type 1. Success goes straight to the
     * success screen; failure shows the server message.
     */
    private void walletPay(double PaySum, String OrderNo) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().walletPay(PaySum, OrderNo, 1, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissWaitingDialog();
                startActivity(PaySuccessActivity.newIntent(BuyCardActivity.this, 1, mOrderNo));
                finish();
            }

            @Override
            public void onFailure(String errMsg, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(errMsg);
            }
        });
    }

    /**
     * Asks the server for WeChat prepay data with pay type 2 and passes it to weixinPay. The
     * outcome is known only later, in onMessageEvent.
     */
    private void wxPay(double PaySum, String OrderNo) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().wxPay(PaySum, OrderNo, 2, new Bean01Callback<WxPaybean>() {
            @Override
            public void onSuccess(WxPaybean bean) {
                dismissWaitingDialog();
                weixinPay(bean.data);
            }

            @Override
            public void onFailure(String errMsg, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(errMsg);
            }
        });
    }

    /**
     * Copies the server's prepay fields one to one into a PayReq and sends it through mIWXAPI,
     * which initWx must already have registered.
     */
    public void weixinPay(WxPaybean.DataBean data) {
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.packageValue = data.packageX;
        req.sign = data.sign;
        req.extData = "app data"; // optional
        // 调起微信支付
        mIWXAPI.sendReq(req);
    }

    /**
     * Runs on the main thread for each WXPayResult posted while this activity is registered. Error
     * code 0 opens the success screen and finishes, -2 shows a cancel toast, and any other code
     * shows a toast with the code and message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult wechatPayResult) {
        LogPlus.e("支付结果码=" + wechatPayResult.getErrCode() + "，错误提示=" + wechatPayResult.getErrStr());
        dismissWaitingDialog();
        if (wechatPayResult.getErrCode() == 0) {
            showToast("微信支付成功");
            startActivity(PaySuccessActivity.newIntent(BuyCardActivity.this, 1, mOrderNo));
            finish();
        } else if (wechatPayResult.getErrCode() == -2) {
            showToast("支付取消");
        } else {
            showToast("微信支付失败，code=" + wechatPayResult.getErrCode() + "，msg=" + wechatPayResult.getErrStr());
        }
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    /**
     * Only the pay button is bound, and each tap builds a new pay-way dialog.
     */
    @OnClick({R.id.tv_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                showPayWayDialog();
                break;
        }
    }
}
