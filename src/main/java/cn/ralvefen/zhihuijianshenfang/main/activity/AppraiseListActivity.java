/*
 * Shows a paged list of evaluations for the id passed as the "id" extra, with pull-to-refresh and
 * load-more. onCreate reads the id, sets up the list and adapter, then starts a refresh. Both
 * gestures go through getData, which asks MainHttp for the page held in page and either replaces
 * or appends the adapter's data. The page counter is the shared state: refresh resets it to 1 and
 * each non-empty response advances it, so load-more requests the page after the last one that
 * returned items.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import cn.ralvefen.zhihuijianshenfang.main.adapter.AppraiseListAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.AppraiseBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class AppraiseListActivity extends BaseActivity {

    private Context mContext;
    private AppraiseListAdapter mAppraiseListAdapter;
    /**
     * Next page to request, starting at 1; changed only by onRefresh and by non-empty responses.
     */
    private int page = 1;
    /**
     * Is -1 when the intent has no "id" extra; that value is still sent with each request.
     */
    private int mId;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_appraise_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initTitleBar();
        initRecyclerView();

    }

    private void initTitleBar() {
        mId = getIntent().getIntExtra("id", -1);
        mTitleBar.leftExit(this);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        mAppraiseListAdapter = new AppraiseListAdapter(getActivity());
        mRecyclerView.setAdapter(mAppraiseListAdapter);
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
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        // getData is called only from the listener, so this refresh is what loads the first page.
        mRefresh.startRefresh();
    }

    private void getData() {
        MainHttp
                .get()
                .coachEvaList(page, mId, new Bean01Callback<AppraiseBean>() {
                    @Override
                    public void onSuccess(AppraiseBean appraiseBean) {
                        List<AppraiseBean.PageBean.ListBean> list = appraiseBean.page.list;
                        // This branch also runs for a load-more after an empty first page, which
                        // is why it stops both indicators.
                        if (page == 1) {
                            mAppraiseListAdapter.setNewData(list);
                            if (list != null && list.size() != 0) {
                                // Example: a refresh returning 10 items sets page to 2, and a
                                // load-more with items sets it to 3. An empty load-more then shows
                                // the no-more-data toast and leaves page at 3 for the next try.
                                page++;
                            }
                            mRefresh.finishRefreshing();
                            mRefresh.finishLoadmore();
                        } else {
                            if (list != null && list.size() != 0) {
                                mAppraiseListAdapter.appendData(list);
                                page++;
                            } else {
                                showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                            }
                            mRefresh.finishLoadmore();
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable e) {
                        // Failure leaves page unchanged, so the next pull asks for the same page
                        // again; both indicators are stopped because either gesture may be
                        // pending.
                        mRefresh.finishRefreshing();
                        mRefresh.finishLoadmore();
                    }
                });
    }
}
