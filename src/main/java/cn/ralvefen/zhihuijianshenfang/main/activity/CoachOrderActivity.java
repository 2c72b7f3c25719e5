/*
 * Lists the orders for one id passed in through newIntent, ten per page, in a pull-to-refresh list
 * whose items open an order detail screen. Refresh resets the page counter to 1 and load-more
 * reuses it, and both go through getData, which replaces or appends adapter data and closes the
 * refresh indicators. The first refresh starts automatically once the list has been set up.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.CoachOrderAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachOrderBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class CoachOrderActivity extends BaseActivity {

    /**
     * Extra key shared by newIntent and resolveIntent; both must use it for the id to arrive.
     */
    private static final String EXTRA_ID = "extra_id";
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;

    private CoachOrderAdapter mAdapter;
    /**
     * Stays 0 until the first onRefresh sets it to 1, which happens right after setup through
     * startRefresh.
     */
    private int page;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;

    private int mId;

    public static Intent newIntent(Context context, int id) {
        Intent mIntent = new Intent(context, CoachOrderActivity.class);
        mIntent.putExtra(EXTRA_ID, id);
        return mIntent;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_coach_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initTitleBar();
        initRecyclerView();
    }

    /**
     * A missing extra reads as -1 and crashes the screen on purpose, so it must be started through
     * newIntent, and -1 can never be a usable id.
     */
    private void resolveIntent() {
        mId = getIntent().getIntExtra(EXTRA_ID, -1);
        if (mId == -1)
            throw new RuntimeException("请使用newIntent跳转CoachOrderActivity");
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new CoachOrderAdapter(this);

        mRecyclerView.setAdapter(mAdapter);

        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        initRefresh();

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                CoachOrderBean.DataBean.ListBean item = mAdapter.getItem(position);
                // The item's order id is passed on as a String, for example 42 becomes "42".
                startActivity(CoachOrderDetailActivity.newIntent(CoachOrderActivity.this,String.valueOf(item.privateClassOrderId)));
            }
        });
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
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        // Triggers onRefresh right away, so the first page loads without user input.
        mRefresh.startRefresh();
    }

    private void getData() {
        // Requests a fixed page size of 10 for the current page.
        MainHttp.get().coachOrderList(mId, page, 10, new Bean01Callback<CoachOrderBean>() {
            @Override
            public void onSuccess(CoachOrderBean coachOrderBean) {

                if (page == 1) {
                    mAdapter.setNewData(coachOrderBean.data.list);
                    // The page advances only after a non-empty first page, so an empty result
                    // leaves the next request at page 1.
                    if (!(coachOrderBean.data.list == null || coachOrderBean.data.list.size() == 0)) {
                        page++;
                    }
                    mRefresh.finishRefreshing();
                    // A load-more while page is still 1 also lands here, so close the footer too.
                    mRefresh.finishLoadmore();
                } else {
                    if (!(coachOrderBean.data.list == null || coachOrderBean.data.list.size() == 0)) {
                        mAdapter.appendData(coachOrderBean.data.list);
                        page++;
                    } else {
                        // An empty later page keeps page where it is and only shows a "no more
                        // data" toast.
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // The server message is shown as a toast before both indicators are closed.
                showOneToast(message);
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }
}
