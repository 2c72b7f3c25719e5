/*
 * Shows the comments for one goods item as a vertical list, loaded ten entries per request through
 * MainHttp.getGoodsComment. The goods id comes from the fragment arguments set by newInstance and
 * is read once the view exists. A pull-to-refresh header drives loading: a refresh resets page to
 * 1 and replaces the adapter's data, and a later page is appended to it. The page field is shared
 * by the refresh listener and the response callback, and it names the next page to request.
 */
package cn.ralvefen.zhihuijianshenfang.main.fragment;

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
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.PingjiaAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.GoodsCommentBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class PingjiaFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the goods id and onViewCreated reads it back.
     */
    private static final String GOODS_ID = "goods_id";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    private PingjiaAdapter mAdapter;
    /**
     * Next page number to request, starting at 1. Each refresh sets it to 1, and it goes up by one
     * only after a response that carries at least one entry.
     */
    private int page;
    private String mGoodsId;

    /**
     * Puts the goods id in the fragment arguments, so the id is kept when the system recreates the
     * fragment.
     */
    public static PingjiaFragment newInstance(String goodsId) {
        Bundle args = new Bundle();
        PingjiaFragment fragment = new PingjiaFragment();
        args.putString(GOODS_ID, goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pingjia;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id is read from the arguments, so the fragment must be created through newInstance.
        mGoodsId = getArguments().getString(GOODS_ID);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new PingjiaAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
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
        // Pull-up loading is switched off here, so requests in this fragment come from the refresh
        // header.
        mRefresh.setEnableLoadmore(false);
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
        // The listener is registered first, so this automatic refresh goes through onRefresh,
        // which sets page to 1 before the first request.
        mRefresh.startRefresh();
    }

    private void getData() {
        MainHttp.get().getGoodsComment(page, 10, mGoodsId, new Bean01Callback<GoodsCommentBean>() {
            @Override
            public void onSuccess(GoodsCommentBean goodsCommentBean) {
                // page == 1 marks a refresh response, and the list is replaced even when it is
                // empty or null, which clears old rows. Example: ten entries come back, page moves
                // to 2, and the next load asks for page 2.
                if (page == 1) {
                    mAdapter.setNewData(goodsCommentBean.data.list);
                    if (goodsCommentBean.data.list != null && goodsCommentBean.data.list.size() != 0) {
                        page++;
                    }
                    mRefresh.finishRefreshing();
                } else {
                    // A later page is appended only when it is non-empty. An empty page leaves
                    // page unchanged, so another load asks for the same page number again, and the
                    // no-more-data toast is shown.
                    if (goodsCommentBean.data.list != null && goodsCommentBean.data.list.size() != 0) {
                        mAdapter.appendData(goodsCommentBean.data.list);
                        page++;
                    } else {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // page is not changed on failure, so the same check picks which spinner to stop,
                // and a retry requests the same page.
                if (page == 1) {
                    mRefresh.finishRefreshing();
                } else {
                    mRefresh.finishLoadmore();
                }
                showOneToast(message);

            }
        });
    }
}
