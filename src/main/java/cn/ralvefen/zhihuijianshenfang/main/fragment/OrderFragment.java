/*
 * Shows a paged list of the user's shop orders, filtered by the tab type stored in the arguments,
 * and runs the per-order actions: cancel, confirm receipt, delete, appraise, open detail, and pay
 * by wallet, WeChat or Alipay. The refresh layout's listener calls getData, which queries MineHttp
 * and fills or extends the adapter. Every action that succeeds calls startRefresh, which resets
 * page to 1 and reloads the list. WeChat payment results arrive later through EventBus in
 * onMessageEvent, and appraisal results arrive through onActivityResult with request code 1000;
 * both also trigger a refresh.
 */
package cn.ralvefen.zhihuijianshenfang.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;
import cn.ralvefen.dlcpaymodule.alipay.AliPayHelper;
import cn.ralvefen.dlcpaymodule.alipay.AliPayResult;
import cn.ralvefen.dlcpaymodule.wechat.WXPayResult;
import cn.ralvefen.zhihuijianshenfang.Information;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.OrderListAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.OrderBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.PayTypeDialog;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.activity.AppraiseActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.ShopOrderDetailActivity;
import cn.ralvefen.zhihuijianshenfang.mine.bean.ShopOrderBean;
import cn.ralvefen.zhihuijianshenfang.publicview.PublicDialog;
import cn.ralvefen.zhihuijianshenfang.wxapi.WxPaybean;
import cn.ralvefen.zhihuijianshenfang.wxapi.ZfbPaybean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.licheedev.myutils.LogPlus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：订单
 */
public class OrderFragment extends BaseFragment {

    /**
     * These view fields are filled by the view binding after the layout from getLayoutId is
     * inflated, so they are only usable from onViewCreated onward.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private List<OrderBean> mOrderBeans;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mTwinklingRefresh;
    private OrderListAdapter mOrderListAdapter;
    private Context mContext;
    private String path = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1534434194487&di=942aace351f22faecf52a1fbc28da403&imgtype=0&src=http%3A%2F%2Fpic.feizl.com%2Fupload%2Fallimg%2F180126%2F291186uuwuygmswlt.png";
    /**
     * Tab type from 1 to 4, read from the arguments in onViewCreated and turned into the status
     * filter string in getData.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    /**
     * Stores type in the fragment arguments rather than in a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static OrderFragment getInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is only non-null when the fragment was built through getInstance, so other
        // construction paths fail here.
        mType = getArguments().getInt("type");
        mContext = getContext();

        // initRecycleView ends by starting the first refresh, so mType and mContext must already
        // be set when it runs.
        initRecycleView();
        // Registers the app id with the WeChat API so that sendReq in weixinPay can hand payment
        // requests to WeChat.
        mIWXAPI = WXAPIFactory.createWXAPI(getActivity(), Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);
    }

    /**
     * The next page to request. A refresh sets it to 1, and it advances only after a response is
     * applied, so a failed or empty load-more leaves it where it was.
     */
    private int page;
    private void getData() {
        // Maps the tab to the filter that is sent: 2 becomes "0", 3 becomes "1" and 4 becomes "2".
        // Type 1, and any value outside 1 to 4, sends null.
        String type=null;
        switch (mType) {
            case 1:
                type=null;
                break;
            case 2:
                type="0";
                break;
            case 3:
                type="1";
                break;
            case 4:
                type="2";
                break;
        }

        // The page number at request time is captured here so the callback can compare it with
        // page and drop an outdated response.
        final int requestPage = page;
        // Requests 20 orders per page for the chosen filter.
        MineHttp.get().queryMyOrders(0, type, page, 20, new Bean01Callback<ShopOrderBean>() {
            @Override
            public void onSuccess(ShopOrderBean shopOrderBean) {
                // The first page replaces the list and ends both indicators, because a refresh can
                // start while a load more is running. A response for a page other than the
                // current one is outdated and is ignored.
                if (requestPage != page) {
                    return;
                }
                // Trace: a refresh sets page to 1, this response replaces the list and page
                // becomes 2. A load-more then requests page 2, appends it and moves page to 3 if
                // it was non-empty. An empty page leaves page at 2, so the next load-more asks for
                // the same page again.
                if (page == 1) {
                    mOrderListAdapter.setNewData(shopOrderBean.data.list);
                    mTwinklingRefresh.finishRefreshing();
                    mTwinklingRefresh.finishLoadmore();
                    page++;
                } else {
                    mOrderListAdapter.appendData(shopOrderBean.data.list);
                    mTwinklingRefresh.finishLoadmore();
                    if (shopOrderBean.data.list == null || shopOrderBean.data.list.size() == 0) {
                        showOneToast(R.string.meiyougengduoshuju);
                    } else {
                        page++;
                    }
                }

            }

            // Both indicators are finished because either a refresh or a load-more may be running.
            // page is unchanged, so a retry asks for the same page.
            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                mTwinklingRefresh.finishRefreshing();
                mTwinklingRefresh.finishLoadmore();
            }
        });
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        RecyclerViewUtil.addSpaceByRes(mRecyclerView, linearLayoutManager, R.dimen.normal_20dp);
        mOrderListAdapter = new OrderListAdapter(mContext);
        mOrderListAdapter.setOnClickTypeListener(new OrderListAdapter.OnClickTypeListener() {
            @Override
            public void onClickCancel(int type, final ShopOrderBean.DataBean.ListBean item) {
                switch (type) {
                    case 1://取消订单
                    case 2:
                        PublicDialog publicDialog = new PublicDialog(getActivity()) {
                            @Override
                            protected void setSure() {
                                orderCancel(item.orderNo);
                            }

                            @Override
                            protected void setCancel() {

                            }

                            @Override
                            protected String setMessage() {
                                return "确定取消该订单？";
                            }
                        };
                        publicDialog.show();
                        break;
                    case 3:
                        PublicDialog sh = new PublicDialog(getActivity()) {

                            @Override
                            protected void setSure() {
                                orderConfirm(item.orderNo);
                            }

                            @Override
                            protected void setCancel() {

                            }

                            @Override
                            protected String setMessage() {
                                return "确定收货？";
                            }
                        };
                        sh.show();

                        break;
                    default:
                        PublicDialog del = new PublicDialog(getActivity()) {

                            @Override
                            protected void setSure() {
                                delete(item.orderNo);
                            }

                            @Override
                            protected void setCancel() {

                            }

                            @Override
                            protected String setMessage() {
                                return "确定删除该订单？";
                            }
                        };
                        del.show();
                        break;
                }
            }

            @Override
            public void onClickPayAppraise(int type, final ShopOrderBean.DataBean.ListBean item) {
                if (type == 1) {
                    showPayTypeDialog(item);
                } else if (type == 2) {
                    Intent newIntent = AppraiseActivity.getNewIntent(getActivity(), item.orderNo);
                    startActivityForResult(newIntent, 1000);
                }

            }

            @Override
            public void onClickItem(ShopOrderBean.DataBean.ListBean item) {
                Intent intent = ShopOrderDetailActivity.getIntent(mContext, item.orderNo);
                startActivity(intent);
            }
        });

        // The adapter is attached before initRefresh, whose startRefresh loads data into it.
        mRecyclerView.setAdapter(mOrderListAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        initRefresh();
    }

    private void orderConfirm(String orderNo) {
        // Every order action follows the same pattern: a waiting dialog while the request runs, a
        // refresh on success and the server message on failure.
        showWaitingDialog(R.string.qingshaohou, true);
        MineHttp.get().orderConfirm(orderNo, new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                // startRefresh goes through onRefresh, so the list reloads from page 1 and shows
                // the order's new state.
                mTwinklingRefresh.startRefresh();
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    private void delete(String orderNo) {
        showWaitingDialog(R.string.qingshaohou, true);
        MineHttp.get().orderDel(orderNo, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean simpleBean) {
                mTwinklingRefresh.startRefresh();
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    private void showPayTypeDialog(final ShopOrderBean.DataBean.ListBean item) {
        PayTypeDialog dialog = new PayTypeDialog(getActivity());
        dialog.setVisibility();
        // totalPrice must be numeric text, because Double.valueOf throws NumberFormatException
        // otherwise.
        dialog.setTextMoney(Double.valueOf(item.totalPrice));
        dialog.setCallBack(new PayTypeDialog.CallBack() {
            @Override
            public void callBack(int position, int couponId) {
                //0余额支付 1微信  2支付宝
                switch (position) {
                    case 0:
                        walletPay(item);
                        break;
                    case 1:
                        wxPay(item);
                        break;
                    case 2:
                        aLiPay(item);
                        break;
                }
            }

        });
        dialog.show();
    }

    private void aLiPay(ShopOrderBean.DataBean.ListBean data) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        // Each payment method passes its own code as the third argument: 1 for wallet, 2 for
        // WeChat and 3 for Alipay.
        MainHttp.get().aLiPay(data.totalPrice, data.orderNo, 3, new Bean01Callback<ZfbPaybean>() {
            @Override
            public void onSuccess(ZfbPaybean zfbPaybean) {
                // The waiting dialog is closed before the Alipay call. The call runs on the io
                // scheduler and its result is observed on the main thread, so the toasts and the
                // refresh run on the UI thread.
                dismissWaitingDialog();
                AliPayHelper.pay(getActivity(), zfbPaybean.data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BiConsumer<AliPayResult, Throwable>() {
                            @Override
                            public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                                // The BiConsumer receives either a result or a throwable, so an
                                // error must return before aliPayResult is read.
                                if (throwable != null) {
                                    showToast("支付宝支付失败：" + throwable.getMessage());
                                    return;
                                }
                                String resultStatus = aliPayResult.getResultStatus();
                                // Only the status "9000" counts as success and refreshes the list.
                                // Any other status shows the memo from Alipay.
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    showToast("支付宝支付成功");
                                    mTwinklingRefresh.startRefresh();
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

    private void walletPay(ShopOrderBean.DataBean.ListBean data) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().walletPay(data.totalPrice, data.orderNo, 1, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast("支付成功");
                mTwinklingRefresh.startRefresh();
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    private void wxPay(ShopOrderBean.DataBean.ListBean data) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().wxPay(data.totalPrice, data.orderNo, 2, new Bean01Callback<WxPaybean>() {
            @Override
            public void onSuccess(WxPaybean wxPaybean) {
                // The server response only prepares the payment. The actual outcome comes later
                // through onMessageEvent, not through this callback.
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

    private IWXAPI mIWXAPI;

    /**
     * Copies the signed fields from the server response into a PayReq and hands it to WeChat
     * through the API registered in onViewCreated. extData is always the same fixed text.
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
        req.extData = "app data"; // optional
        mIWXAPI.sendReq(req);
    }


    /**
     * EventBus delivers the WeChat result on the main thread, so the UI can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult result) {
        LogPlus.e("支付结果码=" + result.getErrCode() + "，错误提示=" + result.getErrStr());
        dismissWaitingDialog();
        // Error code 0 means success and triggers a refresh. -2 is shown as a cancellation, and
        // any other code is shown together with its message.
        if (result.getErrCode() == 0) {
            showToast("微信支付成功");
            mTwinklingRefresh.startRefresh();
        } else if (result.getErrCode() == -2) {
            showToast("支付取消");
        } else {
            showToast("微信支付失败，code=" + result.getErrCode() + "，msg=" + result.getErrStr());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an appraisal that returns RESULT_OK reloads the list. Other results are ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            mTwinklingRefresh.startRefresh();
        }

    }

    private void orderCancel(String orderNo) {
        showWaitingDialog(R.string.qingshaohou, true);
        // The second argument is always 0 from this screen.
        MineHttp.get().orderCancel(orderNo, 0, new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mTwinklingRefresh.startRefresh();
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }


    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        // Sets up the header before attaching the listener. setFloatRefresh and the disabled
        // overscroll both apply to this layout.
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mTwinklingRefresh.setHeaderView(mProgressLayout);
        mTwinklingRefresh.setFloatRefresh(true);
        mTwinklingRefresh.setEnableOverScroll(false);
        mTwinklingRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A refresh resets page to 1 while a load-more keeps it, so getData alone decides
                // whether to replace the list or append to it.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        // Triggers the first load as soon as the list is set up, through the same onRefresh path
        // as a user pull.
        mTwinklingRefresh.startRefresh();
    }

}
