/*
 * Shows a three-column grid of hourly time slots inside a pull-to-refresh layout, and lets the
 * user toggle a slot's selection only while a sticky event allows it. onViewCreated builds 24 slot
 * entries, sets up the grid, adapter, empty view and refresh header, then registers with the
 * default EventBus, which onDestroyView undoes. The flag mComplice is written by the event handler
 * and read by the click listener. Refresh and load-more both go through getData, with refresh
 * first resetting page to 1.
 */
package cn.ralvefen.zhihuijianshenfang.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.main.adapter.CoachTimeTypeAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachTimeTypeBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.EventbusBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoachTimeTypeFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    /**
     * Page counter: pull-to-refresh sets it to 1, while load-more leaves it unchanged.
     */
    private int page;
    private CoachTimeTypeAdapter mAdapter;
    /**
     * Gate for click toggling; it stays false until an EventbusBean is delivered, so clicks before
     * then change nothing.
     */
    private boolean mComplice;

    public static CoachTimeTypeFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CoachTimeTypeFragment fragment = new CoachTimeTypeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coachtime_type;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initRecyclerView();
        // Registering last means views and the adapter exist before any event arrives; because the
        // subscriber is sticky, the most recent EventbusBean is delivered on registration, so
        // mComplice starts from the latest posted state.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        // Unregistering before super pairs with the registration in onViewCreated, so no event
        // reaches this fragment after its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * 记录是否允许切换时间片的选中状态
     *
     * @param bean
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusBean bean) {
        mComplice = bean.isComplice;

    }

    private ArrayList<CoachTimeTypeBean> mList;

    private void initData() {
        mList = new ArrayList<>();
        // Builds hour labels "0:00" to "23:00" with no zero padding; for example, i = 9 gives
        // "9:00".
        for (int i = 0; i < 24; i++) {
            CoachTimeTypeBean bean = new CoachTimeTypeBean();
            bean.time = i + ":00";
            mList.add(bean);
        }

    }

    private void initRecyclerView() {
        // With 3 columns, the 24 slots fill 8 rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new CoachTimeTypeAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The clicked position indexes mList directly, so adapter rows must line up one to
                // one with mList entries.
                CoachTimeTypeBean coachTimeTypeBean = mList.get(position);
                if (mComplice) {
                    if (coachTimeTypeBean.isSelecter) {
                        coachTimeTypeBean.isSelecter = false;
                    } else {
                        coachTimeTypeBean.isSelecter = true;
                    }
                    // Flips the slot's selected state, then redraws every row so the change shows.
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
        initRefresh();
    }

    private void initRefresh() {
        final ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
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
        // Starting a refresh in code fires onRefresh, so the first load runs with page set to 1.
        mRefresh.startRefresh();

    }

    private void getData() {
    }


}
