/*
 * Shows the user's coupons as a paged list with pull-to-refresh and load-more, in a selection mode
 * chosen by the launching Intent. onCreate reads the mode, sets up the title bar and list, and
 * initRefresh ends by starting a refresh. Every refresh and load-more then goes through initData,
 * which asks MainHttp for 20 coupons of the current page. The page field is shared by the refresh
 * listener and the response handler, and it advances only after a page-1 success or a non-empty
 * later page.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.MyCouponAdapter;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyCouponBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * @描述 我的优惠券列表
 */
public class MyCouponActivity extends BaseActivity {

    /**
     * Key under which newIntent stores the selection flag and resolveIntent reads it back.
     */
    private static final String EXTRA_BOOLEAN = "extra_boolean";
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.nouse)
    TextView mNouse;

    /**
     * Next page to request; it is 0 until the first refresh sets it to 1. Example: a refresh loads
     * page 1 and moves it to 2, and each non-empty load-more moves it one further. An empty or
     * failed load-more leaves it unchanged, so the same page is asked for again.
     */
    private int page;
    private MyCouponAdapter mAdapter;
    private boolean isSelectCoupon;

    public static Intent newIntent(Context context, boolean isSelectCoupon) {
        Intent mIntent = new Intent(context, MyCouponActivity.class);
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

        mNouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without setting a result.
                finish();
            }
        });
    }

    private void resolveIntent() {
        // A missing extra counts as false, so the mNouse view stays hidden.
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
        MainHttp.get().queryMyCoupon(page, 20, new Bean01Callback<MyCouponBean>() {
            @Override
            public void onSuccess(MyCouponBean myCouponBean) {
                // The first page replaces the adapter content even when the list is empty. Both
                // indicators are stopped because either gesture can lead here: after a failed
                // page-1 request, page is still 1 when load-more fires.
                if (page == 1) {
                    mAdapter.setNewData(myCouponBean.data.list);
                    page++;
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    // Later pages are appended only when non-empty; otherwise a no-more-data toast
                    // is shown and page is kept.
                    if (myCouponBean.data.list != null && myCouponBean.data.list.size() != 0) {
                        mAdapter.appendData(myCouponBean.data.list);
                        page++;
                    } else {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // A failure stops both indicators but keeps page and the shown list as they are.
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MyCouponAdapter(this);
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
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                initData();
            }
        });

        // Triggers onRefresh, which sets page to 1 and makes the first request.
        mRefresh.startRefresh();
    }
}
