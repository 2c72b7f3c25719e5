/*
 * Shows one news category as a banner above a paged, pull-to-refresh list whose rows open a web
 * details screen. The category number read from the arguments is sent with both the banner request
 * and every list request. The list runs on shared state: page holds the next page to fetch, and
 * mLoadingMore records which gesture started the pending request so the matching indicator is
 * closed. A refresh resets page to 1 and replaces the list, while a load-more appends to it.
 */
package cn.ralvefen.zhihuijianshenfang.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.activity.WebDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.main.adapter.AdvisoryTypeAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.SLiveBannerBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.SLiveBean;
import cn.ralvefen.zhihuijianshenfang.utils.GlideImageLoad;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.youth.banner.Banner;

/**
 * 资讯分类
 */
public class AdvisoryTypeFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;

    /**
     * Category read from the "type" argument, or -1 when the argument is absent; sent unchanged
     * with both the banner and the list requests.
     */
    private int mType;
    private AdvisoryTypeAdapter mAdapter;
    /**
     * Next page number to request; each refresh sets it back to 1, and it only goes up by one
     * after a page comes back with rows.
     */
    private int page;
    /**
     * True while the pending request was started by load-more rather than by refresh.
     */
    private boolean mLoadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advisory_type;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();

        initBannaer();

        initRecyclerView();
    }

    private void initData() {
        mType = getArguments().getInt("type", -1);
    }

    private void initBannaer() {
        // Loaded once, when the view is created; on failure nothing is done, so the banner is
        // never given images or started.
        MainHttp.get().getSLiveBanner(mType, new Bean01Callback<SLiveBannerBean>() {
            @Override
            public void onSuccess(SLiveBannerBean sLiveBannerBean) {
                mBanner.setImageLoader(new GlideImageLoad());
                mBanner.setImages(sLiveBannerBean.data.infImgUrl);
                mBanner.start();
            }

            @Override
            public void onFailure(String message, Throwable tr) {

            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new AdvisoryTypeAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        initRefresh();

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Looks up the tapped row by adapter position and passes its id and image URL,
                // with the fixed value 2, to the details screen.
                SLiveBean.PageBean.ListBean item = mAdapter.getItem(position);
                startActivity(WebDetailsActivity.getNewIntent(getActivity(),item.informationId,2,item.infImgUrl));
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
                // Cleared before the request so that the response closes the refresh header rather
                // than the load-more footer.
                mLoadingMore = false;
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is left as it is, so load-more asks for whatever page the last successful
                // response set up.
                mLoadingMore = true;
                getData();
            }
        });

        // Called only after the listener is registered, so the first load goes through the same
        // onRefresh path as a user pull.
        mRefresh.startRefresh();
    }

    private void getData() {
        MainHttp.get().getSliveList(page, 10, mType, new Bean01Callback<SLiveBean>() {
            @Override
            public void onSuccess(SLiveBean sLiveBean) {
                // Page 1 always replaces the list, even when it is empty; for example ten rows set
                // page to 2, while an empty page leaves it at 1.
                if (page == 1) {
                    mAdapter.setNewData(sLiveBean.page.list);

                    if (sLiveBean.page.list!=null&&sLiveBean.page.list.size()!=0) {
                        page++;
                    } 

                    // Reached from load-more when page 1 came back empty, so a later load-more
                    // asks for page 1 again and must close the footer.
                    if (mLoadingMore) {
                        mRefresh.finishLoadmore();
                    } else {
                        mRefresh.finishRefreshing();
                    }
                }else {

                    // Later pages are appended; for example if page 2 returns three rows, page
                    // becomes 3, and an empty reply shows the no-more-data toast and keeps page as
                    // it is.
                    if (sLiveBean.page.list!=null&&sLiveBean.page.list.size()!=0) {
                        mAdapter.appendData(sLiveBean.page.list);
                        page++;
                    }else {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    }

                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // This test closes the same indicator that onSuccess would.
                if (!mLoadingMore) {
                    mRefresh.finishRefreshing();
                } else {
                    mRefresh.finishLoadmore();
                }
            }
        });
    }

}
