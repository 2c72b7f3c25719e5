/*
 * Lists withdrawal records for the id passed in the launch intent, ten at a time, in a
 * RecyclerView with pull-to-refresh and load-more. onCreate reads the id and sets up the title
 * bar. It then wires the list, the empty view and the refresh layout, ending with startRefresh to
 * fetch the first page. Refresh and load-more both go through getData, which uses the shared page
 * counter and the mRefreshing flag. Together they decide whether results replace or extend the
 * list, and which finish call ends the spinner.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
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
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.WithdrawalRecordAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachWithdrawRecordBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class WithdrawalRecordActivity extends BaseActivity {

    private static final String EXTRA_ID = "extra_id";
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    private int mId;
    private WithdrawalRecordAdapter mAdapter;
    /**
     * The next page to request. It is reset to 1 on refresh and advances only when a request
     * returns records.
     */
    private int page;
    /**
     * True for a pull-to-refresh, false for load-more. getData copies it when the request starts.
     */
    private boolean mRefreshing;

    public static Intent newIntent(Context context,int id) {
        Intent mIntent = new Intent(context, WithdrawalRecordActivity.class);
        mIntent.putExtra(EXTRA_ID,id);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initTitleBar();
        initRecyclerView();
    }

    private void resolveIntent() {
        mId = getIntent().getIntExtra(EXTRA_ID, -1);
        // A missing extra yields -1, which is rejected so the list is never requested for an
        // unknown id.
        if (mId == -1){
            throw new RuntimeException("请使用newIntent跳转WithdrawalRecordActivity");
        }
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mAdapter = new WithdrawalRecordAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // EmptyRecyclerView.bind links mEmptyView to this list, so the empty state follows the
        // adapter's contents.
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout progressLayout = new ProgressLayout(getActivity());
        progressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(progressLayout);
        mRefresh.setFloatRefresh(true);//是否开启悬浮刷新模式
        mRefresh.setEnableOverScroll(false);//是否开启越界回弹功能
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                mRefreshing = true;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                mRefreshing = false;
                getData();
            }
        });
        // The first load goes through onRefresh, so page starts at 1 and the result replaces the
        // list.
        mRefresh.startRefresh();
    }

    private void getData() {
        // Copied into a final local so the callback finishes the right kind of load even if
        // another refresh or load-more changes mRefreshing first.
        final boolean refreshing = mRefreshing;
        // The page size is fixed at 10 records.
        MainHttp.get().coachWithdrawRecord(mId, page, 10, new Bean01Callback<CoachWithdrawRecordBean>() {
            @Override
            public void onSuccess(CoachWithdrawRecordBean bean) {
                // A refresh replaces the list even when empty, so the bound
                // EmptyView can show.
                if (refreshing) {
                    mAdapter.setNewData(bean.data.list);
                    // Example: a refresh that returns 6 records sets page to 2. A following
                    // load-more that returns none shows the no-more-data toast and leaves page at
                    // 2.
                    if (bean.data.list != null && bean.data.list.size() != 0) {
                        page++;
                    }
                    mRefresh.finishRefreshing();
                } else {
                    if (bean.data.list != null && bean.data.list.size() != 0) {
                        mAdapter.appendData(bean.data.list);
                        page++;
                    } else {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                showOneToast(msg);
                // On failure page is not changed, so the next attempt asks for the same page. The
                // matching finish call still stops the spinner.
                if (refreshing) {
                    mRefresh.finishRefreshing();
                } else {
                    mRefresh.finishLoadmore();
                }
            }
        });
    }
}
