/*
 * Shows a membership card picked on an earlier screen and lets the user choose a bracelet add-on,
 * store pickup or delivery, a store and an address, then creates an order and pays for it by
 * wallet, WeChat or Alipay. The card arrives through the Intent built by newIntent and is shown by
 * initView. The running total lives in mCost and is recomputed whenever the bracelet choice flips.
 * Tapping pay runs payNow's checks, then a PayTypeDialog, then pay, which creates the order on the
 * server and sends its returned amount to one of the three payment calls. WeChat outcomes arrive
 * through an EventBus subscription that is live from onCreate to onDestroy, and Alipay outcomes
 * through an Rx callback; every successful path, wallet included, ends in paySuccess.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.dlcpaymodule.alipay.AliPayHelper;
import cn.ralvefen.dlcpaymodule.alipay.AliPayResult;
import cn.ralvefen.dlcpaymodule.wechat.WXPayResult;
import cn.ralvefen.zhihuijianshenfang.Information;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.face.FaceDetectExpActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.bean.CardDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.OrderBeforePayBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.StoreBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.PayTypeDialog;
import cn.ralvefen.zhihuijianshenfang.mine.bean.AddressListBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.QueryProtocolBean;
import cn.ralvefen.zhihuijianshenfang.publicview.PublicWebview;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.card_name_tv)
    TextView mCardNameTv;
    @BindView(R.id.card_type_Tv)
    TextView mCardTypeTv;
    @BindView(R.id.card_money_tv)
    TextView mCardMoneyTv;
    @BindView(R.id.card_number_tv)
    TextView mCardNumberTv;
    @BindView(R.id.Free_hand_img)
    ImageView mFreeHandImg;
    @BindView(R.id.Free_hand_ll)
    LinearLayout mFreeHandLl;
    @BindView(R.id.bracelet_img)
    ImageView mBraceletImg;
    @BindView(R.id.bracelet_ll)
    LinearLayout mBraceletLl;
    @BindView(R.id.bracelet_name_tv)
    TextView mBraceletNameTv;
    @BindView(R.id.bracelet_money_tv)
    TextView mBraceletMoneyTv;
    @BindView(R.id.ask_for_img)
    ImageView mAskForImg;
    @BindView(R.id.ask_for_ll)
    LinearLayout mAskForLl;
    @BindView(R.id.distribution_img)
    ImageView mDistributionImg;
    @BindView(R.id.distribution_ll)
    LinearLayout mDistributionLl;
    @BindView(R.id.select_address_ll)
    LinearLayout mSelectAddressLl;
    @BindView(R.id.all_pay_money_)
    TextView mAllPayMoney;
    @BindView(R.id.pay_tv)
    TextView mPayTv;
    @BindView(R.id.bracelet_fl)
    FrameLayout mBraceletFl;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.iv_protocol)
    ImageView mIvProtocol;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_protocol_2)
    TextView mTvProtocol2;
    @BindView(R.id.ll_protocol)
    LinearLayout mLlProtocol;
    @BindView(R.id.select_shop_ll)
    LinearLayout mSelectShopLl;
    @BindView(R.id.tv_bracelet_name)
    TextView mTvBraceletName;
    @BindView(R.id.tv_bracelet_money)
    TextView mTvBraceletMoney;
    @BindView(R.id.select_address_tv)
    TextView mSelectAddressTv;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;

    /**
     * Intent extra keys shared by newIntent, which writes them, and resolveIntent, which reads
     * them; both sides must use the same constants.
     */
    private static final String EXTRA_BEAN = "extra_bean";
    private static final String EXTRA_COUNT = "extra_count";
    @BindView(R.id.end_money_ty)
    TextView mEndMoneyTy;


    /**
     * Request codes that let onActivityResult tell an address pick from a store pick.
     */
    private static final int REQUEST_SELECT_ADDRESS = 10001;
    private static final int REQUEST_SELECT_STORE = 10002;

    /**
     * Set once by resolveIntent before any view code runs, and never null after it, because
     * resolveIntent throws otherwise.
     */
    private CardDetailBean.DataBean mCardDetailBean;
    /**
     * Number of cards being bought; it multiplies the card price in every total. It defaults to 1
     * when the extra is absent.
     */
    private int mCount;
    // 0 = pick up in store, 1 = delivery
    private int mReceiveType = 0;

    /**
     * Stays null until an address is returned from SelectAddressActivity. It is passed to
     * getNewCard even for pickup orders, where it may still be null.
     */
    private AddressListBean.DataBean mAddressBean;

    /**
     * WeChat API handle created and registered in onCreate, and used only by weixinPay to send the
     * payment request.
     */
    private IWXAPI mIWXAPI;
    /**
     * Stays null until a store is chosen. payNow refuses to continue while it is null, so pay can
     * read storeAddrId without a check.
     */
    private StoreBean.PageBean.ListBean mStoreBean;
    // 1 = no bracelet, 2 = with bracelet
    private int mWristType = 1;
    /**
     * Client-side total. For example, cardPrice 100 with mCount 2 gives 200.0, and adding a
     * bracelet priced 30 gives 230.0. Each toggle recomputes it from scratch, so repeated taps
     * never add the bracelet twice.
     */
    private Double mCost;
    // 1 = wallet, 2 = WeChat, 3 = Alipay
    private int mPayType;

    /**
     * The only supported way to open this screen. Without the bean extra, resolveIntent throws as
     * soon as the activity is created.
     */
    public static Intent newIntent(Context context, CardDetailBean.DataBean cardDetailBean, int count) {

        Intent mIntent = new Intent(context, ConfirmOrderActivity.class);
        mIntent.putExtra(EXTRA_BEAN, cardDetailBean);
        mIntent.putExtra(EXTRA_COUNT, count);
        return mIntent;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_confirm_order;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // resolveIntent must run before initView, because initView reads mCardDetailBean straight
        // away.
        super.onCreate(savedInstanceState);

        resolveIntent();
        initTitleBar();
        initView();

        mIWXAPI = WXAPIFactory.createWXAPI(this, Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);

        // Registering here and unregistering in onDestroy means WeChat results are still delivered
        // while the activity sits in the background behind the WeChat app.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles WeChat payment outcomes on the main thread. In the WeChat SDK, code 0 means success
     * and -2 means the user cancelled; any other code is shown together with its message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult result) {
        LogPlus.e("支付结果码=" + result.getErrCode() + "，错误提示=" + result.getErrStr());
        dismissWaitingDialog();
        if (result.getErrCode() == 0) {
            paySuccess();
        } else if (result.getErrCode() == -2) {
            showToast("支付取消");
        } else {
            showToast("微信支付失败，code=" + result.getErrCode() + "，msg=" + result.getErrStr());
        }
    }

    private void resolveIntent() {
        mCardDetailBean = (CardDetailBean.DataBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        // Falls back to one card when the caller left the count out.
        mCount = getIntent().getIntExtra(EXTRA_COUNT, 1);
        if (mCardDetailBean == null) {
            throw new RuntimeException("请使用newIntent跳转ConfirmOrderActivity");
        }
    }

    /**
     * Sets the defaults: no bracelet, store pickup and a card-only total. The image views'
     * selected state is what the click handlers later read to decide which way each option flips.
     */
    private void initView() {
        Glide.with(this).load(mCardDetailBean.cardImgUrl).apply(new RequestOptions().placeholder(R.mipmap.img_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mHeadImg);
        mCardNameTv.setText(mCardDetailBean.ctName);
        mCardTypeTv.setText(mCardDetailBean.ctName);
        mCardMoneyTv.setText("¥" + mCardDetailBean.cardPrice);
        mCardNumberTv.setText("X" + mCount);
        mTvBraceletName.setText(mCardDetailBean.braceletName);
        // The bracelet price is shown from the start even though the bracelet section is hidden,
        // so only visibility changes when the option is toggled.
        mTvBraceletMoney.setText(String.valueOf("(¥" + mCardDetailBean.price + ")"));
        mFreeHandImg.setSelected(true);
        mAskForImg.setSelected(true);
        // Line subtotal for the cards alone; it does not change when the bracelet is added.
        mMoneyTv.setText("¥" + Double.valueOf(mCardDetailBean.cardPrice) * mCount);
        mBraceletFl.setVisibility(View.GONE);
        mBraceletNameTv.setText(mCardDetailBean.braceletName);
        mBraceletMoneyTv.setText("¥" + mCardDetailBean.price);

        mCost = Double.valueOf(mCardDetailBean.cardPrice) * mCount;
        // The total is formatted into a string resource and parsed as HTML; String.valueOf on a
        // Double shows one decimal at least, so 200 appears as 200.0.
        mAllPayMoney.setText(Html.fromHtml(ResUtil.getString(R.string.heji1_, String.valueOf(mCost))));
        mEndMoneyTy.setText("¥" + mCost);
        // Loads the purchase agreement from the server. Until it succeeds, the agreement row has
        // no click listener, so its box cannot be ticked and payNow stops at its first check.
        getWebContent();


    }

    /**
     * The server's selected value pre-ticks the agreement box when it equals 1. The row then
     * toggles the box, and the second text opens the agreement content in a web view.
     */
    private void setProtocol(final String protocols, int selected) {
        mIvProtocol.setSelected(selected == 1);
        mTvProtocol2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PublicWebview.newInstance(ConfirmOrderActivity.this, "会员购买协议", protocols, ""));
            }
        });
        mLlProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvProtocol.setSelected(!mIvProtocol.isSelected());
            }
        });
    }

    /**
     * Protocol type 1 is requested. The waiting dialog is closed on both success and failure.
     */
    private void getWebContent() {
        showWaitingDialog(R.string.qingshaohou, true);
        MainHttp.get().queryProtocol(1, new Bean01Callback<QueryProtocolBean>() {
            @Override
            public void onSuccess(QueryProtocolBean queryProtocolBean) {
                setProtocol(queryProtocolBean.data.protocols, queryProtocolBean.data.selected);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }


    @OnClick({R.id.Free_hand_ll, R.id.bracelet_ll, R.id.ask_for_ll, R.id.distribution_ll, R.id.pay_tv, R.id.select_address_ll, R.id.select_shop_ll})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.pay_tv:
                payNow();
                break;
            // Store pickup and delivery act as one pair of options. Tapping either one flips both
            // images, shows or hides the address row, and switches mReceiveType between 0 and 1,
            // so the two can never be selected together.
            case R.id.ask_for_ll:
                if (mAskForImg.isSelected()) {
                    mAskForImg.setSelected(false);
                    mDistributionImg.setSelected(true);
                    mSelectAddressLl.setVisibility(View.VISIBLE);
                    mReceiveType = 1;
                } else {
                    mAskForImg.setSelected(true);
                    mDistributionImg.setSelected(false);
                    mSelectAddressLl.setVisibility(View.GONE);
                    mReceiveType = 0;
                }
                break;
            case R.id.distribution_ll:
                if (mDistributionImg.isSelected()) {
                    mDistributionImg.setSelected(false);
                    mAskForImg.setSelected(true);
                    mSelectAddressLl.setVisibility(View.GONE);
                    mReceiveType = 0;
                } else {
                    mDistributionImg.setSelected(true);
                    mAskForImg.setSelected(false);
                    mSelectAddressLl.setVisibility(View.VISIBLE);
                    mReceiveType = 1;
                }
                break;
            // The no-bracelet and bracelet rows form a second pair in the same way. Each flip
            // updates mWristType, shows or hides the bracelet line, and recomputes mCost with or
            // without the bracelet price.
            case R.id.Free_hand_ll:
                if (mFreeHandImg.isSelected()) {
                    mWristType = 2;
                    mBraceletFl.setVisibility(View.VISIBLE);
                    mFreeHandImg.setSelected(false);
                    mBraceletImg.setSelected(true);
                    mCost = Double.valueOf(mCardDetailBean.cardPrice) * mCount + mCardDetailBean.price;
                    mAllPayMoney.setText(Html.fromHtml(ResUtil.getString(R.string.heji1_, String.valueOf(mCost))));
                    mEndMoneyTy.setText("¥" + mCost);
                } else {
                    mWristType = 1;
                    mBraceletFl.setVisibility(View.GONE);
                    mFreeHandImg.setSelected(true);
                    mBraceletImg.setSelected(false);
                    mCost = Double.valueOf(mCardDetailBean.cardPrice) * mCount;
                    mAllPayMoney.setText(Html.fromHtml(ResUtil.getString(R.string.heji1_, String.valueOf(mCost))));
                    mEndMoneyTy.setText("¥" + mCost);
                }
                break;
            case R.id.bracelet_ll:
                if (mBraceletImg.isSelected()) {
                    mWristType = 1;
                    mBraceletFl.setVisibility(View.GONE);
                    mBraceletImg.setSelected(false);
                    mFreeHandImg.setSelected(true);
                    mCost = Double.valueOf(mCardDetailBean.cardPrice) * mCount;
                    mAllPayMoney.setText(Html.fromHtml(ResUtil.getString(R.string.heji1_, String.valueOf(mCost))));
                    mEndMoneyTy.setText("¥" + mCost);
                } else {
                    mWristType = 2;
                    mBraceletFl.setVisibility(View.VISIBLE);
                    mBraceletImg.setSelected(true);
                    mFreeHandImg.setSelected(false);
                    mCost = Double.valueOf(mCardDetailBean.cardPrice) * mCount + mCardDetailBean.price;
                    mAllPayMoney.setText(Html.fromHtml(ResUtil.getString(R.string.heji1_, String.valueOf(mCost))));
                    mEndMoneyTy.setText("¥" + mCost);
                }
                break;
            // Results come back through onActivityResult under REQUEST_SELECT_ADDRESS.
            case R.id.select_address_ll:
                Intent intent = new Intent(this, SelectAddressActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
                break;
            case R.id.select_shop_ll:
                // Opens the store list in its choose mode; the chosen store comes back under
                // REQUEST_SELECT_STORE.
                startActivityForResult(AddServiceSiteActivity.newIntent(this, "type_choose"), REQUEST_SELECT_STORE);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and only the first failing one is shown: agreement ticked, store chosen,
     * and for delivery an address chosen. A store is required even for delivery.
     */
    private void payNow() {
        if (!mIvProtocol.isSelected()) {
            showOneToast("请先阅读并同意《会员购买协议》");
        } else if (mStoreBean == null) {
            showOneToast("请选择门店");
        } else if (mReceiveType == 1 && mAddressBean == null) {
            showOneToast("请选择收货地址");
        } else {
            showPayTypeDialog();
        }
    }

    /**
     * The dialog displays mCost. Its list position is mapped onto mPayType (0 to wallet, 1 to
     * WeChat, 2 to Alipay), and any other position leaves mPayType as it was before pay runs.
     */
    private void showPayTypeDialog() {
        PayTypeDialog dialog = new PayTypeDialog(this);
        dialog.setTextMoney(mCost);
        dialog.setCallBack(new PayTypeDialog.CallBack() {
            @Override
            public void callBack(int position, int couponId) {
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
                pay(couponId);
            }
        });
        dialog.show();
    }

    /**
     * Creates the order on the server using the card, the client total, the bracelet and receive
     * choices, the store and the coupon. Payment then uses the server's paySum, not mCost.
     */
    private void pay(int couponId) {
        showWaitingDialog(R.string.shengchengdingdan, false);
        Log.i("ConfirmOrder", "pay: " + mCost);
        MainHttp.get().getNewCard(mCardDetailBean.fitCardId, mCost, mWristType,
                mCardDetailBean.price, mAddressBean, mStoreBean.storeAddrId, mReceiveType, couponId, new Bean01Callback<OrderBeforePayBean>() {
                    @Override
                    public void onSuccess(OrderBeforePayBean orderBeforePayBean) {
                        dismissWaitingDialog();
                        // A zero amount always goes through the wallet call whatever type was
                        // picked, and mPayType is passed along unchanged.
                        if (Double.valueOf(orderBeforePayBean.data.paySum) == 0) {
                            walletPay(orderBeforePayBean.data);
                        } else {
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
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        dismissWaitingDialog();
                        showOneToast(message);
                    }
                });
    }

    /**
     * Each of the three payment calls sends the order number, paySum parsed to a Double, and
     * mPayType to the server. The wallet call completes the purchase in a single request.
     */
    private void walletPay(OrderBeforePayBean.DataBean dataBean) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().walletPay(Double.valueOf(dataBean.paySum), dataBean.orderNo, mPayType, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissWaitingDialog();
                paySuccess();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    /**
     * Asks the server for signed WeChat payment parameters and hands them to weixinPay. The final
     * outcome arrives later in onMessageEvent, not in this callback.
     */
    private void wxPay(OrderBeforePayBean.DataBean dataBean) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().wxPay(Double.valueOf(dataBean.paySum), dataBean.orderNo, mPayType, new Bean01Callback<WxPaybean>() {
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

    /**
     * Gets the Alipay order string from the server, then runs the payment in the Alipay SDK on an
     * IO thread and handles the result on the main thread. The status "9000" is Alipay's success
     * code; any other status shows the SDK memo text.
     */
    private void aLiPay(OrderBeforePayBean.DataBean dataBean) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().aLiPay(Double.valueOf(dataBean.paySum), dataBean.orderNo, mPayType, new Bean01Callback<ZfbPaybean>() {
            @Override
            public void onSuccess(ZfbPaybean zfbPayData) {
                dismissWaitingDialog();
                AliPayHelper.pay(getActivity(), zfbPayData.data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BiConsumer<AliPayResult, Throwable>() {
                            @Override
                            public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                                // An error or a null result is treated as a failed payment, and
                                // paySuccess is not called.
                                if (throwable != null || aliPayResult == null) {
                                    showToast("支付宝支付失败");
                                    return;
                                }
                                String resultStatus = aliPayResult.getResultStatus();
                                if ("9000".equals(resultStatus)) {
                                    paySuccess();
                                } else {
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
     * Copies the server-signed fields into a PayReq one to one; packageX supplies the SDK's
     * packageValue. sendReq only hands the request to the WeChat app and does not wait for the
     * outcome.
     */
    public void weixinPay(WxPaybean.DataBean wxPaybean) {
        PayReq request = new PayReq();
        request.appId = wxPaybean.appid;
        request.partnerId = wxPaybean.partnerid;
        request.prepayId = wxPaybean.prepayid;
        request.nonceStr = wxPaybean.noncestr;
        request.timeStamp = wxPaybean.timestamp;
        request.packageValue = wxPaybean.packageX;
        request.sign = wxPaybean.sign;
        request.extData = "app data";
        mIWXAPI.sendReq(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, or pickers that return no data, leave the previous address or store
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_ADDRESS:
                    if (data != null) {
                        mAddressBean = (AddressListBean.DataBean) data.getSerializableExtra("result_bean");
                        // The address is shown as province, city, zone and street joined with no
                        // separators.
                        mSelectAddressTv.setText(mAddressBean.province + mAddressBean.city + mAddressBean.zone + mAddressBean.addr);
                    }
                    break;
                case REQUEST_SELECT_STORE:
                    if (data != null) {
                        mStoreBean = (StoreBean.PageBean.ListBean) data.getSerializableExtra("result_data");
                        mTvStoreName.setText(mStoreBean.storeAddrDetail);
                    }
                    break;
            }
        }
    }

    /**
     * Stores "0" as the user's wrist id after a purchase.
     */
    private void setWristId() {
        UserHelper.get().saveWristId("0");

    }

    /**
     * Saves the face status 2 and the wrist id, opens the face detection screen, and finishes this
     * one so that Back cannot return to an order that has already been paid.
     */
    private void paySuccess() {
        UserHelper.get().saveFaceStatus(2);
        showToast("支付成功");
        setWristId();

        startActivity(FaceDetectExpActivity.class);
        finish();

    }


}
