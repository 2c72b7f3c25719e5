/*
 * Shows a two-pane training guide. The left list holds categories, loaded page by page with
 * pull-to-refresh and load-more. The right list holds the trainings of the selected category. A
 * refresh resets page to 1 and replaces the left list, and a load-more appends to it; after
 * either, the right list is refetched for the stored selection if that row still exists. Tapping a
 * left row stores its index and reloads the right list, and tapping a right row opens
 * GuideMessageActivity in action mode with that training's id and name.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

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
import cn.ralvefen.zhihuijianshenfang.main.adapter.GuideAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.ApparatusAndActionBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.gymSecondListBean;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.GuideLiftAdapter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 动作训练指导
 */
public class ActionTrainingActivity extends BaseActivity {

    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.recycler_view_lift)
    RecyclerView mRecyclerViewLift;
    /**
     * Adapter for the right-hand list; its rows come only from setList.
     */
    private GuideAdapter mAdapter;
    /**
     * Next page number for getActionGuide. It is set to 1 inside onRefresh and advanced only when
     * a page comes back non-empty, so after an empty load-more the next attempt asks for the same
     * page again.
     */
    private int page;
    /**
     * Adapter for the left-hand category list, filled and extended by getData.
     */
    private GuideLiftAdapter mLiftAdapter;
    /**
     * Index of the selected left row. It starts at 0, so the first category's trainings load after
     * the first successful page.
     */
    private int mMPosition;

    @Override
    protected int getLayoutID() {
        return R.layout.action_training;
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


    private void initRecyclerView() {
        mRecyclerViewLift.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mLiftAdapter = new GuideLiftAdapter();
        mRecyclerViewLift.setAdapter(mLiftAdapter);
        mLiftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The index is stored before calling setList because setList reads this field, not
                // its argument.
                mMPosition = position;
                mLiftAdapter.setPosition(position);

                setList(position);
            }
        });

        mAdapter = new GuideAdapter(this);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The clicked row supplies the id and name that the detail screen is opened with.
                gymSecondListBean.PageBean.ListBean item = mAdapter.getItem(position);
                startActivity(GuideMessageActivity.newIntent(ActionTrainingActivity.this, GuideMessageActivity.TYPE_ACTION, item.activityTrainId, item.trainName));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        //设置颜色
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
        // The first load goes through onRefresh, which is also where page first gets its value of
        // 1.
        mRefresh.startRefresh();
    }

    private void getData() {
        // Left-list pages are requested 10 items at a time.
        MainHttp.get().getActionGuide(page, 10, new Bean01Callback<ApparatusAndActionBean>() {
            @Override
            public void onSuccess(ApparatusAndActionBean apparatusGuideBean) {
                if (page == 1) {
                    // Page 1 replaces the left list outright, even when the response list is empty
                    // or null.
                    mLiftAdapter.setNewData(apparatusGuideBean.page.list);
                    if (apparatusGuideBean.page.list != null && apparatusGuideBean.page.list.size() != 0) {
                        page++;
                    }
                    // Both indicators are closed here because a refresh may overlap a load-more
                    // still in progress.
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    // An empty later page keeps the current rows and only shows a "no more data"
                    // toast, and page is left unchanged.
                    if (apparatusGuideBean.page.list == null || apparatusGuideBean.page.list.size() == 0) {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    } else {
                        mLiftAdapter.appendData(apparatusGuideBean.page.list);
                        page++;
                    }
                    mRefresh.finishLoadmore();
                }
                // For example, with 10 categories loaded and mMPosition 3, the right list is
                // refetched for category 3. With an empty first page getItemCount is 0, so nothing
                // is fetched and the right list keeps its old rows.
                if (mMPosition < mLiftAdapter.getItemCount()) {
                    setList(mMPosition);
                }

            }

            @Override
            public void onFailure(String message, Throwable tr) {
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
                showOneToast(message);
            }
        });
    }

    public void setList(int MPosition) {
        // The category id comes from the stored mMPosition. Both current callers make it equal to
        // the argument.
        int atId = mLiftAdapter.getItem(mMPosition).atId;
        // The right list always asks for the first 20 trainings of the category and is never
        // paged.
        MainHttp.get().trainSecondList(atId, 1, 20, new Bean01Callback<gymSecondListBean>() {
            @Override
            public void onSuccess(gymSecondListBean gymSecondListBean) {
                List<gymSecondListBean.PageBean.ListBean> list = gymSecondListBean.page.list;
                mAdapter.setNewData(list);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure the right list is emptied, so it does not keep showing trainings from
                // the previously selected category.
                mAdapter.setNewData(new ArrayList<gymSecondListBean.PageBean.ListBean>());
                showOneToast(message);
            }
        });
    }
}
