/*
 * Shows one membership card fetched by its id, lets the user change how many to buy while the
 * total updates, and on the buy button checks the camera permission before opening
 * ConfirmOrderActivity with the card data and count. It also holds a payment path: pay creates an
 * order, then hands it to the wallet, WeChat or Alipay branch chosen by mPayType, and each success
 * opens FaceActivity and finishes. WeChat results come back as WXPayResult events, so the EventBus
 * registration made in onCreate is undone in onDestroy, where any running Alipay subscription is
 * also disposed.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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
import cn.ralvefen.zhihuijianshenfang.main.bean.CardDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.OrderBeforePayBean;
import cn.ralvefen.zhihuijianshenfang.wxapi.WxPaybean;
import cn.ralvefen.zhihuijianshenfang.wxapi.ZfbPaybean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.dlcpermissionlibrary.PermissionCallback;
import com.ralvefen.dlcpermissionlibrary.PermissionUtil;
import com.licheedev.myutils.LogPlus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardBagActivity extends BaseActivity {

    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.card_type_Tv)
    TextView mCardTypeTv;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.jian_tv)
    ImageView mJianTv;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.add_tv)
    ImageView mAddTv;
    @BindView(R.id.context_tv)
    TextView mContextTv;
    @BindView(R.id.more_Tv)
    TextView mMoreTv;
    @BindView(R.id.pay_tv)
    TextView mPayTv;
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    /**
     * True while the card rule text is expanded; it starts false, so the first tap on more_Tv
     * expands the text.
     */
    private boolean isMore;


    /**
     * Unit price parsed from the server's cardPrice text in initView; it stays 0 until the details
     * load.
     */
    private double mCardPrice;
    /**
     * Starts at 1; the minus button never takes it below 1 and the plus button has no upper bound.
     */
    private int mCount = 1;//卡包数量
    /**
     * Picks the branch in pay: 1 is wallet, 2 is WeChat, 3 is Alipay; any other value makes pay do
     * nothing after the order is created, unless paySum is zero.
     */
    private int mPayType;//支付方式
    /**
     * WeChat API handle, created and registered with the app key in onCreate; weixinPay sends its
     * requests through it.
     */
    private IWXAPI mIWXAPI;
    private PermissionUtil mPermissionUtil;
    private CardDetailBean mCardDetailBean;
    /**
     * Holds the running Alipay subscription so that onDestroy can dispose it and no result
     * callback reaches a destroyed activity.
     */
    private Disposable mAliPayDisposable;

    private static final String EXTRA_ID = "extra_id";
    /**
     * -1 means no id was passed, and resolveIntent rejects it.
     */
    private int mCardId;

    /**
     * This is the supported way to start this screen, because resolveIntent throws when EXTRA_ID
     * is absent.
     */
    public static Intent newIntent(Context context, int id) {
        Intent mIntent = new Intent(context, CardBagActivity.class);
        mIntent.putExtra(EXTRA_ID, id);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_card_bag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initView, because the detail request uses mCardId.
        resolveIntent();
        initPermissionUtil();
        mIWXAPI = WXAPIFactory.createWXAPI(this, Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);

        EventBus.getDefault().register(this);
        initTitleBar();
        // Loads the card details asynchronously; until the callback runs, the views show their
        // layout defaults.
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // This is null when no Alipay payment was started.
        if (mAliPayDisposable != null) {
            mAliPayDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Receives the WeChat payment outcome on the main thread; ERR_OK opens FaceActivity and closes
     * this screen, while a cancel or any other code only shows a toast and leaves the screen open
     * for another try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult result) {
        LogPlus.e("支付结果码=" + result.getErrCode() + "，错误提示=" + result.getErrStr());

        // Dismisses any waiting dialog still on screen, whatever the outcome.
        dismissWaitingDialog();

        if (result.getErrCode() == BaseResp.ErrCode.ERR_OK) {
            showToast("微信支付成功");
            startActivity(FaceActivity.class);
            finish();
        } else if (result.getErrCode() == BaseResp.ErrCode.ERR_USER_CANCEL) {
            showToast("支付取消");
        } else {
            showToast("微信支付失败，code=" + result.getErrCode() + "，msg=" + result.getErrStr());
        }

    }

    private void resolveIntent() {
        mCardId = getIntent().getIntExtra(EXTRA_ID, -1);

        // Fails at once instead of requesting a card with the -1 id.
        if (mCardId == -1) {
            throw new RuntimeException("请使用newIntent跳转CardBagActivity");
        }
    }

    private void initPermissionUtil() {
        mPermissionUtil = PermissionUtil.getInstance(getActivity().getApplicationContext());
    }

    private void initView() {
        showWaitingDialog(R.string.jiazaizhong, false);
        // Requests the details for mCardId; on success the bean is kept for checkCameraPermission,
        // and the price feeds every total shown later.
        MainHttp.get().getCardDetail(mCardId, new Bean01Callback<CardDetailBean>() {
            @Override
            public void onSuccess(CardDetailBean cardDetailBean) {
                dismissWaitingDialog();
                mCardDetailBean = cardDetailBean;
                // cardPrice arrives as text and Double.valueOf parses it, so "19.9" becomes 19.9.
                mCardPrice = Double.valueOf(cardDetailBean.data.cardPrice);
                mCardTypeTv.setText(cardDetailBean.data.ctName);
                mMoneyTv.setText("￥" + cardDetailBean.data.cardPrice);
                mNumberTv.setText(String.valueOf(mCount));
                mContextTv.setText(cardDetailBean.data.cardRule);
                // With mCount still 1, the total equals the price, and it is concatenated
                // unformatted, so a 19.9 price shows as 19.9 here. onClick instead formats to two
                // decimals.
                double total = mCardPrice * mCount;
                mPayTv.setText(getResources().getString(R.string.lijigoumai_, "" + total));

                // DiskCacheStrategy.ALL keeps both the original and the resized image in the disk
                // cache.
                Glide.with(CardBagActivity.this)
                        .load(cardDetailBean.data.cardImgUrl)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(mHeadImg);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(R.string.jiazaishibai);
                // Disables buying and the quantity buttons, so no action can run without loaded
                // card data.
                mPayTv.setEnabled(false);
                mJianTv.setEnabled(false);
                mAddTv.setEnabled(false);
            }
        });
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    @OnClick({R.id.jian_tv, R.id.add_tv, R.id.more_Tv, R.id.pay_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jian_tv:
                if (mCount >1) {
                    DecimalFormat format = new DecimalFormat("0.00");
                    mCount--;
                    mNumberTv.setText(String.valueOf(mCount));
                    // Recomputes the total from price times count and formats it with two
                    // decimals. For example, a price of 19.9 with a count of 3 multiplies to
                    // 59.699999… and shows as 59.70.
                    mPayTv.setText(getResources().getString(R.string.lijigoumai_, format.format(mCardPrice * mCount)));
                }
                break;
            case R.id.add_tv:
                DecimalFormat format = new DecimalFormat("0.00");
                mCount++;
                mNumberTv.setText(String.valueOf(mCount));
                mPayTv.setText(getResources().getString(R.string.lijigoumai_, format.format(mCardPrice * mCount)));
                break;
            case R.id.more_Tv:
                // The collapsed state restores 4 lines ending in an ellipsis; the expanded state
                // removes the ellipsis and allows any number of lines.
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
                // Buying requires the camera permission before the confirm-order screen opens.
                checkCameraPermission();
                break;
        }
    }

    private void checkCameraPermission() {

        // If the permission is already granted, this goes straight to ConfirmOrderActivity with
        // the loaded card data and the current count.
        if (mPermissionUtil.checkPermissionGrant(Manifest.permission.CAMERA)) {
            //跳转到确认订单界面
            startActivity(ConfirmOrderActivity.newIntent(this,mCardDetailBean.data,mCount));
        } else {

            mPermissionUtil.requestPermisson(getActivity(), Manifest.permission.CAMERA, new PermissionCallback.TwoMethodCallback() {

                @Override
                public void onSuccessCallback(String[] successPermissions) {

                    // A null or empty grant list counts as nothing granted, so no navigation
                    // happens.
                    if (successPermissions == null || successPermissions.length == 0) {
                        return;
                    }

                    //跳转到确认订单界面
                    startActivity(ConfirmOrderActivity.newIntent(CardBagActivity.this,mCardDetailBean.data,mCount));

                }

                @Override
                public void onDeniedCallback(String[] deniedPermissions) {

                    if (deniedPermissions == null || deniedPermissions.length == 0) {
                        return;
                    }

                    // On denial, a dialog with the explanation string points the user to the
                    // permission settings.
                    mPermissionUtil.showToPermissionActivityDialog(getActivity(), getString(R.string.xuyaokaiqiquanxian));

                }
            });

        }

    }


    /**
     * Creates an order for mCardId for the amount price times count with the given coupon id, then
     * dispatches the returned order to a payment branch.
     */
    private void pay(int couponId) {
        showWaitingDialog(R.string.shengchengdingdan, false);


        MainHttp.get().getRenewCard(mCardId, mCardPrice * mCount, couponId, new Bean01Callback<OrderBeforePayBean>() {
            @Override
            public void onSuccess(OrderBeforePayBean orderBeforePayBean) {

                dismissWaitingDialog();

                //如果实际支付总金额为零
                if (Double.valueOf(orderBeforePayBean.data.paySum) == 0) {
                    // A paySum that parses to zero, for example "0.00", always goes to the wallet
                    // call, whatever mPayType holds.
                    walletPay(orderBeforePayBean.data);
                    return;
                }

                switch (mPayType) {
                    case 1:
                        walletPay(orderBeforePayBean.data);
                        break;
                    case 2:
                        wxPay(orderBeforePayBean.data);
                        break;
                    case 3:
                        aLiPay(orderBeforePayBean.data);
                        break;
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });


    }

    /**
     * Settles the order through the wallet endpoint; on success it goes straight to FaceActivity
     * with no further step.
     */
    private void walletPay(OrderBeforePayBean.DataBean data) {
        showWaitingDialog(R.string.zhengzaizhifu, false);

        MainHttp.get().walletPay(Double.valueOf(data.paySum), data.orderNo, mPayType, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissWaitingDialog();
                startActivity(FaceActivity.class);
                finish();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    /**
     * Asks the server for WeChat payment parameters and passes them to weixinPay. The dialog
     * closes before WeChat opens, and the outcome arrives later in onMessageEvent.
     */
    private void wxPay(OrderBeforePayBean.DataBean data) {

        showWaitingDialog(R.string.zhengzaizhifu, false);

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

    private void aLiPay(OrderBeforePayBean.DataBean data) {

        showWaitingDialog(R.string.zhengzaizhifu, false);


        MainHttp.get().aLiPay(Double.valueOf(data.paySum), data.orderNo, mPayType, new Bean01Callback<ZfbPaybean>() {
            @Override
            public void onSuccess(final ZfbPaybean zfbPaybean) {
                dismissWaitingDialog();

                // AliPayHelper.pay is subscribed on the io scheduler and observed on the main
                // thread, so the toasts and navigation in accept run on the UI thread.
                mAliPayDisposable = AliPayHelper
                        .pay(getActivity(), zfbPaybean.data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BiConsumer<AliPayResult, Throwable>() {
                            @Override
                            public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                                // The BiConsumer receives either a result or an error; a throwable
                                // and a null result both count as failure.
                                if (throwable != null || aliPayResult == null) {
                                    showToast("支付宝支付失败");
                                    return;
                                }
                                //返回resultStatus=9000代表支付成功
                                String resultStatus = aliPayResult.getResultStatus();
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    showToast("支付宝支付成功");
                                    startActivity(FaceActivity.class);
                                    finish();
                                } else {
                                    // For any status other than success, the toast shows the memo
                                    // carried by the Alipay result.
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
     * Copies the server-provided fields one to one into a PayReq and sends it through mIWXAPI; the
     * outcome returns later as a WXPayResult event handled by onMessageEvent.
     */
    public void weixinPay(WxPaybean.DataBean data) {
        final PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.packageValue = data.packageX;
        req.sign = data.sign;
        req.extData = "app data"; // optional
        mIWXAPI.sendReq(req);


    }
}
