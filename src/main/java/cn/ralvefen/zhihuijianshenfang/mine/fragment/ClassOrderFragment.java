/*
 * Shows the user's course orders of one order type as a paged list, fetched from MineHttp 20 rows
 * at a time and driven by a TwinklingRefreshLayout: pull-to-refresh resets the page to 1, and
 * load-more reuses the current page counter. Row actions from ClassOrderListAdapter lead to
 * cancelling through a confirm dialog, paying through PayTypeDialog, appraising in
 * AppraiseActivity, or opening the detail screen. Wallet and Alipay payments learn their outcome
 * in their own callbacks. A WeChat payment only sends a request, and its outcome arrives later as
 * a WXPayResult event on the main thread. A successful payment, cancel or appraisal ends with
 * startRefresh, which reloads the list from page 1.
 */
package cn.ralvefen.zhihuijianshenfang.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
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
import cn.ralvefen.zhihuijianshenfang.main.adapter.ClassOrderListAdapter;
import cn.ralvefen.zhihuijianshenfang.main.widget.PayTypeDialog;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.activity.AppraiseActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.ClassOrderDetailActivity;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyClassOrderBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程订单列表
 */
public class ClassOrderFragment extends BaseFragment {
    //刷新控件
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mTwinklingRefresh;
    //列表
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    //空控件
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    private ClassOrderListAdapter mClassOrderListAdapter;
    private Context mContext;
    /**
     * Next page number to request. onRefresh sets it to 1, and it only moves forward after a page
     * has been shown, so a failed or empty load asks for the same page again next time.
     */
    private int page;
    /**
     * Order type read from the fragment arguments. It is passed to the list query, the adapter,
     * the cancel request and the detail screen, and a value of 1 blocks the appraise action.
     */
    private int mType;
    /**
     * Created and registered in onViewCreated; weixinPay needs it, so WeChat payment only works
     * after the view exists.
     */
    private IWXAPI mIWXAPI;
    private String path="https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1534434194487&di=942aace351f22faecf52a1fbc28da403&imgtype=0&src=http%3A%2F%2Fpic.feizl.com%2Fupload%2Fallimg%2F180126%2F291186uuwuygmswlt.png";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_team;
    }

    /**
     * Stores the type under the "type" key, which onViewCreated reads back, so the fragment should
     * be created through this method.
     */
    public static ClassOrderFragment getInstance(int type) {
        ClassOrderFragment fragment = new ClassOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        mType = getArguments().getInt("type");
        // initRecycleView ends in initRefresh, which calls startRefresh, so the first page is
        // requested here before the WeChat API below is set up.
        initRecycleView();
        mIWXAPI = WXAPIFactory.createWXAPI(getActivity(), Information.WeChatAppkey);
        // Registers the app key with WeChat before any PayReq can be sent by weixinPay.
        mIWXAPI.registerApp(Information.WeChatAppkey);
    }

    private void getData() {
        queryTeamClassOrder();
    }

    /**
     * 获取我的课程订单列表
     */
    private void queryTeamClassOrder() {
        MineHttp.get().queryMyOrders(mType, page, 20, new Bean01Callback<MyClassOrderBean>() {
            @Override
            public void onSuccess(MyClassOrderBean myClassOrderBean) {
                // The first page replaces the adapter data and moves page to 2. It also closes
                // both indicators, since a refresh can be running together with a load-more.
                if (page == 1) {
                    mClassOrderListAdapter.setNewData(myClassOrderBean.data.list);
                    page++;
                    mTwinklingRefresh.finishRefreshing();
                    mTwinklingRefresh.finishLoadmore();
                } else {
                    // Later pages are appended before the emptiness check. A null or empty list
                    // shows a "no more data" toast and leaves page unchanged. For example, after
                    // page 3 returns 20 rows page is 4; if page 4 comes back empty it stays 4.
                    mClassOrderListAdapter.appendData(myClassOrderBean.data.list);
                    mTwinklingRefresh.finishLoadmore();
                    if (myClassOrderBean.data.list == null || myClassOrderBean.data.list.size() == 0) {
                        showOneToast(R.string.meiyougengduoshuju);
                    } else {
                        page++;
                    }
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Closes both indicators and any waiting dialog, leaving page as it was so the
                // next pull retries the same page.
                dismissWaitingDialog();
                mTwinklingRefresh.finishRefreshing();
                mTwinklingRefresh.finishLoadmore();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        RecyclerViewUtil.addSpaceByRes(mRecyclerView, linearLayoutManager, R.dimen.normal_20dp);
        mClassOrderListAdapter = new ClassOrderListAdapter(mContext, mType);
        mRecyclerView.setAdapter(mClassOrderListAdapter);
        mClassOrderListAdapter.setOnClickTypeListener(new ClassOrderListAdapter.OnClickTypeListener() {
            @Override
            public void onClickCancel(MyClassOrderBean.DataBean.ListBean item) {
                // Cancelling needs confirmation: only setSure sends the cancel request, and
                // setCancel does nothing.
                new PublicDialog(ClassOrderFragment.this.getActivity()) {
                    @Override
                    protected void setSure() {
                        orderCancel(item.orderNo, mType);
                    }

                    @Override
                    protected void setCancel() {

                    }

                    @Override
                    protected String setMessage() {
                        return "确定取消该课程？";
                    }
                }.show();

            }

            @Override
            public void onClickPayAppraise(int type, MyClassOrderBean.DataBean.ListBean item) {
                // Type 1 from the adapter always opens the payment chooser, whatever the list
                // type. Type 2 opens the appraisal screen only when the list type is not 1, using
                // request code 1000, which onActivityResult checks.
                if (type == 1) {
                    if (mType == 1) {
                        showPayTypeDialog(item);
                    } else {
                        showPayTypeDialog(item);
                    }
                } else if (type == 2 && mType != 1) {
                    Intent newIntent = AppraiseActivity.getNewIntent(getActivity(), item.coachId, String.valueOf(item.classId), item.orderNo, item.className);
                    startActivityForResult(newIntent, 1000);
                }
            }

            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The clicked row is looked up by adapter position, and its order number and the
                // list type go to the detail screen.
                MyClassOrderBean.DataBean.ListBean item = mClassOrderListAdapter.getItem(position);
                Intent intent = ClassOrderDetailActivity.getIntent(mContext, item.orderNo, mType);
                startActivity(intent);
            }
        });
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished appraisal (request 1000 with RESULT_OK) reloads the list; other results
        // are ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            mTwinklingRefresh.startRefresh();
        }
    }

    private void showPayTypeDialog(MyClassOrderBean.DataBean.ListBean item) {
        PayTypeDialog dialog = new PayTypeDialog(getActivity());
        dialog.setVisibility();
        // paySum is turned into a float through its string form so the dialog can show the amount.
        dialog.setTextMoney(Float.valueOf(String.valueOf(item.paySum)).floatValue());
        dialog.setCallBack(new PayTypeDialog.CallBack() {
            @Override
            public void callBack(int index, int couponId) {
                // Index 0 pays by wallet, 1 by WeChat and 2 by Alipay; any other index does
                // nothing.
                switch (index) {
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

    /**
     * 支付宝支付
     */
    private void aLiPay(MyClassOrderBean.DataBean.ListBean data) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().aLiPay(data.paySum, data.orderNo, 3, new Bean01Callback<ZfbPaybean>() {
            @Override
            public void onSuccess(ZfbPaybean zfbPaybean) {
                dismissWaitingDialog();
                // The order string from the server is passed to AliPayHelper.pay. The work runs on
                // the io scheduler and the result is observed on the main thread, so the toasts
                // and startRefresh below run on the UI thread.
                AliPayHelper.pay(getActivity(), zfbPaybean.data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BiConsumer<AliPayResult, Throwable>() {
                            @Override
                            public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                                // An error or a null result is reported as a failed payment with
                                // no reload.
                                if (throwable != null || aliPayResult == null) {
                                    showToast("支付宝支付失败");
                                    return;
                                }
                                String resultStatus = aliPayResult.getResultStatus();
                                // Only result status "9000" counts as success and reloads the
                                // list; any other status shows the memo text from the result.
                                if ("9000".equals(resultStatus)) {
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

    /**
     * 钱包支付
     */
    private void walletPay(MyClassOrderBean.DataBean.ListBean data) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().walletPay(data.paySum, data.orderNo, 1, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // On success the waiting dialog is closed and the list reloads from page 1 so the
                // paid order shows its new state.
                showToast("支付成功");
                dismissWaitingDialog();
                mTwinklingRefresh.startRefresh();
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
    private void wxPay(MyClassOrderBean.DataBean.ListBean data) {
        showWaitingDialog(R.string.zhengzaizhifu, false);
        MainHttp.get().wxPay(data.paySum, data.orderNo, 2, new Bean01Callback<WxPaybean>() {
            @Override
            public void onSuccess(WxPaybean wxPaybean) {
                // The waiting dialog closes as soon as the signed order data arrives, before
                // WeChat opens. The actual outcome only comes later through onMessageEvent.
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
     * Copies the server-signed fields one to one into a PayReq and hands it to WeChat through
     * mIWXAPI. Nothing is returned here; the result comes back as a WXPayResult event.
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
        mIWXAPI.sendReq(req);
    }

    /**
     * Receives WeChat payment results on the main thread. Error code 0 is success and reloads the
     * list, -2 is treated as cancelled, and any other code shows the code and message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult result) {
        LogPlus.e("支付结果码=" + result.getErrCode() + "，错误提示=" + result.getErrStr());
        dismissWaitingDialog();
        if (result.getErrCode() == 0) {
            showToast("微信支付成功");
            mTwinklingRefresh.startRefresh();
        } else if (result.getErrCode() == -2) {
            showToast("支付取消");
        } else {
            showToast("微信支付失败，code=" + result.getErrCode() + "，msg=" + result.getErrStr());
        }

    }


    /**
     * 取消课程
     *
     * @param orderNo 订单码
     * @param type    订单类型
     */
    private void orderCancel(String orderNo, int type) {
        // Shows a waiting dialog while the cancel request runs; the dialog is closed in both
        // callbacks.
        showWaitingDialog(R.string.qingshaohou, true);
        MineHttp.get().orderCancel(orderNo, type, new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                // On success the list reloads and the server's msg text is shown; on failure only
                // the message is shown.
                mTwinklingRefresh.startRefresh();
                showToast(simpleBean.msg);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    /**
     * 初始化刷新头
     */
    private void initRefresh() {
        // The header is a ProgressLayout in the app's orange colour, floating over the list, with
        // overscroll turned off.
        final ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mTwinklingRefresh.setHeaderView(mProgressLayout);
        mTwinklingRefresh.setFloatRefresh(true);
        mTwinklingRefresh.setEnableOverScroll(false);
        mTwinklingRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull resets page to 1 before fetching, so queryTeamClassOrder takes its
                // replace branch.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more fetches whatever page the counter holds, which the last successful
                // load has already advanced.
                getData();
            }
        });
        // Starts the first load as soon as the list is set up.
        mTwinklingRefresh.startRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus before destruction so later WXPayResult events no longer reach
        // this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
