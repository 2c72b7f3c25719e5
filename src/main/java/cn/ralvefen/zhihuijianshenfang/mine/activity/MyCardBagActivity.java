/*
 * Shows the user's current membership card and lets them buy or renew a card. Loading fetches the
 * card; if none has a validity date, a toast is shown and the screen closes. The buy flow goes
 * card list dialog, then payment type dialog, then a server order, then wallet, WeChat or Alipay
 * payment. A successful payment reloads the card. WeChat results come back later as a WXPayResult
 * event through EventBus, while Alipay results come back through an Rx subscription. The chosen
 * payment type is kept in mPayType between these asynchronous steps.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import cn.ralvefen.zhihuijianshenfang.main.bean.CardBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.OrderBeforePayBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.PayTypeDialog;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyCardBean;
import cn.ralvefen.zhihuijianshenfang.mine.widget.SelectMyCardDiaolog;
import cn.ralvefen.zhihuijianshenfang.wxapi.WxPaybean;
import cn.ralvefen.zhihuijianshenfang.wxapi.ZfbPaybean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.licheedev.myutils.LogPlus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*我的主卡*/
public class MyCardBagActivity extends BaseActivity {


    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.card_type_Tv)
    TextView mCardTypeTv;
    @BindView(R.id.context_tv)
    TextView mContextTv;
    @BindView(R.id.more_Tv)
    TextView mMoreTv;
    @BindView(R.id.pay_tv)
    TextView mPayTv;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_date_validity)
    TextView mTvDateValidity;
    /**
     * True while the rule text is expanded. It starts false, so the first click on "more" expands
     * the text.
     */
    private boolean isMore;
    private MyCardBean mMyCardBean;
    /**
     * 1 wallet, 2 WeChat, 3 Alipay. It is set from the payment dialog, may be forced to 1 for a
     * zero amount, and is sent with every payment request.
     */
    private int mPayType;
    /**
     * WeChat API handle used by weixinPay; it is created and registered in onCreate.
     */
    private IWXAPI mIWXAPI;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_card_bag;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        initData();
        // Registration with the app key happens before any payment request can be sent through
        // mIWXAPI.
        mIWXAPI = WXAPIFactory.createWXAPI(this, Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);
        // Registration lets WeChat payment results reach onMessageEvent. It is undone in onDestroy
        // so the finished activity receives no more events.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)    //在ui线程执行
    public void onMessageEvent(WXPayResult result) {
        LogPlus.e("支付结果码=" + result.getErrCode() + "，错误提示=" + result.getErrStr());
        dismissWaitingDialog();
        // Code 0 is success, which reloads the card to show the new validity date; -2 is a cancel;
        // any other code is reported as a failure.
        if (result.getErrCode() == 0) {
            showToast("微信支付成功");
            initData();
        } else if (result.getErrCode() == -2) {
            showToast("支付取消");
        } else {
            showToast("微信支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Also called after each successful payment to refresh the displayed card.
     */
    private void initData() {
        showWaitingDialog(R.string.qingshaohou, true);
        MineHttp.get().queryMyCard(new Bean01Callback<MyCardBean>() {
            @Override
            public void onSuccess(MyCardBean myCardBean) {
                // The validity date decides whether the user has a card. With a null data object
                // or an empty date, the toast says no card was bought and the screen closes.
                if (myCardBean.data != null && !TextUtils.isEmpty(myCardBean.data.validityDate)){
                    mMyCardBean = myCardBean;
                    initView(myCardBean);
                    dismissWaitingDialog();
                }else {
                    showToast(getString(R.string.nimeiyougoumaiguoka));
                    finish();
                }


            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }


    private void initView(MyCardBean myCardBean) {
        // The image is cached on disk for both the original and the transformed result, so
        // reopening the screen can skip the download.
        Glide.with(this).load(myCardBean.data.cardImgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mIvImg);
        mCardTypeTv.setText(myCardBean.data.ctName);
        mTvDateValidity.setText("有限期至："+myCardBean.data.validityDate);
        mContextTv.setText(myCardBean.data.cardRule);
    }

    @OnClick({R.id.more_Tv, R.id.pay_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_Tv:
                // A collapsed state limits the rule text to four lines with an ellipsis at the
                // end. The expanded state removes the ellipsis and the line limit so the whole
                // rule shows.
                if (isMore) {
                    mContextTv.setEllipsize(TextUtils.TruncateAt.END);
                    mContextTv.setLines(4);
                    mMoreTv.setText(getResources().getString(R.string.chakanquanbu));
                    isMore = false;
                } else {
                    isMore = true;
                    mContextTv.setEllipsize(null);
                    mContextTv.setSingleLine(false);
                    mMoreTv.setText(getResources().getString(R.string.yingcan));
                }
                break;
            case R.id.pay_tv:
                // Starts the buy flow: card list, then payment type, then order, then payment.
                showSleectDialog();
                break;
        }
    }

    private void showSleectDialog() {
        final SelectMyCardDiaolog diaolog = new SelectMyCardDiaolog(this);
        // The dialog is built before the request but shown only after the card list arrives. If
        // the request fails, only the error message is shown.
        MainHttp.get().getCardList(new Bean01Callback<CardBean>() {
            @Override
            public void onSuccess(CardBean cardBean) {
                List<CardBean.DataBean> data = cardBean.data;
                diaolog.setData(data);
                diaolog.show();
                // The callback is attached after show; picking a card moves on to choosing how to
                // pay for it.
                diaolog.setCallBack(new SelectMyCardDiaolog.CallBack() {
                    @Override
                    public void callBack(CardBean.DataBean  item) {
                        showPayTypeDialog(item);
                    }
                });
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });



    }

    private void showPayTypeDialog(CardBean.DataBean item) {
        final PayTypeDialog dialog = new PayTypeDialog(this);
        // The dialog shows the card's list price; any coupon chosen there is applied by the server
        // when the order is created.
        dialog.setTextMoney(Double.valueOf(item.cardPrice));
        dialog.setCallBack(new PayTypeDialog.CallBack() {
            @Override
            public void callBack(int position, int couponId) {
                // The dialog's positions 0, 1 and 2 map to types 1, 2 and 3. Any other position
                // leaves mPayType at its previous value, e.g. position 1 gives 2 (WeChat).
                switch (position) {
                    case 0:
                        mPayType = 1;
                        break;
                    case 1:
                        mPayType = 2;
                        break;
                    case 2:
                        mPayType = 3;
                        break;
                }
                pay(item, couponId);
            }
        });
        dialog.show();
    }

    private void pay(CardBean.DataBean item, int couponId) {
        // The order is created on the server first; the amount really due comes back as paySum.
        showWaitingDialog(R.string.shengchengdingdan, false);
        MainHttp.get().getRenewCard(item.fitCardId, Double.valueOf(item.cardPrice), couponId, new Bean01Callback<OrderBeforePayBean>() {
            @Override
            public void onSuccess(OrderBeforePayBean orderBeforePayBean) {
                dismissWaitingDialog();
                // When nothing is left to pay, e.g. paySum "0" after a coupon, the wallet path is
                // used whatever was chosen. This way the order is still completed with a zero
                // amount.
                if (Double.valueOf(orderBeforePayBean.data.paySum) == 0) {
                    mPayType = 1;
                    walletPay(orderBeforePayBean.data);
                } else {
                    // If mPayType is none of 1 to 3, e.g. still 0, no payment request is sent.
                    switch (mPayType) {
                        case 1: //钱包支付
                            walletPay(orderBeforePayBean.data);
                            break;
                        case 2: //微信支付
                            wxPay(orderBeforePayBean.data);
                            break;
                        case 3: //支付宝支付
                            aLiPay(orderBeforePayBean.data);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    /*钱包支付*/
    private void walletPay(OrderBeforePayBean.DataBean data) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        // The pay type is sent along, so a zero-amount order settled here is reported as type 1.
        MainHttp.get().walletPay(Double.valueOf(data.paySum), data.orderNo, mPayType, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast("支付成功");
                dismissWaitingDialog();
                initData();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    /*微信支付*/
    private void wxPay(OrderBeforePayBean.DataBean data) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        // The server returns the signed parameters for the WeChat app. The payment result comes
        // later through onMessageEvent, not through this callback.
        MainHttp.get().wxPay(Double.valueOf(data.paySum), data.orderNo, mPayType, new Bean01Callback<WxPaybean>() {
            @Override
            public void onSuccess(WxPaybean wxPaybean) {
                dismissWaitingDialog();
                weixinPay(wxPaybean.data);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    /*阿里支付*/
    private void aLiPay(OrderBeforePayBean.DataBean data) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().aLiPay(Double.valueOf(data.paySum), data.orderNo, mPayType, new Bean01Callback<ZfbPaybean>() {
            @Override
            public void onSuccess(ZfbPaybean zfbPaybean) {
                dismissWaitingDialog();
                // The Alipay call runs on the io scheduler and its result is handled on the main
                // thread. So the toasts and the reload in accept are safe to touch views.
                AliPayHelper.pay(getActivity(), zfbPaybean.data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BiConsumer<AliPayResult, Throwable>() {
                            @Override
                            public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                                // An error or a missing result is reported as a plain failure,
                                // without checking the status.
                                if (throwable != null || aliPayResult == null) {
                                    showToast("支付宝支付失败");
                                    return;
                                }
                                String resultStatus = aliPayResult.getResultStatus();
                                // 判断resultStatus 为9000则代表支付成功
                                if ("9000".equals(resultStatus)) {
                                    showToast("支付宝支付成功");
                                    initData();
                                } else {
                                    // 支付失败
                                    showToast(aliPayResult.getMemo());
                                }
                            }
                        });
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    /**
     * 调起微信支付
     */
    public void weixinPay(WxPaybean.DataBean bean) {
        // Each server field is copied as is into the request; packageX supplies the package value.
        // The request is then handed to the WeChat app, whose answer returns as a WXPayResult
        // event.
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.packageValue = bean.packageX;
        req.sign = bean.sign;
        req.extData = "app data";
        mIWXAPI.sendReq(req);
    }
}
