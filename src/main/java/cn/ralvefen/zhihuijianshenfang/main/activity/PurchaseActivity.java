/*
 * Lists purchasable cards and sends the user to the card bag for the chosen one. onCreate sets up
 * the title bar and then the list, and setting up the list ends by starting a refresh. Each
 * refresh fetches the card list from MainHttp and replaces the adapter's data. Pulling down is the
 * only way to reload, because load-more is turned off.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.PurchaseAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.CardBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * 购买卡项
 */
public class PurchaseActivity extends BaseActivity {

    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    private PurchaseAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_purchase;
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

    /**
     * Configures the pull header and triggers the first load. It runs only after the adapter
     * exists, because the refresh listener ends in getData, which writes to mAdapter.
     */
    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        // getCardList takes no page, so the whole list comes in one response and no load-more
        // handler is needed.
        mRefresh.setEnableLoadmore(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        // Starting the refresh in code fires onRefresh, which makes the first request without the
        // user pulling.
        mRefresh.startRefresh();
    }

    private void initRecyclerView() {
        mAdapter = new PurchaseAdapter(this);
        mAdapter.setCallBack(new PurchaseAdapter.CallBack() {
            @Override
            public void callBack(int cardId) {
                // The chosen card id goes to CardBagActivity, and finishing means Back from there
                // skips this list.
                startActivity(CardBagActivity.newIntent(PurchaseActivity.this, cardId));
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
    }

    private void getData() {
        MainHttp.get().getCardList(new Bean01Callback<CardBean>() {
            @Override
            public void onSuccess(CardBean cardBean) {
                // The spinner stops on both outcomes. On failure the previously shown list stays
                // as it was.
                mRefresh.finishRefreshing();
                // setNewData replaces the items rather than appending, so repeated refreshes never
                // duplicate cards.
                mAdapter.setNewData(cardBean.data);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                mRefresh.finishRefreshing();
            }
        });
    }
}
