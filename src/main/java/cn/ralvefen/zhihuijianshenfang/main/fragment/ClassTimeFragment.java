/*
 * Shows the bookable time slots of one coach on one day as a three-column grid with
 * pull-to-refresh. The day is an offset from today taken from the "type" argument, and the coach
 * id is read from default preferences. Each time the page becomes visible to the user, the grid
 * reloads and the selection is cleared. Selection works only when the "canClicked" argument is
 * true, and tapping the selected slot clears it. Callers read the result through getTimeData,
 * which builds a "date time" string, and through getDataJson, which marks the chosen slot as
 * booked and serializes the stored response.
 */
package cn.ralvefen.zhihuijianshenfang.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.ClassTimeListNoAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassNoTimeBean;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ClassTimeFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mTwinklingRefresh;
    @BindView(R.id.emptyView)
    cn.ralvefen.commonlibrary.ui.widget.EmptyView mEmptyView;
    private ClassTimeListNoAdapter mClassTimeListAdapter;
    private int mType;//第几天，1为今天
    /**
     * Last successful response; getDataJson edits and serializes it, so it must be set by a load
     * before a selection is turned into JSON.
     */
    private ClassNoTimeBean mTimeBean;
    private int page;
    /**
     * From the "canClicked" argument, false when absent; when false, taps never change the
     * selection.
     */
    private boolean mCanClicked;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_time;
    }

    public static ClassTimeFragment getInstance(int type, boolean canClicked) {
        ClassTimeFragment fragment = new ClassTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("canClicked", canClicked);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Read without a default, so a missing argument gives 0 and later dates resolve to
        // yesterday, because mType - 1 is -1.
        mType = getArguments().getInt("type");
        mCanClicked = getArguments().getBoolean("canClicked", false);
        Log.i("mCanClicked", "onViewCreated: ");
        initRecycleView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The null check skips calls that arrive before the views are bound; once visible, the
        // slots are reloaded and any earlier choice is dropped.
        if (isVisibleToUser && mTwinklingRefresh != null) {
            mTwinklingRefresh.startRefresh();
            mClassTimeListAdapter.setSelectedPosition(-1);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        RecyclerViewUtil.addSpaceByRes(mRecyclerView, gridLayoutManager, R.dimen.normal_40dp, R.dimen.normal_40dp);
        mClassTimeListAdapter = new ClassTimeListNoAdapter(getActivity());
        mClassTimeListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Toggle: tapping the selected slot sets the selection back to -1, and tapping any
                // other slot moves the selection there.
                if (mCanClicked) {
                    if (mClassTimeListAdapter.getSelectedPosition() == position) {
                        mClassTimeListAdapter.setSelectedPosition(-1);
                    } else {

                        mClassTimeListAdapter.setSelectedPosition(position);
                    }
                }

            }
        });
        mRecyclerView.setAdapter(mClassTimeListAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
    }


    /**
     * Returns today's date moved by i days as yyyy-MM-dd, for example i = 2 gives the date two
     * days ahead; Calendar.add carries over month and year ends.
     */
    public static String dateInDays(int i) {
        String date = "";

        Date dt = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd");
        Calendar rightNow = new GregorianCalendar();
        rightNow.setTime(dt);
        try {
            rightNow.add(Calendar.DATE, i);// 日期天数；当天为0，加一天为1，减一天为负
            dt = rightNow.getTime();
            date = sdf.format(dt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;

    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mTwinklingRefresh.setHeaderView(mProgressLayout);
        mTwinklingRefresh.setFloatRefresh(true);
        mTwinklingRefresh.setEnableOverScroll(false);
        // The slots come as one list, so only pull-to-refresh is enabled and there is no paging;
        // page is never used.
        mTwinklingRefresh.setEnableLoadmore(false);
        mTwinklingRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        mTwinklingRefresh.startRefresh();
    }


    public void getData() {

        // Coach id saved in default preferences, or -1 when no value has been stored.
        int coachId = PrefUtil.getDefault().getInt("coachId", -1);
        // mType 1 asks for today and mType 3 asks for two days ahead.
        MainHttp.get().queryCoachAppointment(coachId, dateInDays(mType - 1),
                new Bean01Callback<ClassNoTimeBean>() {

                    @Override
                    public void onSuccess(ClassNoTimeBean classTimeBean) {
                        mTimeBean = classTimeBean;
                        // Only the first day entry of the response is shown; its time slots
                        // replace the grid.
                        List<ClassNoTimeBean.DataBean.TimeDataBean> timeData = classTimeBean.data.get(0).timeData;
                        Log.i("lxk", "onSuccess: " + timeData.size());
                        mClassTimeListAdapter.setNewData(timeData);
                        mTwinklingRefresh.finishRefreshing();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        mTwinklingRefresh.finishRefreshing();
                    }
                });
    }


    //获取当前选中的时间
    public String getTimeData() {
        // Gives "" when nothing is selected or when the selected slot's bookType is not 0;
        // otherwise the day's date, a space and the slot's timeName.
        return mClassTimeListAdapter.getSelectedPosition() != -1
                ? mClassTimeListAdapter.getItem(mClassTimeListAdapter.getSelectedPosition()).bookType == 0
                ? dateInDays(mType - 1) + " " + mClassTimeListAdapter.getItem(mClassTimeListAdapter.getSelectedPosition()).timeName
                : "" : "";
    }

    //将选择状态改为1
    public String getDataJson() {
        String data = "";
        // With no selection, the empty string is returned and mTimeBean is not touched.
        if (mClassTimeListAdapter.getSelectedPosition() != -1) {
            List<ClassNoTimeBean.DataBean.TimeDataBean> items = new ArrayList<>();

            List<ClassNoTimeBean.DataBean.TimeDataBean> adapterData = mClassTimeListAdapter.getData();

            for (int i = 0; i < adapterData.size(); i++) {
                ClassNoTimeBean.DataBean.TimeDataBean item = adapterData.get(i);
                if (mClassTimeListAdapter.getSelectedPosition() == i) {
                    // The selected slot gets bookType 1, and all slots, in their original order,
                    // go into the new list.
                    item.bookType = 1;
                }
                items.add(item);
            }


            // Overwrites the first day entry of the stored response with the edited slots and the
            // computed date, then serializes the whole data list.
            ClassNoTimeBean.DataBean dataBean = mTimeBean.data.get(0);
            dataBean.setTimeData(items);
            dataBean.dayName = dateInDays(mType - 1);

            Gson gson = new Gson();
            data = gson.toJson(mTimeBean.data);

        }
        return data;
    }
}
