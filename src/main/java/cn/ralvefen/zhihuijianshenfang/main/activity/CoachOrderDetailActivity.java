/*
 * Shows one coach order fetched by its id. A caller builds the launch intent with newIntent.
 * onCreate wires the back button, reads and checks the id, then asks MainHttp for the order while
 * a waiting dialog is up. On success, setViewData turns the order's status code into a label and
 * chooses which time rows stay visible. It also formats the timestamps and fills the bound text
 * and image views from the returned data.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachOrderDetailBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;

/**
 * 教练订单详情
 *
 */

public class CoachOrderDetailActivity extends BaseActivity {

    /**
     * Key shared by newIntent and resolveIntent; both must use it for the id to arrive.
     */
    private static final String EXTRA_ID = "extra_id";

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_pay_status)
    TextView mTvPayStatus;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_address)
    TextView mTvShopAddress;
    @BindView(R.id.tv_class_count)
    TextView mTvClassCount;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.ll_pay_time)
    LinearLayout mLlPayTime;
    @BindView(R.id.tv_finish_time)
    TextView mTvFinishTime;
    @BindView(R.id.ll_finish_time)
    LinearLayout mLlFinishTime;


    /**
     * Order id from the launch intent, set once in resolveIntent and sent with the detail request.
     */
    private String mOrderId;

    /**
     * Builds the intent that resolveIntent accepts: the id goes under EXTRA_ID, and a null or
     * empty id makes the activity throw on start.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, CoachOrderDetailActivity.class);
        intent.putExtra(EXTRA_ID, orderId);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coach_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.leftExit(this);

        // The id is read and checked before initData, which sends it in the request.
        resolveIntent();
        initData();
    }

    private void resolveIntent() {
        mOrderId = getIntent().getStringExtra(EXTRA_ID);
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string; either one
        // stops the screen with an exception instead of requesting an order with no id.
        if (TextUtils.isEmpty(mOrderId)) {
            throw new RuntimeException("请使用newIntent跳转CoachOrderDetailActivity");
        }
    }

    private void initData() {
        showWaitingDialog(R.string.qingshaohou, false);
        // Both callbacks dismiss the dialog, but only success touches the views, so on failure
        // they keep their layout contents and the message is shown as a toast.
        MainHttp.get().coachOrderDetail(mOrderId, new Bean01Callback<CoachOrderDetailBean>() {
            @Override
            public void onSuccess(CoachOrderDetailBean bean) {
                dismissWaitingDialog();
                setViewData(bean);
            }

            @Override
            public void onFailure(String msg, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(msg);
            }
        });
    }

    private void setViewData(CoachOrderDetailBean bean) {
        // One formatter serves every timestamp here, giving year-month-day and 24-hour hour:minute
        // in the device's default time zone.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        CoachOrderDetailBean.DataBean data = bean.data;
        // Status codes 0 to 4 pick the label and the rows: 0 and 4 hide both the pay and finish
        // rows, 1 shows only the pay time, and 2 and 3 show both. Any other code matches no case,
        // so the label and rows keep their layout state.
        switch (data.status) {
            case 0:
                mTvPayStatus.setText("学员待付款");
                mLlPayTime.setVisibility(View.GONE);
                mLlFinishTime.setVisibility(View.GONE);
                break;
            case 1:
                mTvPayStatus.setText("学员已支付");
                // Long.valueOf yields a Number, which SimpleDateFormat.format(Object) reads as
                // milliseconds since the epoch; payTime is read only for the statuses that keep
                // the pay row.
                mTvPayTime.setText(mSimpleDateFormat.format(Long.valueOf(data.payTime)));
                mLlFinishTime.setVisibility(View.GONE);
                break;
            case 2:
                mTvPayStatus.setText("已完成");
                mTvPayTime.setText(mSimpleDateFormat.format(Long.valueOf(data.payTime)));
                mTvFinishTime.setText(mSimpleDateFormat.format(Long.valueOf(data.finish)));
                break;
            case 3:
                mTvPayStatus.setText("待评价");
                mTvPayTime.setText(mSimpleDateFormat.format(Long.valueOf(data.payTime)));
                mTvFinishTime.setText(mSimpleDateFormat.format(Long.valueOf(data.finish)));
                break;
            case 4:
                mTvPayStatus.setText("已取消");
                mLlPayTime.setVisibility(View.GONE);
                mLlFinishTime.setVisibility(View.GONE);
                break;
        }
        // The creation time is formatted for every status, so createdDate must hold milliseconds
        // whatever the order state.
        mTvOrderTime.setText(mSimpleDateFormat.format(Long.valueOf(data.createdDate)));
        mTvTotalPrice.setText("￥" + data.realPayment);
        mTvName.setText(data.nickname);
        // An empty or null class time hides its row; the text is set afterwards either way.
        if (TextUtils.isEmpty(data.classTime)) {
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTime.setVisibility(View.VISIBLE);
        }
        mTvTime.setText(data.classTime);
        if (TextUtils.isEmpty(data.storeName)) {
            mTvShopName.setVisibility(View.GONE);
        } else {
            mTvShopName.setVisibility(View.VISIBLE);
        }
        mTvShopName.setText(data.storeName);
        // The parts are joined with no separator, and a null part appears as the text null because
        // Java string concatenation writes it that way.
        mTvShopAddress.setText(data.province + data.city + data.zone + data.storeAddrDetail);

        // buyCount is a string here: when it is null or empty the class-count line is hidden,
        // otherwise it gets the label prefix, so 5 shows the label followed by 5.
        if (TextUtils.isEmpty(data.buyCount)) {
            mTvClassCount.setVisibility(View.GONE);
        } else {
            mTvClassCount.setText("上课次数：" + data.buyCount);
        }

        // Glide.with(this) ties the load to this activity's lifecycle. The options of this load
        // give full disk caching, a placeholder while loading, and center crop.
        Glide.with(this)
                .load(data.imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.img_default)
                        .transform(new CenterCrop()))
                .into(mIvAvatar);
        mTvTitle.setText(data.className);
        mTvPrice.setText("￥" + data.price);
        // The same buyCount is reused as the quantity, prefixed with x: a count of 3 shows x3, and
        // an empty count shows just x.
        mTvGoodsCount.setText("x" + data.buyCount);
        mTvOrderCode.setText(data.orderNo);

    }

}
