/*
 * Shows a user's sport totals and a paged list of sport records for a period picked from a
 * horizontal tab row. Tapping a tab stores a period code in mPosition and starts a refresh. The
 * refresh listener sets page to 1 and calls getData, while load-more calls getData with the
 * current page. getData sends the page and period code, fills the totals on every response, and
 * replaces the list for the first page or appends to it for later ones, advancing page only when
 * records arrive. A response for a period that is no longer selected is dropped, and a new refresh
 * is started.
 */
package cn.ralvefen.zhihuijianshenfang.sports.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.sports.SportsHttp;
import cn.ralvefen.zhihuijianshenfang.sports.adapter.DataStatisticsTopAdapter;
import cn.ralvefen.zhihuijianshenfang.sports.adapter.TraillDataStatisticsAdapter;
import cn.ralvefen.zhihuijianshenfang.sports.bean.SportRecordBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class TraillDataStatisticsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.top_recycler_view)
    RecyclerView mTopRecyclerView;
    @BindView(R.id.nnumber_tv)
    TextView mNnumberTv;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.time_number_tv)
    TextView mTimeNumberTv;
    @BindView(R.id.share_ll)
    LinearLayout mShareLl;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;

    @BindView(R.id.aerobic_tv)
    TextView mAerobicTv;
    @BindView(R.id.anaerobic_tv)
    TextView mAnaerobicTv;
    @BindView(R.id.league_number_tv)
    TextView mLeagueNumberTv;
    @BindView(R.id.trainer_number_tv)
    TextView mTrainerNumberTv;

    private ArrayList<String> mTimeList;
    private TraillDataStatisticsAdapter mAdapter;
    /**
     * Next page to request. onRefresh sets it to 1, and getData raises it by one only when a page
     * brings records, so after an empty page the same page is asked for again.
     */
    private int page;
    /**
     * Period code sent with each request; "1" matches tab 0, the first label in the tab list.
     */
    private String mPosition = "1";
    private int mType;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_traill_datastatistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initData();
        initRecyclerView();
    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
    }

    /**
     * The order of these labels must match the tab indexes handled in onSelected.
     */
    private void initData() {
        mTimeList = new ArrayList<>();
        // Labels for week, month, year and total, at tab indexes 0 to 3.
        mTimeList.add("周");
        mTimeList.add("月");
        mTimeList.add("年");
        mTimeList.add("总");
    }

    private void initRecyclerView() {
        mTopRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DataStatisticsTopAdapter topAdapter = new DataStatisticsTopAdapter(this);
        mTopRecyclerView.setAdapter(topAdapter);
        topAdapter.setNewData(mTimeList);
        topAdapter.setCallback(new DataStatisticsTopAdapter.Callback() {
            @Override
            public void onSelected(int p) {
                // Index 3 sends an empty code; an index outside 0 to 3 leaves mPosition unchanged
                // but still triggers a refresh.
                switch (p) {
                    case 0:
                        mPosition = "1";
                        break;
                    case 1:
                        mPosition = "2";
                        break;
                    case 2:
                        mPosition = "3";
                        break;
                    case 3:
                        mPosition = "";
                        break;
                }
                mRefresh.startRefresh();
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TraillDataStatisticsAdapter();
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout headerView = new ProgressLayout(getActivity());

        headerView.setColorSchemeResources(R.color.color_EF611E);

        mRefresh.setHeaderView(headerView);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Every refresh starts again from the first page.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        // Starts the first refresh for the default period "1".
        mRefresh.startRefresh();

    }

    private void getData() {
        // Records which period this request is for, so it can be compared with mPosition when the
        // answer arrives.
        final String requestPosition = mPosition;
        SportsHttp.get().userSportRecord(page, requestPosition, new Bean01Callback<SportRecordBean>() {
            @Override
            public void onSuccess(SportRecordBean sportRecordBean) {
                if (!requestPosition.equals(mPosition)) {
                    // The tab tapped while this request ran got no request of its own.
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                    // A new refresh resets page and asks again for the tab that is now selected.
                    mRefresh.startRefresh();
                    return;
                }
                // The totals are rewritten by every response, including load-more pages.
                mNnumberTv.setText(sportRecordBean.sportTotal.totalCalorie + "");
                mTimeNumberTv.setText(timeCalculate(sportRecordBean.sportTotal.totalSportTime));
                mNumberTv.setText(sportRecordBean.sportTotal.sportCount + "");
                mAerobicTv.setText(sportRecordBean.sportTotal.oxyKcal);
                mAnaerobicTv.setText(sportRecordBean.sportTotal.unoxyKcal);
                mLeagueNumberTv.setText(sportRecordBean.sportTotal.teamClassKcal);
                mTrainerNumberTv.setText(sportRecordBean.sportTotal.privateClassKcal);
                List<SportRecordBean.PageBean.ListBean> list = sportRecordBean.page.list;
                // Example: a refresh brings 10 records and page becomes 2; a load-more brings 10
                // more and page becomes 3; a load-more that brings none shows the no-more-data
                // toast and page stays 3.
                if (page == 1) {
                    mAdapter.setNewData(list);
                    // An empty first page leaves page at 1 and puts an empty list in the adapter.
                    if (list != null && list.size() != 0) {
                        page++;
                    }
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    if (list == null || list.size() == 0) {
                        showToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    } else {
                        mAdapter.appendData(list);
                        page++;
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // page is left unchanged, so the next refresh or load-more asks for the same page
                // again.
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
                showToast(message);
            }
        });

    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds, each smaller unit keeping
     * only what is left after the larger ones. For 90061 seconds: days is 1, hours is 25 − 24 = 1,
     * minutes is 1501 − 1440 − 60 = 1 and seconds is 1, giving "1 day 01:01:01". For 3725 seconds
     * there is no day prefix, and the result is "01:02:05".
     */
    public String timeCalculate(long totalSeconds) {
        String daysT = "", restT = "";
        long days = Math.round(totalSeconds) / (24 * 60 * 60);
        long hours = Math.round(totalSeconds) / (60 * 60) - 24 * days;
        long minutes = Math.round(totalSeconds) / 60 - 24 * 60 * days - 60 * hours;
        long seconds = Math.round(totalSeconds) % 60;

        // Exactly one day gets the singular "day", more than one gets "days", and under a day
        // there is no prefix.
        if (days == 1) {
            daysT = String.format("%d day ", days);
        }
        if (days > 1) {
            daysT = String.format("%d days ", days);
        }

        restT = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        return daysT + restT;
    }
}
