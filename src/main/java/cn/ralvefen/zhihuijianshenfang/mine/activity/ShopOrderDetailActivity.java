/*
 * Shows one shop order's details. The order number arrives in an Intent extra built by getIntent.
 * onCreate reads it, sets up the goods list and requests the order, then fills the views when the
 * response arrives. setViewData maps the numeric status to a label, formats prices with a yuan
 * sign, totals the item quantities and fills the time fields. initView then hides the time rows
 * that do not apply yet by re-reading that label.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.adapter.OrderGoodsDetailsAdapter;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyOrderDetailBean;

public class ShopOrderDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_pay_status)
    TextView mTvPayStatus;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_name_phone)
    TextView mTvNamePhone;
    @BindView(R.id.tv_shop_address)
    TextView mTvShopAddress;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.tv_goods_total_price)
    TextView mTvGoodsTotalPrice;
    @BindView(R.id.tv_goods_discounts)
    TextView mTvGoodsDiscounts;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.ll_pay_time)
    LinearLayout mLlPayTime;
    @BindView(R.id.tv_fahuo_time)
    TextView mTvFahuoTime;
    @BindView(R.id.ll_fahuo_time)
    LinearLayout mLlFahuoTime;
    @BindView(R.id.tv_finish_time)
    TextView mTvFinishTime;
    @BindView(R.id.ll_finish_time)
    LinearLayout mLlFinishTime;
    @BindView(R.id.tv_words_time)
    TextView mTvWordsTime;
    @BindView(R.id.tv_words)
    TextView mTvWords;

    private Context mContext;
    private OrderGoodsDetailsAdapter mOrderGoodsAdapter;
    private String mOrderNo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_shop_order_detail;
    }

    /**
     * Callers build the launch Intent here, so the extra's key always matches the one
     * dissolveIntent reads.
     */
    public static Intent getIntent(Context context, String orderNo) {
        Intent intent = new Intent(context, ShopOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        return intent;
    }

    private void dissolveIntent() {
        // This is null if the activity was started without the extra; the request is still sent
        // with it.
        mOrderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mTitleBar.leftExit(this);
        dissolveIntent();
        // The adapter must exist before initData, because the response callback writes the goods
        // list into it.
        initRecycleView();
        initData();
    }

    private void initData() {
        MineHttp.get().queryMyOrderDetail(mOrderNo, new Bean01Callback<MyOrderDetailBean>() {
            @Override
            public void onSuccess(MyOrderDetailBean myOrderDetailBean) {
                setViewData(myOrderDetailBean.data);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    private void setViewData(MyOrderDetailBean.DataBean data) {
        mOrderGoodsAdapter.setNewData(data.goodsInfo);
        // Status codes 0 to 5 map to unpaid, awaiting shipment, awaiting receipt, completed,
        // cancelled and reviewed. Any other code leaves the label at its layout default, and then
        // initView hides no time rows.
        switch (data.status) {
            case 0:
                //未支付
                mTvPayStatus.setText("待付款");
                break;
            case 1:
                //已支付
                mTvPayStatus.setText("待发货");
                break;
            case 2:
                mTvPayStatus.setText("待收货");
                break;
            case 3:
                //已完成
                mTvPayStatus.setText("已完成");
                break;
            case 4:
                //已取消
                mTvPayStatus.setText("已取消");
                break;
            case 5:
                //已评论
                mTvPayStatus.setText("已评论");
                break;
            default:
                break;

        }

        // The header total and the goods price row both show realPayment.
        mTvTotalPrice.setText("￥" + data.realPayment);
        mTvNamePhone.setText(data.userName + "  " + data.phone);
        mTvShopAddress.setText(data.receiveAddr);
        // This is an exact comparison with zero. A fare of 0 shows as free shipping; anything else
        // shows with the default number text, for example a fare of 8.0 shows as ￥8.0.
        if (data.fare == 0.00) {
            mTvFee.setText("免运费");
        } else {
            mTvFee.setText("￥" + data.fare);
        }
        mTvGoodsPrice.setText("￥" + data.realPayment);
        // A zero coupon shows as ￥0.0 with no minus sign; any other amount, for example 5.0, shows
        // as -￥5.0.
        if (data.couponMoney == 0.00) {
            mTvGoodsDiscounts.setText("￥" + data.couponMoney);
        } else {
            mTvGoodsDiscounts.setText("-￥" + data.couponMoney);
        }

        // Sums quantities rather than lines: two items with goodsNum 2 and 3 give 5, and an empty
        // list gives 0.
        int allnumber = 0;
        for (int i = 0; i < data.goodsInfo.size(); i++) {
            int goodsNum = data.goodsInfo.get(i).goodsNum;
            allnumber += goodsNum;
        }
        // The total is passed to the format resource as a string.
        mTvGoodsCount.setText(String.format(ResUtil.getString(R.string.gongduoshaojianshangpin2), allnumber + ""));
        mTvGoodsTotalPrice.setText("￥" + data.goodsSum);
        // The message time shows the order's creation date.
        mTvWordsTime.setText(data.createdDate);
        mTvWords.setText(data.messages);
        mTvOrderCode.setText(data.orderNo);
        mTvOrderTime.setText(data.createdDate);
        mTvPayTime.setText(data.payTime);
        mTvFahuoTime.setText(data.deliveryTime);
        mTvFinishTime.setText(data.finish);

        // This must run after the switch above, because it reads the label that the switch set.
        initView();
    }

    private void initView() {
        // Relies on the exact label strings set in setViewData. Unpaid hides the pay, shipping and
        // finish times; awaiting shipment hides shipping and finish; awaiting receipt hides
        // finish. Completed, cancelled and reviewed keep all three rows.
        if ("待付款".equals(mTvPayStatus.getText().toString())) {
            mLlPayTime.setVisibility(View.GONE);
            mLlFahuoTime.setVisibility(View.GONE);
            mLlFinishTime.setVisibility(View.GONE);
        }
        if ("待发货".equals(mTvPayStatus.getText().toString())) {
            mLlFahuoTime.setVisibility(View.GONE);
            mLlFinishTime.setVisibility(View.GONE);
        }
        if ("待收货".equals(mTvPayStatus.getText().toString())) {
            mLlFinishTime.setVisibility(View.GONE);
        }
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager); // 设置管理器
        mRecyclerView.setFocusable(false);  //RecycleView绘制后，不会获得焦点
        mRecyclerView.setNestedScrollingEnabled(true);
        mOrderGoodsAdapter = new OrderGoodsDetailsAdapter(mContext);
        mRecyclerView.setAdapter(mOrderGoodsAdapter); // 设置Adapter
    }
}
