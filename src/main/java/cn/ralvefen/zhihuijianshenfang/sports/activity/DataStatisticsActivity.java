/*
 * Shows statistics for one sport type, taken from the "type" intent extra, over a period picked
 * from a horizontal week/month/year/total tab row. Picking a tab stores its index in mPosition and
 * starts a pull-refresh; the refresh listener calls getData. getData posts sportDataCount with the
 * type and index, then fills the record list and the summary text views. onCreate order matters:
 * mType must be read before the list adapter is built, and the first refresh must come after both
 * adapters exist.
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
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.sports.SportsHttp;
import cn.ralvefen.zhihuijianshenfang.sports.adapter.DataStatisticsTopAdapter;
import cn.ralvefen.zhihuijianshenfang.sports.adapter.DataStatisticsTypeAdapter;
import cn.ralvefen.zhihuijianshenfang.sports.bean.DataStatisticsBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 运动数据统计
 */

public class DataStatisticsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;

    @BindView(R.id.top_recycler_view)         /*周月年总*/
    RecyclerView mTopRecyclerView;

    @BindView(R.id.nnumber_tv)      /*距离*/
    TextView mNnumberTv;

    @BindView(R.id.number_tv)       /*记录次数*/
    TextView mNumberTv;

    @BindView(R.id.walk_type_tv)        //平均速度或者步数
    TextView mWalkTypeTv;

    @BindView(R.id.type_tv)        //（平均速度或者步数）文字说明
    TextView mTypeTv;

    @BindView(R.id.time_number_tv)        //时长
    TextView mTimeNumberTv;

    @BindView(R.id.energy_number_tv)        //能量
    TextView mEnergyNumberTv;

    @BindView(R.id.share_ll)      /*分享*/
    LinearLayout mShareLl;

    @BindView(R.id.emptyView)
    EmptyView mEmptyView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;   /*运动统计类型数据*/

    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;


    private ArrayList<String> mTimeList;
    /**
     * Taken from the "type" extra, -1 when missing; -1 is still sent as sportType and leaves the
     * speed/step views as laid out.
     */
    private int mType;
    /**
     * Read when a request starts and again when its reply arrives, to detect a tab change in
     * between.
     */
    private int mPosition = 0; //0 1 2 3 位置的点击事件

    private DataStatisticsTypeAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_data_statistics;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initRecyclerView, which hands mType to DataStatisticsTypeAdapter.
        initTitleBar();
        initData();
        initRecyclerView();
    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
        mType = getIntent().getIntExtra("type", -1);
    }

    private void initView(DataStatisticsBean.DataBean.MapInfoBean data) {
        // Always two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        String distanceString = df.format(data.sumDistance);
        /*距离*/
        mNnumberTv.setText(distanceString);
        //记录次数
        mNumberTv.setText(data.cishu);
        //运动时长
        mTimeNumberTv.setText(data.sumST);
        //能量
        mEnergyNumberTv.setText(data.sumEnergy + "kcal");
        // Types 1 and 3 show sumSportStep as an average speed, e.g. 1.5 becomes "1.50m/s". Type 2
        // shows it unformatted as a step count. Any other type leaves both views unchanged.
        switch (mType) {
            case 1:
            case 3:
                mTypeTv.setText("平均速度");
                String sportStepString = df.format(data.sumSportStep);
                mWalkTypeTv.setText(sportStepString + "m/s");
                break;
            case 2:
                mTypeTv.setText("步数");
                // Concatenating with an empty string turns the value into text before it reaches
                // setText.
                mWalkTypeTv.setText(data.sumSportStep + "");
                break;
            default:
                break;
        }

    }

    private void initData() {
        // List order fixes the tab index sent as countType: week 0, month 1, year 2, total 3.
        mTimeList = new ArrayList<>();
        mTimeList.add("周");
        mTimeList.add("月");
        mTimeList.add("年");
        mTimeList.add("总");

    }

    private void initRecyclerView() {
        //周月年总
        mTopRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DataStatisticsTopAdapter adapter = new DataStatisticsTopAdapter(this);
        mTopRecyclerView.setAdapter(adapter);
        adapter.setNewData(mTimeList);
        // Selecting a tab only records the index and starts a refresh, so every request goes
        // through the refresh listener.
        adapter.setCallback(new DataStatisticsTopAdapter.Callback() {
            @Override
            public void onSelected(int position) {
                mPosition = position;
                mRefresh.startRefresh();
            }
        });

        //运动统计类型列表数据
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // mAdapter is created here before initRefresh, because the first refresh's reply writes
        // into it.
        mAdapter = new DataStatisticsTypeAdapter(mType);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        // Called last, since its startRefresh leads to getData, which needs mAdapter and both
        // adapters set up.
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
                getData();

            }

            // Load-more does nothing; each refresh replaces the whole list.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        // Triggers the first load for the default tab, index 0.
        mRefresh.startRefresh();
    }


    private void getData() {
        // Snapshot of the tab this request is for. Example: week (0) is loading when month (1) is
        // tapped, so mPosition becomes 1. The reply for 0 is then dropped and a new refresh
        // fetches month.
        final int requestPosition = mPosition;
        SportsHttp.get().sportDataCount(mType, requestPosition, new Bean01Callback<DataStatisticsBean>() {
            @Override
            public void onSuccess(DataStatisticsBean Bean) {
                // Refreshing is finished before any restart below, so the following startRefresh
                // begins a new cycle.
                mRefresh.finishRefreshing();
                if (requestPosition != mPosition) {
                    // The tab tapped while this request ran got no request of its own.
                    mRefresh.startRefresh();
                    return;
                }
                // Expects a successful reply to carry data.mapInfo; the list and the summary
                // figures both come from it.
                DataStatisticsBean.DataBean.MapInfoBean mapInfo = Bean.data.mapInfo;
                List<DataStatisticsBean.DataBean.MapInfoBean.ListBean> list = Bean.data.mapInfo.list;
                mAdapter.setNewData(list);
                initView(mapInfo);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Only stops the spinner; the figures and list from the last successful reply stay
                // on screen.
                mRefresh.finishRefreshing();
            }
        });
    }
}
