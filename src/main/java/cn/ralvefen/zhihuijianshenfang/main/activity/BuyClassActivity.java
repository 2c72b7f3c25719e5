/*
 * Screen for buying private classes. It shows the class image, unit price and total from the
 * ClassDetailBean passed in the intent. The user can change the class count, pick a store through
 * ClassPlaceActivity and a first class time through a dialog, then choose a pay way. Each choice
 * first creates a course order on the server, and the returned order number and pay sum drive
 * wallet, WeChat or Alipay payment. WeChat results arrive later as an EventBus WXPayResult, so the
 * activity registers in onCreate and unregisters in onDestroy. Every success path opens
 * PaySuccessActivity and finishes.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassPlaceBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassTimeBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.SelectClassTimeDialog2;
import cn.ralvefen.zhihuijianshenfang.main.widget.SelectPayWayDialog;
import cn.ralvefen.zhihuijianshenfang.shop.bean.CreateOrderBean;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyClassActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_subtract)
    ImageView mTvSubtract;
    @BindView(R.id.tv_add)
    ImageView mTvAdd;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_first_time)
    LinearLayout mLlFirstTime;
    @BindView(R.id.ll_place)
    LinearLayout mLlPlace;
    @BindView(R.id.class_place_tv)
    TextView mClassPlaceTv;
    @BindView(R.id.class_time_tv)
    TextView mClassTimeTv;
    /**
     * Class detail read from the intent; it supplies the image, title, fee, minimum count and the
     * name sent with the order.
     */
    private ClassDetailBean.DataBean mBean;
    private IWXAPI mIWXAPI;
    /**
     * Unit fee, parsed from mBean.classFee in setView; all totals are this times mClassNum.
     */
    private double mPrice;
    private Context mContext;
    /**
     * Starts at 1 but setView overwrites it with lowestClass; subtract never takes it below that
     * minimum, and add has no upper bound.
     */
    private int mClassNum = 1;
    private int mCoachId;
    private int mPrivateClassId;
    /**
     * Request code that onActivityResult matches against the store picker's result.
     */
    private int REQUEST_CODE_PLACE = 10000;
    /**
     * Store returned by ClassPlaceActivity, with its list position in mSelectedPosition; the
     * position stays -1 until a store comes back and is passed to the picker each time it is
     * opened.
     */
    private ClassPlaceBean.DataBean mClassPlaceBean;
    private int mSelectedPosition = -1;
    private ClassTimeBean mSelectedBean;

    /**
     * Time label and JSON from SelectClassTimeDialog2, sent unchanged with the order; they stay
     * empty strings if no time was picked.
     */
    private String mTime = "";
    private String mJson = "";
    /**
     * Pay sum and order number come from the create-order response, and the payment calls use
     * these rather than the locally computed total.
     */
    private double mPaySum;
    private String mOrderNo;
    /**
     * Reset to empty on every savePay and filled only when a store name is showing, so an order
     * without a store sends empty strings.
     */
    private String mStoreAddrId;
    private String mStoreName;
    /**
     * Two-decimal format; for example, 3 classes at 99.5 gives 298.5, shown as "298.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected int getLayoutID() {
        return R.layout.activity_buy_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // getIntentData must run before setView, because setView reads mBean.
        getIntentData();
        initTitleBar();
        setView();
        initWx();
    }

    /**
     * Creates the WeChat API for the app key and registers the app. It also subscribes this
     * activity to EventBus so that onMessageEvent receives WXPayResult.
     */
    private void initWx() {
        //初始化微信
        mIWXAPI = WXAPIFactory.createWXAPI(getActivity(), Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getIntentData() {
        // getBundleExtra returns null if the activity was started without the "bundle" extra,
        // which makes this line throw; use NewIntent to build the launch intent.
        mBean = (ClassDetailBean.DataBean) getIntent().getBundleExtra("bundle").getSerializable("bean");
        mCoachId = getIntent().getIntExtra("coachId", -1);
        mPrivateClassId = getIntent().getIntExtra("privateClassId", -1);
    }

    /**
     * Puts the extras under the keys getIntentData reads, with the bean nested in a Bundle under
     * "bundle".
     */
    public static Intent NewIntent(Context context, ClassDetailBean.DataBean dataBean, int coachId, int privateClassId) {
        Intent intent = new Intent(context, BuyClassActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", dataBean);
        intent.putExtra("bundle", bundle);
        intent.putExtra("coachId", coachId);
        intent.putExtra("privateClassId", privateClassId);
        return intent;
    }

    private void setView() {
        Glide.with(mContext)
                .load(mBean.firstImgUrl).apply(
                        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.image_default)
                                .transform(new CenterCrop())
                )
                .into(mIvImg);
        mTvTitle.setText(mBean.className);
        mPrice = Double.valueOf(mBean.classFee);
        // The count starts at the minimum; for example, a fee of "50" with lowestClass 4 shows
        // ￥50.00 each, ￥200.00 in total and a count of 4.
        mClassNum = mBean.lowestClass;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");// 可以设置精确几位小数
        mTvPrice.setText("￥" + decimalFormat.format(mPrice));
        double totalPrice = mClassNum * mPrice;
        mTvTotalPrice.setText("￥" + decimalFormat.format(totalPrice));
        mTvNum.setText(mClassNum + "");
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    @OnClick({R.id.tv_subtract, R.id.tv_add, R.id.tv_pay, R.id.ll_first_time, R.id.ll_place})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_subtract:
                // Keeps the count at or above lowestClass; at the minimum, a tap does nothing.
                if (mClassNum > mBean.lowestClass) {
                    mClassNum--;
                    setPrice();
                }
                break;
            case R.id.tv_add:
                mClassNum++;
                setPrice();
                break;
            case R.id.tv_pay:
                savePay();
                break;
            case R.id.ll_first_time:
                showSelectedTimeDialog();
                break;
            case R.id.ll_place:
                // Passes the coach and the previous selection position; the chosen store comes
                // back in onActivityResult.
                Intent intent = ClassPlaceActivity.NewIntent(this, mCoachId, mSelectedPosition);
                startActivityForResult(intent, REQUEST_CODE_PLACE);
                break;
            default:
                break;
        }
    }

    /**
     * Validates and then opens the pay-way dialog. A first class time is required only when a
     * store is showing; with no store, payment proceeds without a time check.
     */
    private void savePay() {
        Log.e("print", "课时: " + mClassNum);
        Log.e("print", "合计: " + mClassNum * mPrice);

        mStoreAddrId = "";
        mStoreName = "";
        String ClassPlace = mClassPlaceTv.getText().toString();//门店地址
        String ClassTime = mClassTimeTv.getText().toString();//首次上课时间
        if (!TextUtils.isEmpty(ClassPlace)){
            // A store name appears only after onActivityResult set it from a non-null bean, so
            // mClassPlaceBean is set whenever this branch runs.
            mStoreAddrId = "" + mClassPlaceBean.storeAddrId;
            mStoreName =  mClassPlaceBean.storeName;
            if (TextUtils.isEmpty(ClassTime)) {
                showOneToast("请首次上课时间！");
                return;
            }
        }

        // The dialog shows the formatted total, while createOrder later sends the raw product.
        showPayWayDialog(df.format(mClassNum * mPrice));
    }

    /**
     * 首次上课时间
     */
    private void showSelectedTimeDialog() {
        SelectClassTimeDialog2 selectClassTimeDialog = new SelectClassTimeDialog2();
        // Stores both the displayed label and the JSON payload, and createOrder sends both.
        selectClassTimeDialog.setOnSelectedBeanListener(new SelectClassTimeDialog2.OnSelectedBeanListener() {
            @Override
            public void selectBean(String time, String dataJson) {
                mClassTimeTv.setText(time);
                mTime = time;
                mJson = dataJson;
            }
        });
        selectClassTimeDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Refreshes the count and total after a tap; for example, 5 × 50.0 shows "￥250.00".
     */
    private void setPrice() {
        mTvNum.setText(mClassNum + "");
        String price = df.format(mClassNum * mPrice);
        mTvTotalPrice.setText("￥" + price);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the previous store and position unchanged.
        if (requestCode == REQUEST_CODE_PLACE && resultCode == RESULT_OK && data != null) {
            mClassPlaceBean = (ClassPlaceBean.DataBean) data.getSerializableExtra("bean");
            mSelectedPosition = data.getIntExtra("selectedPosition", -1);
            if (mClassPlaceBean != null) {
                mClassPlaceTv.setText(mClassPlaceBean.storeName);
            } else {
                // Clearing the text makes savePay treat the order as having no store.
                mClassPlaceTv.setText("");
            }
        }
    }

    /**
     * Maps pay types 1, 2 and 3 to createOrder; any other value does nothing.
     */
    private void showPayWayDialog(String s) {
        SelectPayWayDialog payWayDialog = new SelectPayWayDialog(mContext);
        payWayDialog.setPrice(s);
        payWayDialog.setOnSelectedPayWayListener(new SelectPayWayDialog.OnSelectedPayWayListener() {
            @Override
            public void selectPayWay(int payType) {
                Log.i("lxk", "selectPayWay: " + payType);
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
     * Sends the total as the unformatted product of count and unit price, plus the unit price,
     * class name, store and first-time data. On success it saves orderNo and paySum, then runs
     * type 1 as wallet, 2 as WeChat and 3 as Alipay. A failure only shows the server message.
     */
    private void createOrder(final int type) {
        MainHttp.get().createCourseOrder(mCoachId,mPrivateClassId, mClassNum, mBean.firstImgUrl,
                (mClassNum * mPrice), //付款金额
                mPrice,//金额（单价）
                mBean.className,//私课名称
                mStoreAddrId,//门店地址id
                mTime,
                mJson,
                mStoreName,//门店名称
                new Bean01Callback<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean createOrderBean) {
                        CreateOrderBean.DataBean data = createOrderBean.data;
                        mOrderNo = data.orderNo;
                        mPaySum = data.paySum;
                        //订单创建成功去支付
                        switch (type) {
                            case 1:
                                walletPay();
                                break;
                            case 2:
                                wxPay();
                                break;
                            case 3:
                                aLiPay();
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void aLiPay() {
        // The server returns an Alipay order string in zfbPaybean.data. AliPayHelper.pay runs on
        // the io scheduler and its result is handled on the main thread, so the callback can show
        // toasts and start activities.
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().aLiPay(mPaySum, mOrderNo, 3, new Bean01Callback<ZfbPaybean>() {
            @Override
            public void onSuccess(ZfbPaybean zfbPaybean) {
                dismissWaitingDialog();
                AliPayHelper.pay(getActivity(), zfbPaybean.data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiConsumer<AliPayResult, Throwable>() {
                    @Override
                    public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                        // An error or a missing result is reported as a failure without checking
                        // any status.
                        if (throwable != null || aliPayResult == null) {
                            showToast("支付宝支付失败");
                            return;
                        }
                        String resultStatus = aliPayResult.getResultStatus();
                        // Only status "9000" counts as paid; any other status shows the memo from
                        // the result.
                        if ("9000".equals(resultStatus)) {
                            startActivity(PaySuccessActivity.newIntent(BuyClassActivity.this, 2,mOrderNo));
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
     * 钱包支付
     */
    private void walletPay() {
        // The server charges the wallet directly, so a successful response goes straight to the
        // success screen.
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().walletPay(mPaySum,  mOrderNo, 1, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissWaitingDialog();
                startActivity(PaySuccessActivity.newIntent(BuyClassActivity.this, 2,mOrderNo));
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
     * 微信支付
     */
    private void wxPay() {
        // The server returns the prepay fields. The waiting dialog closes before WeChat opens, and
        // the outcome arrives later through onMessageEvent, not through this callback.
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().wxPay(mPaySum, mOrderNo, 2, new Bean01Callback<WxPaybean>() {
            @Override
            public void onSuccess(WxPaybean wxPayBean) {
                dismissWaitingDialog();
                weixinPay(wxPayBean.data);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    /**
     * 微信支付
     */
    public void weixinPay(WxPaybean.DataBean payInfo) {
        // Copies the server's prepay fields one for one into a PayReq; sendReq hands it to WeChat,
        // and nothing further happens here.
        PayReq req = new PayReq();
        req.appId = payInfo.appid;
        req.partnerId = payInfo.partnerid;
        req.prepayId = payInfo.prepayid;
        req.nonceStr = payInfo.noncestr;
        req.timeStamp = payInfo.timestamp;
        req.packageValue = payInfo.packageX;
        req.sign = payInfo.sign;
        req.extData = "app data"; // optional

        mIWXAPI.sendReq(req);
    }

    /**
     * 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult event) {
        // Delivered on the main thread, so it can show toasts and start activities. Error code 0
        // means paid, -2 means cancelled, and anything else is shown with its code and message.
        LogPlus.e("支付结果码=" + event.getErrCode() + "，错误提示=" + event.getErrStr());
        dismissWaitingDialog();
        if (event.getErrCode() == 0) {
            showToast("微信支付成功");
            startActivity(PaySuccessActivity.newIntent(BuyClassActivity.this, 2,mOrderNo));
            finish();
        } else if (event.getErrCode() == -2) {//用户取消
            showToast("支付取消");
        } else {
            showToast("微信支付失败，code=" + event.getErrCode() + "，msg=" + event.getErrStr());
        }
    }
}
