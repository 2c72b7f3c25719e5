/*
 * Loads one order's details by order number and type and fills the order screen with them.
 * onCreate reads the extras before initData starts the request. On success, setViewData writes the
 * fields and then calls initView, which adjusts visibility from the type and the status text just
 * written. On failure, the screen only shows the server message.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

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
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyClassOrderDetail;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class ClassOrderDetailActivity extends BaseActivity {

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
    private Context mContext;
    /**
     * Order kind sent to the detail query. Type 1 hides the class count and type 2 shows the "x"
     * count; a missing extra defaults to 1.
     */
    private int mType;
    private String mOrderNo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_class_order_detail;
    }

    /**
     * Taking parameters makes this an overload of Activity.getIntent(), not a replacement, so
     * dissolveIntent still gets the launch intent.
     */
    public static Intent getIntent(Context context, String orderNo, int type) {
        Intent intent = new Intent(context, ClassOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("type", type);
        return intent;
    }

    private void dissolveIntent() {
        mOrderNo = getIntent().getStringExtra("orderNo");
        mType = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mTitleBar.leftExit(this);
        dissolveIntent();
        initData();

    }

    /**
     * Needs dissolveIntent to have run first, because the query uses mOrderNo and mType.
     */
    private void initData() {
        MineHttp.get().queryMyOrderDetail(mOrderNo, mType, new Bean01Callback<MyClassOrderDetail>() {
            @Override
            public void onSuccess(MyClassOrderDetail myClassOrderDetail) {
                setViewData(myClassOrderDetail);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });

    }

    private void setViewData(MyClassOrderDetail myClassOrderDetail) {
        MyClassOrderDetail.DataBean data = myClassOrderDetail.data;

        // A status code outside 0–3 leaves the label with the text from the layout.
        switch (data.status) {
            case 0:
                mTvPayStatus.setText("待付款");
                break;
            case 1:
                mTvPayStatus.setText("已支付");
                break;
            case 2:
                mTvPayStatus.setText("已取消");
                break;
            case 3:
                mTvPayStatus.setText("已评论");
                break;
        }
        mTvTotalPrice.setText("￥" + data.realPayment);
        mTvName.setText(data.coachName);
        // Each optional line is hidden when its value is null or empty and shown otherwise; its
        // text is set in both cases.
        if (TextUtils.isEmpty(data.classTime)) {
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTime.setVisibility(View.VISIBLE);
        }
        mTvTime.setText(data.classTime);
        if (TextUtils.isEmpty(data.classRoom)) {
            mTvShopName.setVisibility(View.GONE);
        } else {
            mTvShopName.setVisibility(View.VISIBLE);
        }
        mTvShopName.setText(data.classRoom);
        if (TextUtils.isEmpty(data.classAddress)) {
            mTvShopAddress.setVisibility(View.GONE);
        } else {
            mTvShopAddress.setVisibility(View.VISIBLE);
        }
        mTvShopAddress.setText(data.classAddress);
        // The else branch sets the text without forcing visibility, so the view keeps the
        // visibility from the layout. For type 1, initView later makes it INVISIBLE anyway.
        if (TextUtils.isEmpty(data.buyCount)) {
            mTvClassCount.setVisibility(View.GONE);
        } else {
            mTvClassCount.setText("上课次数：" + data.buyCount);
        }

        // These options apply only to this load. The placeholder shows until the image arrives or
        // when the URL fails.
        Glide.with(mContext)
                .load(data.firstImgUrl).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.image_default)
                        .transform(new CenterCrop()))
                .into(mIvAvatar);

        mTvTitle.setText(data.className);
        mTvPrice.setText("￥" + data.classPrice);
        // Only type 2 orders show the purchase count beside the price; for other types the view
        // keeps the text from the layout.
        if (mType == 2) {
            mTvGoodsCount.setText("x" + data.buyCount);
        }
        mTvOrderCode.setText(data.orderNo);
        mTvOrderTime.setText(data.createdDate);
        mTvPayTime.setText(data.payTime);
        mTvFinishTime.setText(data.finish);
        // Must run after the status text is set, because initView reads that text back.
        initView();
    }

    private void initView() {
        if (mType == 1) {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            mTvClassCount.setVisibility(View.INVISIBLE);
        }
        // Compares the displayed label, so only status 0 hides the payment and completion rows.
        // These rows are never made visible here.
        if ("待付款".equals(mTvPayStatus.getText().toString())) {
            mLlPayTime.setVisibility(View.GONE);
            mLlFinishTime.setVisibility(View.GONE);
        }
    }
}
