/*
 * Lists wallet transactions twenty at a time with pull-to-refresh and load-more. initRecyclerView
 * sets up the list and calls initRefresh, whose startRefresh fires onRefresh; that sets page to 1
 * and calls initData. initData requests that page and stores the returned list in mList before
 * calling getData. getData uses page to replace or append the items. It advances page after a
 * first-page load or a non-empty later page, so page names the next page to fetch.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.WalletDetailAdapter;
import cn.ralvefen.zhihuijianshenfang.mine.bean.WalletDetailBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class WalletDetailActivity extends BaseActivity {


    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;

    /**
     * Next page to request; it starts at 0 as a field default, but onRefresh sets it to 1 before
     * any query.
     */
    private int page;
    /**
     * Latest page returned by the server, written in onSuccess and read by getData right after; it
     * holds one page, not the whole list.
     */
    private List<WalletDetailBean.DataBean.ListBean> mList;
    private WalletDetailAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initRecyclerView();
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    private void initData() {
        // Page size is fixed at 20.
        MineHttp.get().queryMyTradeDetail(page, 20, new Bean01Callback<WalletDetailBean>() {
            @Override
            public void onSuccess(WalletDetailBean walletDetailBean) {

                // mList must be assigned before getData runs, because getData reads it instead of
                // taking a parameter.
                mList = walletDetailBean.data.list;
                getData();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // page is not changed on failure, so the next refresh or load-more asks for the
                // same page again.
                showOneToast(message);
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new WalletDetailAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        initRefresh();


    }

    private void initRefresh() {

        ProgressLayout mProgressLayout = new ProgressLayout(this.getActivity());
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

                // Load-more reuses the current page, which getData already advanced after the last
                // success.
                initData();
            }
        });
        mRefresh.startRefresh();
    }

    private void getData() {
        // The first page replaces the adapter contents and advances page even when it is empty,
        // e.g. page 1 becomes 2.
        if (page == 1) {
            mAdapter.setNewData(mList);
            page++;
            mRefresh.finishRefreshing();
            mRefresh.finishLoadmore();

        } else {
            // An empty later page shows the no-more-data toast and leaves page unchanged, so a
            // further load-more requests that same page again; a non-empty page is appended and
            // moves page on, e.g. from 2 to 3.
            if (mList == null || mList.size() == 0) {
                showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
            } else {
                mAdapter.appendData(mList);
                page++;
            }
            mRefresh.finishLoadmore();
        }


    }
}
