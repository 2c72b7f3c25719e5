/*
 * Shows a payment confirmation screen for one order. Tapping the lock text opens that order's
 * detail screen and closes this one. Callers must start it through getNewIntent, because onCreate
 * reads the order id from the intent and refuses to run without it.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.ShopOrderDetailActivity;

public class PayTrueActivity extends BaseActivity {

    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.lock_tv)
    TextView mLockTv;

    private static final String ORDER_ID = "orderId";
    private String mOrderId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_paytrue;
    }

    /**
     * Packs the order id under ORDER_ID, the same key that onCreate reads back.
     */
    public static Intent getNewIntent(Context context, String orderId) {
        Intent intent = new Intent(context, PayTrueActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        // A null id and an empty id both end here, and the message tells callers to use newIntent.
        if (TextUtils.isEmpty(mOrderId)) {
            throw new RuntimeException("请使用newIntent跳转PayTrueActivity");
        }
    }

    @OnClick(R.id.lock_tv)
    public void onClick() {
        startActivity(ShopOrderDetailActivity.getIntent(getActivity(), mOrderId));
        // Finishing takes this screen off the back stack, so Back from the order detail does not
        // return to it.
        finish();
    }
}
