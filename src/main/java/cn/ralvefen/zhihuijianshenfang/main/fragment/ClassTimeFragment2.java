/*
 * Shows one coach's time slots for a date string given by the caller, as a three-column grid with
 * pull-to-refresh. The fragment is created through getInstance, which stores the day number, the
 * coach id and the date in its arguments. Free slots (bookType 0) can be selected, and the last
 * tapped free slot stays selected. The stored response is kept so that getSelectedDataJsonArray
 * can mark the chosen slot as booked and serialize it, and getSelectedDataTime gives the chosen
 * slot as "date time".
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
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.main.adapter.ClassTimeListAdapter2;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.CoachAppointmentBean;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ClassTimeFragment2 extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mTwinklingRefresh;
    @BindView(R.id.emptyView)
    cn.ralvefen.commonlibrary.ui.widget.EmptyView mEmptyView;
    private ClassTimeListAdapter2 mClassTimeListAdapter;
    private int mType;//第几天，1为今天
    private int coachId;
    /**
     * Date string sent as-is with the slot query; the date in getSelectedDataTime comes from
     * mType, not from this value.
     */
    private String dataTime;
    private int page;
    private boolean mCanClicked;
    /**
     * Last successful response; null until the first load succeeds, and getSelectedDataJsonArray
     * reads and edits it.
     */
    private CoachAppointmentBean mCoachAppointmentBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_time;
    }

    public static ClassTimeFragment2 getInstance(int type, int coachId, String dataTime) {
        ClassTimeFragment2 fragment = new ClassTimeFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("coachId", coachId);
        bundle.putString("dataTime", dataTime);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coachId = getArguments().getInt("coachId");
        dataTime = getArguments().getString("dataTime");
        mType = getArguments().getInt("type");
        // getInstance stores no "canClicked" entry, so for fragments made through it this falls
        // back to true.
        mCanClicked = getArguments().getBoolean("canClicked", true);

        initRecycleView();
    }


    private void initRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        RecyclerViewUtil.addSpaceByRes(mRecyclerView, gridLayoutManager, R.dimen.normal_40dp, R.dimen.normal_40dp);
        // The flag also goes to the adapter at construction, so a later change to the field would
        // not reach the adapter.
        mClassTimeListAdapter = new ClassTimeListAdapter2(mCanClicked);
        mClassTimeListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                CoachAppointmentBean.DataBean.TimeDataBean item = mClassTimeListAdapter.getItem(position);
                // Slots whose bookType is not 0 ignore taps, and tapping the selected slot again
                // leaves it selected.
                if (item.bookType == 0 && mCanClicked) {
                    mClassTimeListAdapter.setSelectedPosition(position);
                }
            }
        });
        mRecyclerView.setAdapter(mClassTimeListAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
    }


    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mTwinklingRefresh.setHeaderView(mProgressLayout);
        mTwinklingRefresh.setFloatRefresh(true);
        mTwinklingRefresh.setEnableOverScroll(false);
        mTwinklingRefresh.setEnableLoadmore(false);
        mTwinklingRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        mTwinklingRefresh.startRefresh();
    }

    private void getData() {

        // Each refresh replaces the grid with the first day entry of the response, and either
        // outcome closes the header.
        MineHttp.get().queryCoachAppointment(dataTime, coachId, new Bean01Callback<CoachAppointmentBean>() {
            @Override
            public void onSuccess(CoachAppointmentBean coachAppointmentBean) {
                mCoachAppointmentBean = coachAppointmentBean;
                mClassTimeListAdapter.setNewData(coachAppointmentBean.data.get(0).timeData);

                mTwinklingRefresh.finishRefreshing();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                mTwinklingRefresh.finishRefreshing();
            }
        });
    }


    /**
     * Same calculation as in ClassTimeFragment: today moved by i days, formatted yyyy-MM-dd, or ""
     * if formatting throws.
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

    public String getSelectedDataJsonArray() {
        // Needs a selection and a loaded response: the selected slot gets bookType 1 and is
        // written back at the same index of the first day's timeData before the whole data list is
        // serialized.
        CoachAppointmentBean.DataBean.TimeDataBean timeDataBeanList = mClassTimeListAdapter.getItem(mClassTimeListAdapter.getSelectedPosition());
        timeDataBeanList.bookType = 1;
        mCoachAppointmentBean.data.get(0).timeData.set(mClassTimeListAdapter.getSelectedPosition(), timeDataBeanList);

        Gson gson = new Gson();
        return gson.toJson(mCoachAppointmentBean.data);
    }

    public String getSelectedDataTime() {
        // Gives "" when nothing is selected or the selected slot's bookType is not 0; otherwise
        // today plus mType - 1 days, a space and the slot's timeName.
        return mClassTimeListAdapter.getSelectedPosition() != -1
                ? mClassTimeListAdapter.getItem(mClassTimeListAdapter.getSelectedPosition()).bookType == 0
                ? dateInDays(mType - 1) + " " + mClassTimeListAdapter.getItem(mClassTimeListAdapter.getSelectedPosition()).timeName
                : "" : "";
    }
}
