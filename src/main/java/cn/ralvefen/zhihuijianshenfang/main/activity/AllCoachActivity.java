/*
 * Lists coaches in a pull-to-refresh RecyclerView with paging. A refresh resets the page to 1,
 * while a load-more keeps the current page. Both call getAllData, which asks ShopHttp for pagesize
 * entries and hands the result to getData. getData either replaces or appends the adapter's list,
 * and advances the page only when entries came back. The id from the intent is sent with every
 * request and passed on to CoachDetailActivity when a coach is tapped.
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
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.adapter.AllCoachListAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.AllCoachBean;
import cn.ralvefen.zhihuijianshenfang.shop.ShopHttp;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有教练
 */
public class AllCoachActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    private AllCoachListAdapter mAllCoachListAdapter;
    /**
     * Next page to request. It starts at 0, but the automatic refresh in initRefresh sets it to 1
     * before the first request.
     */
    private int page;//页数
    private int pagesize = 20;//每页显示条数
    private List<AllCoachBean.PageBean.ListBean> mData;
    /**
     * Id from the "id" extra, -1 when absent. It is passed unchanged to the coach request and to
     * the detail screen.
     */
    private int mId;
    private Context mContext;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_all_coach;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initTitleBar();
        initRcycler();
    }

    private void initTitleBar() {
        mId = getIntent().getIntExtra("id", -1);
        mTitleBar.leftExit(this);
    }

    private void getAllData() {
        mData = new ArrayList<>();
        ShopHttp.get().allCoach(mId, page, pagesize, new Bean01Callback<AllCoachBean>() {
            @Override
            public void onSuccess(AllCoachBean allcoachBean) {
                // The response list replaces the empty placeholder set at the start of getAllData;
                // getData then reads it through mData.
                mData = allcoachBean.page.list;
                getData();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                // Both indicators are finished because the failed request may have come from
                // either a refresh or a load-more.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    private void initRcycler() {
        //设置纵向布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(layoutManager);

        mAllCoachListAdapter = new AllCoachListAdapter(getApplicationContext());
        RecyclerViewUtil.addSpaceByRes(mRecycler, layoutManager, R.dimen.normal_20dp);
        mRecycler.setAdapter(mAllCoachListAdapter);
        mAllCoachListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Opens the tapped coach's detail screen and passes along the same mId that the
                // list request used.
                Intent intent = CoachDetailActivity.getIntent(mContext, mAllCoachListAdapter.getItem(position).coachId, mId);
                startActivity(intent);
            }
        });
        EmptyRecyclerView.bind(mRecycler, mEmptyView);
        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.color_EF611E);
        mRefreshLayout.setHeaderView(headerView);
        //设置渐变
        mRefreshLayout.setFloatRefresh(true);
        //禁止越界
        mRefreshLayout.setEnableOverScroll(false);
        //开启加载功能
        mRefreshLayout.setEnableLoadmore(true);

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 1 makes getData replace the list instead of appending to it.
                page = 1;
                getAllData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Requests the current page, which getData has already advanced past the last page
                // loaded.
                getAllData();
            }
        });
        //自动刷新一次
        mRefreshLayout.startRefresh();
    }

    private void getData() {
        // Example: a refresh sets page to 1, 20 coaches arrive, the list is replaced and page
        // becomes 2. A load-more then fetches page 2, appends it and moves to 3. An empty page 3
        // shows the no-more-data toast and leaves page at 3, so a later load-more asks for page 3
        // again.
        if (page == 1) {
            mAllCoachListAdapter.setNewData(mData);
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            // If the first page comes back empty, page stays 1. A following load-more then
            // requests page 1 again and takes this replacing branch.
            if (mData != null && mData.size() != 0) {
                page++;
            }
        } else {
            mAllCoachListAdapter.appendData(mData);
            mRefreshLayout.finishLoadmore();
            if (mData == null || mData.size() == 0) {
                showOneToast(R.string.meiyougengduoshuju);
            } else {
                page++;
            }
        }
    }
}
