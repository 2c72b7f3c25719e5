/*
 * Shows a payment-success screen whose detail link opens ClassOrderDetailActivity for the order
 * number and type passed in by newIntent.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.ClassOrderDetailActivity;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    /**
     * Type from the launch intent, -1 if absent; it is passed on unchanged to the order detail
     * screen.
     */
    private int mType;
    /**
     * Order number from the launch intent, null if absent; it is passed on unchanged to the order
     * detail screen.
     */
    private String mOrderNo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        getIntentData();

    }

    /**
     * The keys must match the ones newIntent writes.
     */
    private void getIntentData() {
        mType = getIntent().getIntExtra("type", -1);
        mOrderNo = getIntent().getStringExtra("orderNo");
    }

    public static Intent newIntent(Context context, int type, String orderNo) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderNo", orderNo);
        return intent;
    }
    @OnClick(R.id.tv_detail)
    public void onClick() {
        // Opens the order detail with the order number and type read in onCreate.
        Intent intent = ClassOrderDetailActivity.getIntent(this, mOrderNo, mType);
        startActivity(intent);
    }
}
