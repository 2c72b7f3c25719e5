/*
 * Shows a shop home screen with a banner carousel, a five-column grid of shop categories and a
 * two-column paged grid of goods, each filled by its own MainHttp request. onCreate wires the
 * title bar, requests the banners, sets up both grids and the pull-to-refresh layout, then
 * requests the categories. The refresh layout drives goods loading: a pull-down resets page to 1
 * so getData replaces the list, and a load-more appends the next page. Taps on banners, categories
 * and goods open other activities with ids taken from the loaded data.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import cn.ralvefen.zhihuijianshenfang.main.adapter.SShopAdapter;
import cn.ralvefen.zhihuijianshenfang.main.adapter.SsFunctionAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.BannerBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopChildGoodsBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopTypeBean;
import cn.ralvefen.zhihuijianshenfang.utils.BannerViewHolder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class SshopActivity extends BaseActivity {
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner)
    MZBannerView mBanner;
    @BindView(R.id.shop_recycler_view)
    RecyclerView mShopRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    private SsFunctionAdapter adapter;

    /**
     * Next goods page to request; it holds 0 until onRefresh sets it to 1, and it advances only
     * after a successful response that brought a list.
     */
    private int page;
    private SShopAdapter mMainShopAdapter;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_s_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();

        initBanner();

        initRecyclerView();

        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with pause in onPause so the carousel does not keep cycling while the screen is
        // hidden.
        mBanner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.pause();
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ShopCarActivity.class);
            }
        });
    }

    private void initBanner() {
        mBanner.setIndicatorRes(R.drawable.indicator_banner_unselect, R.drawable.indicator_banner_select);
        MainHttp.get().getShopBanner(2, new Bean01Callback<BannerBean>() {
            @Override
            public void onSuccess(final BannerBean bannerBean) {
                // A missing or empty banner list leaves the carousel without pages and does not
                // start it.
                if (bannerBean.data == null || bannerBean.data.size() == 0) {
                    return;
                }
                // Image URLs are collected in server order, so a carousel position is also the
                // index into bannerBean.data used by the click handler below.
                List<String> mImgList = new ArrayList<>();
                for (BannerBean.DataBean bean : bannerBean.data) {
                    mImgList.add(bean.advMainImg);
                }
                mBanner.setPages(mImgList, new MZHolderCreator<BannerViewHolder>() {

                    @Override
                    public BannerViewHolder createViewHolder() {
                        BannerViewHolder bannerViewHolder = new BannerViewHolder(getActivity());
                        bannerViewHolder.setOnViewClickListener(new BannerViewHolder.OnViewClickListener() {
                            @Override
                            public void onClick(int position) {
                                // A banner with no goodsId opens a web detail page by its advId; a
                                // banner with a goodsId opens that goods detail screen instead.
                                if (TextUtils.isEmpty(bannerBean.data.get(position).goodsId)) {
                                    startActivity(WebDetailsActivity.getNewIntent(getActivity(), bannerBean.data.get(position).advId, 1, ""));
                                } else {
                                    startActivity(SshopTypeMessageActivity.newIntent(SshopActivity.this, bannerBean.data.get(position).goodsId));
                                }

                            }
                        });
                        return bannerViewHolder;
                    }
                });
                // Started here as well because onResume may already have run before any pages
                // existed.
                mBanner.start();
            }

            @Override
            public void onFailure(String msg, Throwable e) {

            }
        });
    }

    private void initRecyclerView() {
        adapter = new SsFunctionAdapter(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The clicked category item is handed whole to the category screen.
                ShopTypeBean.DataBean item = adapter.getItem(position);
                startActivity(SshopTypeActivity.newIntent(SshopActivity.this, item));
            }
        });
        // Nested scrolling is turned off on both grids so they move with the surrounding scroll
        // container rather than scrolling on their own.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        mMainShopAdapter = new SShopAdapter(getActivity());
        mMainShopAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                ShopChildGoodsBean.DataBean.ListBean item = mMainShopAdapter.getItem(position);
                startActivity(SshopTypeMessageActivity.newIntent(SshopActivity.this, item.goodsId));
            }

        });
        mShopRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mShopRecyclerView.setAdapter(mMainShopAdapter);
        mShopRecyclerView.setNestedScrollingEnabled(false);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        // Set up last because startRefresh leads to getData, which needs mMainShopAdapter to exist
        // already.
        initRefresh();
    }

    private void initData() {
        MainHttp.get().getShopType(new Bean01Callback<ShopTypeBean>() {
            @Override
            public void onSuccess(ShopTypeBean shopTypeBean) {
                // Replaces the category grid contents; on failure the grid keeps whatever it had,
                // empty on first load.
                adapter.setNewData(shopTypeBean.data);
            }

            @Override
            public void onFailure(String msg, Throwable e) {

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
                // A pull-down always restarts from the first page, so its result replaces the list
                // instead of appending.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Uses the page left by the last success; after page 1 has loaded, page is 2 and
                // that page is requested.
                getData();
            }
        });
        mRefresh.startRefresh();
    }

    private void getData() {
        // Ten goods are requested per page.
        MainHttp.get().getNewGoods(page, 10, new Bean01Callback<ShopChildGoodsBean>() {
            @Override
            public void onSuccess(ShopChildGoodsBean shopChildGoodsBean) {
                // For example: a refresh sets page to 1, ten items replace the data and page
                // becomes 2; a load-more appends page 2 and page becomes 3; an empty page 3 shows
                // the no-more-data toast and leaves page at 3, so the next load-more asks for page
                // 3 again.
                if (page == 1) {
                    // On the first page a non-null but empty list still replaces the data,
                    // clearing old items, and advances page.
                    if (shopChildGoodsBean.data.list != null) {
                        mMainShopAdapter.setNewData(shopChildGoodsBean.data.list);
                        page++;
                    }
                } else {
                    if (shopChildGoodsBean.data.list != null && shopChildGoodsBean.data.list.size() != 0) {
                        mMainShopAdapter.appendData(shopChildGoodsBean.data.list);
                        page++;
                    } else {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    }
                }


                // Both indicators are finished whatever gesture started the request, so whichever
                // one is showing stops.
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // On failure both indicators are finished, and page is not advanced.
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }

}
