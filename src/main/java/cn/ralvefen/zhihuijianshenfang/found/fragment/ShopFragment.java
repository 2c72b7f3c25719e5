/*
 * Shows a vertically scrolling, pull-to-refresh list of store groups, fetched page by page through
 * FoundHttp.queryGroup. Each request sends the "type" string from the fragment arguments and the
 * user's stored longitude and latitude. A refresh sets page to 1 and replaces the adapter's data,
 * while a load-more requests the current page and appends to it. The page number advances only
 * after a non-empty page arrives. The list is refreshed once on creation and again whenever the
 * fragment becomes visible, and tapping a row opens AssociationDetailsActivity with that row's
 * storeGroupId.
 */
package cn.ralvefen.zhihuijianshenfang.found.fragment;

import android.content.Intent;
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
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.activity.AssociationDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.found.adapter.StoresCommunityAdapter;
import cn.ralvefen.zhihuijianshenfang.found.bean.StoresCommunityBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class ShopFragment extends BaseFragment {

    @BindView(R.id.rv_shop)
    RecyclerView mRvShop;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;//刷新布局
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;//空View
    private StoresCommunityAdapter mAdapter;
    /**
     * Next page to request; it is 0 until the first refresh sets it to 1. Only getData's success
     * branch increments it, so a failed or empty load leaves it on the same page for the next try.
     */
    private int page;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments that carry "type"; if getArguments() returns null, this line throws.
        // The value is sent unchanged with every queryGroup request.
        type=getArguments().getString("type");
        initRecyclerView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // setUserVisibleHint can arrive before the views are bound, while mRefreshLayout is still
        // null. The null check skips that call, and the refresh started at the end of initRefresh
        // covers the first load.
        if (isVisibleToUser && mRefreshLayout!=null)  //刷新数据
            mRefreshLayout.startRefresh();
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvShop.setLayoutManager(manager);
        mAdapter = new StoresCommunityAdapter(getActivity());
        mRvShop.setAdapter(mAdapter);
        //绑定RecyclerView然后设置空View
        EmptyRecyclerView.bind(mRvShop, mEmptyView);
        initRefresh();
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(getActivity(), AssociationDetailsActivity.class);
                // Reads the item by adapter position, so the position must still index the
                // adapter's current list.
                intent.putExtra("storeGroupId", mAdapter.getItem(position).storeGroupId);
                startActivity(intent);
            }
        });
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefreshLayout.setHeaderView(mProgressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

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
        //第一次进入 搞一个首次刷新
        mRefreshLayout.startRefresh();
    }

    private void getData() {
        FoundHttp.get().queryGroup(type, UserHelper.get().getLng(),
                UserHelper.get().getLat(),
                page, new Bean01Callback<StoresCommunityBean>() {
                    @Override
                    public void onSuccess(StoresCommunityBean bean) {
                        //数据设置到adapter
                        List<StoresCommunityBean.DataBean.ListBean> list = bean.data.list;
                        // Page 1 covers a pull-to-refresh and also a load-more made while the
                        // first page was still empty, because page stays 1 in that case. Example:
                        // a refresh returns 10 rows and page becomes 2; a load-more returns 10
                        // more, they are appended and page becomes 3; a further empty load-more
                        // shows the no-more-data toast and page stays 3.
                        if (page == 1) {
                            mAdapter.setNewData(list);
                            if (list != null && list.size() != 0)
                                page++;
                            //刷新完成
                            mRefreshLayout.finishRefreshing();
                            // Also ends the load-more indicator, since a load-more that takes this
                            // branch (first page still empty) would otherwise keep spinning.
                            mRefreshLayout.finishLoadmore();

                        } else {
                            //加载更多
                            if (list == null || list.size() == 0)
                                showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                            else {
                                mAdapter.appendData(list);
                                page++;
                            }
                            //加载完成
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        // The failure may come from either a refresh or a load-more, so both
                        // indicators are stopped; page is left unchanged.
                        showOneToast(message);
                        mRefreshLayout.finishRefreshing();
                        mRefreshLayout.finishLoadmore();
                    }

                });
    }


}
