/*
 * Lists the goods of one shop category in a two-column grid, fetched ten at a time through
 * MainHttp.getShopChildGoods using the two ids passed to newInstance. Pulling down resets page to
 * 1 and replaces the grid, while pulling up fetches the current page and appends it. The page
 * field is shared by the refresh listener and the response callback, and only non-empty responses
 * advance it. Tapping a cell opens SshopTypeMessageActivity with that item's goodsId.
 */
package cn.ralvefen.zhihuijianshenfang.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import cn.ralvefen.zhihuijianshenfang.main.activity.SshopTypeMessageActivity;
import cn.ralvefen.zhihuijianshenfang.main.adapter.SShopTypeAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopChildGoodsBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class SshopTypeFragment extends BaseFragment {

    /**
     * Bundle keys for the two int ids written by newInstance and read in onViewCreated.
     */
    private static final String MAIN_ID = "main_id";
    private static final String TYPE = "type";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    private SShopTypeAdapter mAdapter;
    private int page;
    /**
     * Both ids are read from the arguments, and Bundle.getInt returns 0 for a missing key.
     */
    private int mMainId;
    private int mType;

    /**
     * The first parameter is stored under MAIN_ID and the second under TYPE. Both ids are sent
     * with every page request.
     */
    public static SshopTypeFragment newInstance(int goodsCategoryId,int id) {
        Bundle args = new Bundle();

        SshopTypeFragment fragment = new SshopTypeFragment();
        args.putInt(MAIN_ID, goodsCategoryId);
        args.putInt(TYPE, id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_s_shop_type;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainId = getArguments().getInt(MAIN_ID);
        mType = getArguments().getInt(TYPE);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new SShopTypeAdapter(getActivity());
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // position indexes the adapter's current data: the replaced first page followed by
                // each appended page, in order.
                ShopChildGoodsBean.DataBean.ListBean item = mAdapter.getItem(position);
                startActivity(SshopTypeMessageActivity.newIntent(getActivity(), item.goodsId));
            }
        });
        // Two cells per row, so a page of ten items fills five rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(mAdapter);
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
        // The listener is already set, so this automatic refresh runs onRefresh and requests page
        // 1.
        mRefresh.startRefresh();
    }

    private void getData() {
        MainHttp.get().getShopChildGoods(page, 10, mMainId, mType, new Bean01Callback<ShopChildGoodsBean>() {
            @Override
            public void onSuccess(ShopChildGoodsBean shopChildGoodsBean) {
                // A refresh response replaces the data even when it is empty. page moves to 2 only
                // if items arrived. Example: 10 items move page to 2, but 0 items leave page at 1,
                // so a pull-up asks for page 1 again.
                if (page == 1) {
                    mAdapter.setNewData(shopChildGoodsBean.data.list);
                    if (shopChildGoodsBean.data.list != null && shopChildGoodsBean.data.list.size() != 0) {
                        page++;
                    }
                    mRefresh.finishRefreshing();
                    // Both spinners are stopped here, so a pull-up that ran while page was still 1
                    // is ended too.
                    mRefresh.finishLoadmore();
                } else {
                    // A non-empty later page is appended and moves page on. An empty one keeps the
                    // number and shows the no-more-data toast.
                    if (shopChildGoodsBean.data.list != null && shopChildGoodsBean.data.list.size() != 0) {
                        mAdapter.appendData(shopChildGoodsBean.data.list);
                        page++;
                    } else {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Either gesture could have sent the failed request, so both spinners are stopped.
                // page is left as it is, so the next attempt asks for the same page.
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
                showOneToast(message);
            }
        });
    }
}
