/*
 * Runs the confirm-order screen for shop goods: it shows the items and delivery address, works out
 * the amounts, creates the order on the server, then pays it from the wallet, through WeChat Pay
 * or through Alipay. A type-1 launch brings a list of cart entries; any other type brings one
 * goods detail, which is turned into a one-item list so the adapter and pay() see a single shape.
 * The calculate methods fill mGoodsPrice, mFreight and mShouldPay, and pay() copies them into
 * mCreateMyOrderBean along with the address id set by checkAdress or onActivityResult. Once
 * addGoodsOrder answers, mData holds the created order, and each success path (wallet callback,
 * WeChat EventBus event, Alipay result) opens PayTrueActivity with mData.orderNo and finishes.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.SshopConfirmOrderAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.CouponBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CreateGoodsBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CreateMyOrderBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.GoodsDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.OrderBeforePayBean2;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShoppingCartBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.PayTypeDialog;
import cn.ralvefen.zhihuijianshenfang.mine.activity.CouponActivity;
import cn.ralvefen.zhihuijianshenfang.mine.bean.AddressListBean;
import cn.ralvefen.zhihuijianshenfang.wxapi.WxPaybean;
import cn.ralvefen.zhihuijianshenfang.wxapi.ZfbPaybean;

import com.google.gson.Gson;
import com.licheedev.myutils.LogPlus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be started through one of the newIntent methods, because resolveIntent throws when
 * EXTRA_TYPE is missing.
 */
public class SshopConfirmOrderActivity extends BaseActivity {

    /**
     * Extra keys written by the newIntent methods and read back in resolveIntent.
     */
    private static final String EXTRA_LIST = "extra_list";
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_BEAN = "extra_bean";
    /**
     * Request codes that onActivityResult uses to tell a returning address picker from a returning
     * coupon picker.
     */
    private static final int REQUEST_ADDRESS = 10001;
    private static final int REQUEST_COUPON = 10002;
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.add_address_tv)
    TextView mAddAddressTv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.fl_select_address)
    FrameLayout mFlSelectAddress;
    @BindView(R.id.is_address_ll)
    LinearLayout mIsAddressLl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.heji_money_tv)
    TextView mHejiMoneyTv;
    @BindView(R.id.freight_money_tv)
    TextView mFreightMoneyTv;
    @BindView(R.id.discounts_fl)
    FrameLayout mDiscountsFl;
    @BindView(R.id.discounts_tv)
    TextView mDiscountsTv;
    @BindView(R.id.discounts_money_tv)
    TextView mDiscountsMoneyTv;
    @BindView(R.id.mes_edit)
    EditText mMesEdit;
    @BindView(R.id.tv_should_pay)
    TextView mTvShouldPay;
    private SshopConfirmOrderAdapter adapter;

    /**
     * Set only by the address picker result; while it is null, onResume asks the server for the
     * default address again.
     */
    private AddressListBean.DataBean mAddressBean;
    /**
     * The order created by addGoodsOrder; it is null until pay() succeeds, and every payment
     * success path reads its orderNo.
     */
    private OrderBeforePayBean2.DataBean mData;
    /**
     * 1 = wallet, 2 = WeChat, 3 = Alipay, mapped from the dialog position; it is sent to the
     * server with each payment call.
     */
    private int mPayType;

    /**
     * The items being ordered: cart entries for type 1, otherwise one entry built from mBean.
     */
    private ArrayList<ShoppingCartBean.DataBean> mList;
    /**
     * 1 for a cart order and 2 for a single goods order; -1 when the intent carries no type.
     */
    private int mType;
    private GoodsDetailBean.DataBean mBean;
    /**
     * The three amounts are recomputed by calculateMoney or calculateListMoney whenever the coupon
     * changes, and pay() snapshots them.
     */
    private double mGoodsPrice;
    private double mFreight;
    private double mShouldPay;
    /**
     * Request body that builds up over the screen's life: the address id is set when an address is
     * known, and the rest is filled in pay().
     */
    private CreateMyOrderBean mCreateMyOrderBean = new CreateMyOrderBean();
    private IWXAPI mIWXAPI;
    @BindView(R.id.end_pay_money_ty)
    TextView mEndPayMoneyTy;
    @BindView(R.id.fl_discount)
    FrameLayout mFlDiscount;
    @BindView(R.id.pay_tv)
    TextView mPayTv;
    /**
     * The chosen coupon; null means no discount, and the discount row is then hidden.
     */
    private CouponBean.DataBean mCouponBean;


    /**
     * Cart entry point: the list travels as Parcelable and the type should be 1.
     */
    public static Intent newIntent(Context context, ArrayList<ShoppingCartBean.DataBean> mList, int type) {
        Intent mIntent = new Intent(context, SshopConfirmOrderActivity.class);
        mIntent.putParcelableArrayListExtra(EXTRA_LIST, mList);
        mIntent.putExtra(EXTRA_TYPE, type);
        return mIntent;
    }

    /**
     * Single-goods entry point: the bean travels as Serializable and is read back with
     * getSerializableExtra.
     */
    public static Intent newIntent(Context context, GoodsDetailBean.DataBean bean, int type) {
        Intent mIntent = new Intent(context, SshopConfirmOrderActivity.class);
        mIntent.putExtra(EXTRA_BEAN, bean);
        mIntent.putExtra(EXTRA_TYPE, type);
        return mIntent;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_sshop_confirm_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        mIWXAPI = WXAPIFactory.createWXAPI(this, Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);
        EventBus.getDefault().register(this);
        initTitleBar();
        initRecyclerView();
        if (mType == 1) {
            calculateListMoney();
        } else {
            if (mType == 2) {
                calculateMoney();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAddressBean == null) {
            checkAdress();
        }
    }

    private void checkAdress() {
        // The result is applied on the main thread by the callback, since its views are updated
        // directly.
        MainHttp.get().checkAdress(new Bean01Callback<AddressListBean>() {
            @Override
            public void onSuccess(AddressListBean addressListBean) {

                // Scans for the first entry with isDefault == 1. Each non-default entry before it
                // shows the "add address" prompt, and the default one flips to the filled address
                // block and stops the scan. Example: [non-default, default] first shows the
                // prompt, then shows the address. An empty list changes nothing.
                for (int a = 0; a < addressListBean.data.size(); a++) {
                    if (addressListBean.data.get(a).isDefault != 1) {
                        mAddAddressTv.setVisibility(View.VISIBLE);
                        mIsAddressLl.setVisibility(View.GONE);
                        continue;
                    } else {
                        mAddAddressTv.setVisibility(View.GONE);
                        mIsAddressLl.setVisibility(View.VISIBLE);
                        // Setting receiveAddrId here lets an order be placed without opening the
                        // picker.
                        mCreateMyOrderBean.receiveAddrId = addressListBean.data.get(a).userAddressId;
                        mNameTv.setText("收货人：" + addressListBean.data.get(a).userName);
                        mPhoneTv.setText(addressListBean.data.get(a).phone);
                        mAddressTv.setText("收货地址：" + addressListBean.data.get(a).province + " " +
                                addressListBean.data.get(a).city + " " + addressListBean.data.get(a).zone + " " + addressListBean.data.get(a).addr);
                        break;
                    }

                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //使用 eventbus 获取支付信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult result) {
        LogPlus.e("支付结果码=" + result.getErrCode() + "，错误提示=" + result.getErrStr());
        dismissWaitingDialog();
        if (result.getErrCode() == 0) {
            startActivity(PayTrueActivity.getNewIntent(getActivity(),mData.orderNo));
            finish();
        } else {
            if (result.getErrCode() == -2)
                showToast("支付取消");
            else
                showToast("微信支付失败，code=" + result.getErrCode() + "，msg=" + result.getErrStr());
        }
    }


    private void resolveIntent() {
        // A default of -1 marks a launch that did not go through newIntent.
        mType = getIntent().getIntExtra(EXTRA_TYPE, -1);
        LogPlus.e(mType + "");
        if (mType == 1) {
            mList = getIntent().getParcelableArrayListExtra(EXTRA_LIST);
        } else {
            // Any type other than 1 copies the goods detail fields into a cart-shaped bean. The
            // detail's number becomes goodsNum, so the adapter and CreateGoodsBean handle both
            // kinds of launch the same way.
            mBean = (GoodsDetailBean.DataBean) getIntent().getSerializableExtra(EXTRA_BEAN);
            ShoppingCartBean.DataBean bean = new ShoppingCartBean.DataBean();
            bean.color = mBean.colour;
            bean.goodsId = mBean.goodsId;
            bean.freight = mBean.freight;
            bean.goodsImgUrl = mBean.imgUrl;
            bean.size = mBean.measure;
            bean.price = mBean.price;
            bean.style = mBean.style;
            bean.goodsNum = mBean.number;//数量
            bean.goodsName = mBean.name;
            bean.categoryId = mBean.categoryId;
            mList = new ArrayList<>();
            mList.add(bean);
        }
        // This check runs only after the branch above has used the intent.
        if (mType == -1) {
            throw new RuntimeException("请使用newIntent跳转SshopConfirmOrderActivity");
        }
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    private void initRecyclerView() {
        adapter = new SshopConfirmOrderAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list does not take part in nested scrolling, so it moves with its parent instead of
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(mList);
    }


    /**
     * Single-goods total taken from mBean. mBean.freight must be a numeric string, because
     * Double.parseDouble throws on anything else. Example: price 12.5, number 2, freight "6",
     * coupon "10" gives 25.0 + 6.0 - 10.0 = 21.0; a coupon of "40" gives -9.0, which is clamped to
     * 0.0.
     */
    private void calculateMoney() {
        mGoodsPrice = mBean.price * mBean.number;
        mFreight = Double.parseDouble(mBean.freight);
        mHejiMoneyTv.setText("¥" + mGoodsPrice);
        mFreightMoneyTv.setText("¥" + mFreight);
        if (mCouponBean != null) {
            mFlDiscount.setVisibility(View.VISIBLE);
            mDiscountsMoneyTv.setText("-¥" + mCouponBean.couponPrice);
            LogPlus.e("" + mGoodsPrice);
            LogPlus.e(mFreight + "");
            LogPlus.e(mCouponBean.couponPrice + "");
            mShouldPay = sum(mGoodsPrice, mFreight, Double.valueOf(mCouponBean.couponPrice));
            if (mShouldPay < 0.00) {
                mShouldPay = 0.00;
            }
        } else {
            LogPlus.e("" + mGoodsPrice);
            LogPlus.e(mFreight + "");
            mFlDiscount.setVisibility(View.GONE);
            mShouldPay = sum(mGoodsPrice, mFreight, 0);
        }
        mEndPayMoneyTy.setText("¥" + mShouldPay);
        mTvShouldPay.setText(ResUtil.fromHtml(R.string.xuzhifu_,mShouldPay));
    }

    /**
     * Returns d1 + d2 - d3. Each value goes through Double.toString first, so BigDecimal works on
     * the short decimal form rather than the exact binary value: sum(0.1, 0.2, 0) returns 0.3, not
     * 0.30000000000000004.
     */
    public double sum(double d1, double d2, double d3) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        BigDecimal bd3 = new BigDecimal(Double.toString(d3));
        return bd1.add(bd2).subtract(bd3).doubleValue();
    }

    /**
     * Resets all three amounts because it runs again after each coupon change. Goods are summed as
     * price × goodsNum, and an empty freight counts as 0. Example: items 10×3 with freight "2" and
     * 5×1 with freight "" give goods 35.0, freight 2.0 and, with no coupon, a payment of 37.0.
     */
    private void calculateListMoney() {
        mGoodsPrice = 0.00;
        mFreight = 0.00;
        mShouldPay = 0.00;
        for (ShoppingCartBean.DataBean bean : mList) {
            mGoodsPrice += bean.price * bean.goodsNum;
            // Freight is added per line, so each cart entry adds its own freight.
            mFreight += Double.valueOf(TextUtils.isEmpty(bean.freight) ? "0" : bean.freight);
        }
        mHejiMoneyTv.setText("¥" + mGoodsPrice);
        mFreightMoneyTv.setText("¥" + mFreight);
        if (mCouponBean != null) {
            mFlDiscount.setVisibility(View.VISIBLE);
            mDiscountsMoneyTv.setText("-¥" + mCouponBean.couponPrice);
            LogPlus.e("" + mGoodsPrice);
            LogPlus.e(mFreight + "");
            LogPlus.e(mCouponBean.couponPrice + "");
            mShouldPay = sum(mGoodsPrice, mFreight, Double.valueOf(mCouponBean.couponPrice));
            if (mShouldPay < 0.00) {
                mShouldPay = 0.00;
            }
        } else {
            mFlDiscount.setVisibility(View.GONE);
            mShouldPay = sum(mGoodsPrice, mFreight, 0);
        }
        mEndPayMoneyTy.setText("¥" + mShouldPay);
        mTvShouldPay.setText(ResUtil.fromHtml(R.string.xuzhifu_,mShouldPay));
    }


    @OnClick({R.id.discounts_fl, R.id.fl_select_address, R.id.pay_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discounts_fl://优惠券
                startActivityForResult(CouponActivity.newIntent(this, true), REQUEST_COUPON);
                break;
            case R.id.fl_select_address:
                startActivityForResult(SelectAddressActivity.class, REQUEST_ADDRESS);
                break;
            case R.id.pay_tv://确定支付
                if (TextUtils.isEmpty(mNameTv.getText().toString())) {
                    showOneToast("请选择地址");
                } else {
                    showPayTypeDialog();
                }
                break;
        }
    }

    /**
     * The dialog shows mShouldPay. Positions 0–2 become pay types 1–3; any other position keeps
     * the previous mPayType, which starts at 0. Choosing a position goes straight to pay().
     */
    private void showPayTypeDialog() {
        PayTypeDialog dialog = new PayTypeDialog(this);
        dialog.setTextMoney(mShouldPay);
        dialog.setVisibility();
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
                pay();
            }
        });
        dialog.show();
    }

    /**
     * Copies the current amounts and message into the request. buyCount is the number of lines,
     * not the total quantity.
     */
    private void pay() {
        showWaitingDialog(R.string.shengchengdingdan, false);
        String message = mMesEdit.getText().toString();
        mCreateMyOrderBean.realPayment = mShouldPay;
        mCreateMyOrderBean.goodsSum = mGoodsPrice;
        mCreateMyOrderBean.fare = mFreight;
        mCreateMyOrderBean.messages = message;
        mCreateMyOrderBean.buyCount = mList.size();
        if (mCouponBean != null){
            mCreateMyOrderBean.couponId = mCouponBean.couponId;
            mCreateMyOrderBean.couponMoney = Double.valueOf(mCouponBean.couponPrice);
        } else {
            // Without a coupon, the coupon fields take a fresh bean's defaults, so a coupon chosen
            // and then cleared is not sent.
            CreateMyOrderBean blank = new CreateMyOrderBean();
            mCreateMyOrderBean.couponId = blank.couponId;
            mCreateMyOrderBean.couponMoney = blank.couponMoney;
        }
        mCreateMyOrderBean.payType = mPayType;
        List<CreateGoodsBean> mGoodsBeanList = new ArrayList<>();
        for (ShoppingCartBean.DataBean bean : mList) {
            CreateGoodsBean goodsBean = new CreateGoodsBean(bean);
            mGoodsBeanList.add(goodsBean);
        }
        mCreateMyOrderBean.orderDetailList = mGoodsBeanList;
        Gson mGson = new Gson();
        String json = mGson.toJson(mCreateMyOrderBean);
        // Only a cart order sends its entry pkIds, joined with commas: pkIds 7 and 9 become "7,9".
        // A single-goods order sends an empty string.
        StringBuilder mSb = new StringBuilder();
        if (mType == 1) {
            //购物车条目 id，逗号分隔
            for (int i = 0; i < mList.size(); i++) {
                if (i == mList.size() - 1) {
                    mSb.append(mList.get(i).pkId);
                } else {
                    mSb.append(mList.get(i).pkId + ",");
                }
            }
        }
        MainHttp.get().addGoodsOrder(json, mSb.toString(), new Bean01Callback<OrderBeforePayBean2>() {
            @Override
            public void onSuccess(OrderBeforePayBean2 orderBeforePayBean2) {
                dismissWaitingDialog();
                // mData must be set before any payment starts, because every success path reads
                // mData.orderNo.
                mData = orderBeforePayBean2.data;
                // When the server's real payment is 0, the wallet route is forced and mPayType is
                // set to 1, whatever the user chose.
                if (orderBeforePayBean2.data.realPayment == 0) {
                    mPayType = 1;
                    walletPay(orderBeforePayBean2.data);
                } else {
                    switch (mPayType) {
                        case 1:
                            walletPay(orderBeforePayBean2.data);
                            break;
                        case 2:
                            wxPay(orderBeforePayBean2.data);
                            break;
                        case 3:
                            aLiPay(orderBeforePayBean2.data);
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
     * The wallet payment finishes entirely on the server, so its success callback goes straight to
     * the success screen.
     */
    private void walletPay(OrderBeforePayBean2.DataBean data) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().walletPay(data.realPayment, data.orderNo, mPayType,
                new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        dismissWaitingDialog();
                        startActivity(PayTrueActivity.getNewIntent(getActivity(),mData.orderNo));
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
     * Fetches signed pay parameters from the server and hands them to WeChat. The final result
     * does not come back here but through onMessageEvent.
     */
    private void wxPay(OrderBeforePayBean2.DataBean data) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().wxPay(data.realPayment, data.orderNo, mPayType,
                new Bean01Callback<WxPaybean>() {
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
     * The server returns the Alipay order string. AliPayHelper.pay runs on the io scheduler, and
     * its result comes back on the main thread so the toast and activity calls are made there.
     */
    private void aLiPay(OrderBeforePayBean2.DataBean data) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().aLiPay(data.realPayment, data.orderNo, mPayType,
                new Bean01Callback<ZfbPaybean>() {
                    @Override
                    public void onSuccess(ZfbPaybean zfbPaybean) {
                        dismissWaitingDialog();
                        AliPayHelper.pay(getActivity(), zfbPaybean.data)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BiConsumer<AliPayResult, Throwable>() {
                                    @Override
                                    public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                                        // The BiConsumer receives either a result or an error; a
                                        // non-null throwable means no result is available.
                                        if (throwable != null) {
                                            showToast("支付宝支付失败");
                                            return;
                                        }
                                        String resultStatus = aliPayResult.getResultStatus();
                                        // Only the status string "9000" leads to the success
                                        // screen; any other status shows the memo Alipay returned.
                                        if (TextUtils.equals("9000", resultStatus)) {
                                            // 支付成功
                                            startActivity(PayTrueActivity.getNewIntent(getActivity(),mData.orderNo));
                                            finish();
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
     * 调起微信app 支付授权界面
     */
    public void weixinPay(WxPaybean.DataBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.packageValue = bean.packageX;
        req.sign = bean.sign;
        req.extData = "app data";
        //调用微信支付接口
        mIWXAPI.sendReq(req);
    }

    /**
     *跳转界面回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADDRESS://返回收货地址
                    if (data != null) {
                        // Storing mAddressBean stops onResume from overwriting the choice with the
                        // default address.
                        mAddressBean = (AddressListBean.DataBean) data.getSerializableExtra("result_bean");
                        mCreateMyOrderBean.receiveAddrId = mAddressBean.userAddressId;
                        mNameTv.setText("收货人：" + mAddressBean.userName);
                        mPhoneTv.setText(mAddressBean.phone);
                        mAddressTv.setText("收货地址：" + mAddressBean.province + " " + mAddressBean.city + " " + mAddressBean.zone + " " + mAddressBean.addr);
                        mAddAddressTv.setVisibility(View.GONE);
                        mIsAddressLl.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_COUPON:
                    if (data != null) {
                        // A null coupon in the result clears the discount, and the totals are then
                        // recomputed the same way onCreate chose, by mType.
                        mCouponBean = (CouponBean.DataBean) data.getSerializableExtra("result_bean");
                        if (mCouponBean != null){
                            mDiscountsTv.setText(mCouponBean.couponPrice + "元优惠券");
                        } else {
                            mDiscountsTv.setText("");
                        }
                        if (mType == 1) {
                            calculateListMoney();

                        } else {
                            if (mType == 2) {
                                calculateMoney();
                            }
                        }
                    }

                    break;
            }
        }
    }
}
