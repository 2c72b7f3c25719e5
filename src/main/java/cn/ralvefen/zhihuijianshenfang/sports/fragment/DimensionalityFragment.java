/*
 * Lists girth measurements with their change, swapping in an empty view when there are none.
 * onViewCreated builds the list, then requests SportsHttp.getBodyDimension; setUserVisibleHint
 * requests again each time the pager shows the page, but only once the adapter exists. A non-null
 * mAdapter is the sign that the view is ready, so both request paths depend on initRecyclerView
 * having run.
 */
package cn.ralvefen.zhihuijianshenfang.sports.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.sports.SportsHttp;
import cn.ralvefen.zhihuijianshenfang.sports.adapter.DimensionalityAdapter;
import cn.ralvefen.zhihuijianshenfang.sports.bean.DimensionalityBean;

/**
 * 体质页的“围度”：各部位围度及与上次体测的差值，没有数据时显示空布局
 */
public class DimensionalityFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;

    /**
     * Stays null until initRecyclerView, which is what setUserVisibleHint checks before loading.
     */
    private DimensionalityAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dimensionality;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // Must come after initRecyclerView so the reply has an adapter to fill.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may make this page visible before its view exists; onViewCreated loads then.
        if (isVisibleToUser && mAdapter != null) {
            initData();
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new DimensionalityAdapter();
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
    }

    private void initData() {
        SportsHttp.get().getBodyDimension(new Bean01Callback<DimensionalityBean>() {
            @Override
            public void onSuccess(DimensionalityBean dimensionalityBean) {
                if (mAdapter == null) {
                    return;
                }
                // Null data passes null to setNewData, the same as a reply without a girth list.
                mAdapter.setNewData(dimensionalityBean.data == null ? null : dimensionalityBean.data.bodyDimensionInfo);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure the list keeps whatever rows it showed before.
                showOneToast(message);
            }
        });
    }
}
