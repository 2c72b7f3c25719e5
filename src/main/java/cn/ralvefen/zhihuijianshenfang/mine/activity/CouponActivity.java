/*
 * Lists the user's coupons in a pull-to-refresh list and, when opened for selection, sends a
 * chosen coupon back to the caller. newIntent stores the selection flag, and resolveIntent reads
 * it back and shows the no-coupon button only in that mode. initRecyclerView sets up the adapter
 * before initRefresh starts the first refresh, and every refresh goes through initData, which
 * swaps in the server's list. Results return through setResult under RESULT_BEAN, holding either
 * the tapped coupon or null from the no-coupon button.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.bean.CouponBean;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.CouponAdapter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class CouponActivity extends BaseActivity {
    /**
     * True only when the caller asked to pick a coupon, and it controls both the no-coupon button
     * and whether a tap selects an item.
     */
    private boolean isSelectCoupon;
    private static final String EXTRA_BOOLEAN = "extra_boolean";
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.nouse)
    TextView mNouse;
    private int page;
    private CouponAdapter mAdapter;
    /**
     * Extra key the caller reads from the result intent to get the chosen coupon, which may be
     * null.
     */
    public static final String RESULT_BEAN = "result_bean";

    public static Intent newIntent(Context context, boolean isSelectCoupon) {
        Intent mIntent = new Intent(context, CouponActivity.class);
        mIntent.putExtra(EXTRA_BOOLEAN, isSelectCoupon);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initTitleBar();
        initRecyclerView();
        // This stays null, so choosing the no-coupon option returns RESULT_OK with a null coupon
        // extra.
        CouponBean.DataBean dataBean = null;
        mNouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra(RESULT_BEAN, dataBean);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
    }

    private void resolveIntent() {
        // Without the extra this defaults to false, so the screen only lists coupons and never
        // returns one.
        isSelectCoupon = getIntent().getBooleanExtra(EXTRA_BOOLEAN, false);
        if (isSelectCoupon) {
            mNouse.setVisibility(View.VISIBLE);
        } else {
            mNouse.setVisibility(View.GONE);
        }
    }


    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    private void initData() {
        MainHttp.get().getCouponList("", new Bean01Callback<CouponBean>() {
            @Override
            public void onSuccess(CouponBean couponBean) {
                // A missing or empty list keeps the adapter's earlier items on screen and only
                // stops the refresh header.
                if (couponBean.data == null || couponBean.data.size() == 0) {
                    mRefresh.finishRefreshing();
                    return;
                }
                // A non-empty response replaces the whole adapter contents rather than appending
                // to them.
                mAdapter.setNewData(couponBean.data);
                mRefresh.finishRefreshing();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                mRefresh.finishRefreshing();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CouponAdapter(this);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                CouponBean.DataBean item = mAdapter.getItem(position);
                // A tap returns a result only in selection mode and only for a coupon whose
                // couponStatus is 0, and every other tap does nothing.
                if (isSelectCoupon && item.couponStatus == 0) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra(RESULT_BEAN, item);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // page is reset to 1 here, but initData does not read it, so each refresh issues
                // the same request.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                initData();
                // The load-more footer closes as soon as the request is sent, not when its
                // callback arrives.
                refreshLayout.finishLoadmore();
            }
        });
        // This fires onRefresh, which does the first load, so onCreate makes no separate request.
        mRefresh.startRefresh();
    }
}
