/*
 * Lists the user's team classes in pages of 20 inside a pull-to-refresh layout. onViewCreated sets
 * up the list, adapter, empty view and refresh header. Each onResume starts a refresh, whose
 * listener resets page to 1 and calls getData, while load-more calls getData with page as it
 * stands. The shared page field decides whether a reply replaces or extends the adapter's rows,
 * and it advances only when rows are accepted.
 */
package cn.ralvefen.zhihuijianshenfang.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.GroupAdapter;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyTeamClassBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * 个人团体课碎片：课程中心的团体课页，与私教页 CoachFragment 同一布局
 */
public class GroupFragment extends BaseFragment {
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.rv_my_equipment)
    RecyclerView mRvMyEquipment;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    /**
     * Next page to request. It starts at 0 and only a refresh sets it to 1, so the first request
     * has to go through the refresh listener; with page 0 a reply would take the append branch.
     */
    private int page;
    private GroupAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coash;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting a refresh on every resume runs the listener's onRefresh, which reloads from
        // page 1.
        mRefresh.startRefresh();
    }

    /**
     * 获取我的团体课列表
     */
    private void getData() {
        // The page size is fixed at 20 rows.
        MineHttp.get().queryMyTeamClass(page, 20, new Bean01Callback<MyTeamClassBean>() {
            @Override
            public void onSuccess(MyTeamClassBean myTeamClassBean) {
                // Page 1 replaces the list and advances page; a later empty page is not appended
                // and page stays, so the next load-more asks for it again.
                if (page == 1) {
                    mAdapter.setNewData(myTeamClassBean.data.list);
                    page++;
                    // Both indicators are stopped because a page-1 reply can answer either a
                    // refresh or a load-more sent while page was still 1, for example after a
                    // failed first request.
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    // A null list is treated the same as an empty one.
                    if (myTeamClassBean.data.list == null || myTeamClassBean.data.list.size() == 0) {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    } else {
                        mAdapter.appendData(myTeamClassBean.data.list);
                        page++;
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // page is left as it was, so a retried refresh or load-more asks for the same page
                // again.
                showToast(message);
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }

    private void initRecyclerView() {
        mRvMyEquipment.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is created before initRefresh installs the listener, because getData's
        // callbacks write into mAdapter.
        mAdapter = new GroupAdapter();
        mRvMyEquipment.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRvMyEquipment, mEmptyView);
        initRefresh();
    }

    /**
     * 初始化刷新头
     */
    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 1 makes the next reply replace the rows instead of appending to
                // them.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // No reset here: the request uses page as the last accepted reply left it, e.g. 3
                // after pages 1 and 2 arrived.
                getData();
            }
        });
    }
}
