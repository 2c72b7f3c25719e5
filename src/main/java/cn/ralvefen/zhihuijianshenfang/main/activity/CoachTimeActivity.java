/*
 * Lets a coach view and edit bookable time slots for one day of the coming week. onCreate checks
 * the coach id, computes the dates of the next seven days indexed from Sunday, and loads the day
 * labels. It then sets up a three-column grid whose refresh header fetches the slots for the date
 * at mPosition. Tapping the title opens a popup to pick another day, which changes mPosition and
 * refreshes. The right-hand button toggles edit mode, where tapping a slot flips its selection;
 * leaving edit mode uploads the day's slots as JSON and refreshes again.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.CoachTimeTypeAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachTimeBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CreateCoachTimeBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.TimePopuWindow;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 教练管理时间
 *
 */

public class CoachTimeActivity extends BaseActivity {

    private static final String EXTRA_ID = "extra_id";
    /**
     * Milliseconds in 24 hours: 24 × 60 × 60 × 1000.
     */
    private static final long DAY_TIME_IN_MILLIS = 86400000L;
    @BindView(R.id.lift_img)
    ImageView mLiftImg;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_fl)
    FrameLayout mTitleFl;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;

    /**
     * Coach id from the intent; -1 is the missing-value sentinel, so a real id of -1 is also
     * rejected.
     */
    private int mId;
    private CoachTimeTypeAdapter mAdapter;
    /**
     * True while editing: slot taps are ignored unless it is set, and switching it back to false
     * is what triggers the upload.
     */
    private boolean isModify;
    private String[] mStringArray;
    private ArrayList<String> mTimeList;

    /**
     * One date string per weekday, with index 0 for Sunday up to 6 for Saturday; each is that
     * weekday's next occurrence within seven days counted from today.
     */
    private String[] mDateStr = new String[7];
    /**
     * Index of the selected weekday into both mDateStr and mTimeList; it starts at today's.
     */
    private int mPosition;

    public static Intent newIntent(Context context, int id) {
        Intent mIntent = new Intent(context, CoachTimeActivity.class);
        mIntent.putExtra(EXTRA_ID, id);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coach_time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData reads the mPosition set by initDate, and initRecyclerView ends
        // by starting a refresh that needs mId and mDateStr.
        resolveIntent();
        initDate();
        initData();
        initRecyclerView();
    }

    private void resolveIntent() {
        mId = getIntent().getIntExtra(EXTRA_ID, -1);
        if (mId == -1) {
            throw new RuntimeException("请使用newIntent跳转CoachTimeActivity");
        }
    }

    private void initDate() {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar mCalendar = Calendar.getInstance();
        long mCurrentMillis = mCalendar.getTimeInMillis();
        int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an
        // index into the seven-slot array.
        mPosition = dayOfWeek - 1;
        // Worked case for a Wednesday (dayOfWeek 4): i from 1 to 3 falls before today and gets
        // offsets of 4, 5 and 6 days, the coming Sunday to Tuesday; i 4 is today; i from 5 to 7
        // gets 1 to 3 days, Thursday to Saturday.
        for (int i = 1; i < 8; i++) {
            if (i < dayOfWeek) {
                mDateStr[i - 1] = mSimpleDateFormat.format(Long.valueOf(((7 - dayOfWeek) + i) * DAY_TIME_IN_MILLIS + mCurrentMillis));
            } else if (i == dayOfWeek) {
                mDateStr[i - 1] = mSimpleDateFormat.format(Long.valueOf(mCurrentMillis));
            } else {
                mDateStr[i - 1] = mSimpleDateFormat.format(Long.valueOf((i - dayOfWeek) * DAY_TIME_IN_MILLIS + mCurrentMillis));
            }
        }
    }


    private void initData() {
        mTimeList = new ArrayList<>();
        mStringArray = getResources().getStringArray(R.array.CoachTime);
        for (int i = 0; i < mStringArray.length; i++) {
            mTimeList.add(mStringArray[i]);
        }
        // The label list is indexed with the same position as mDateStr, so the string array needs
        // an entry for each of the seven indices.
        mTitleTv.setText(mTimeList.get(mPosition));
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        mAdapter = new CoachTimeTypeAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int viewType) {
                if (isModify) {
                    CoachTimeBean.DataBean.TimeDataBean mTimeDataBean = mAdapter.getItem(viewType);
                    mTimeDataBean.selected = !mTimeDataBean.selected;
                    // After the flag flips, updateBookType runs on the same bean and only that
                    // cell is redrawn; nothing is sent until edit mode is left.
                    mTimeDataBean.updateBookType();
                    mAdapter.notifyItemChanged(viewType);
                }

            }
        });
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
                getData();
            }
        });
        // startRefresh fires the listener set above, so this is the first load, for today's date.
        mRefresh.startRefresh();
    }

    private void getData() {

        // Requests the slots for this coach and the date at mPosition; the refresh is finished in
        // both callbacks, so the header stops whatever the outcome.
        MainHttp.get().getCoachTime(mId, mDateStr[mPosition], new Bean01Callback<CoachTimeBean>() {
            @Override
            public void onSuccess(CoachTimeBean bean) {
                mRefresh.finishRefreshing();
                // Only the first entry of data is shown, so the response needs at least one entry;
                // its timeData replaces the grid's list.
                mAdapter.setNewData(bean.data.get(0).timeData);
            }

            @Override
            public void onFailure(String msg, Throwable tr) {
                mRefresh.finishRefreshing();
                showOneToast(msg);
            }
        });
    }

    @OnClick({R.id.lift_img, R.id.right_tv, R.id.title_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lift_img:
                finish();
                break;
            case R.id.right_tv:
                // Tapping while editing ends edit mode and uploads; tapping otherwise only enters
                // edit mode.
                if (isModify) {
                    isModify = false;
                    mRightTv.setText("编辑");
                    upDateBookType();
                } else {
                    isModify = true;
                    mRightTv.setText("完成");
                }
                break;
            case R.id.title_tv:
                showDialog();
                break;
            default:
                break;
        }
    }

    private void upDateBookType() {
        Gson mGson = new Gson();
        // Builds one entry for the selected date, holding the slots the adapter builds from the
        // current selections. It is wrapped in a list so Gson writes a JSON array with a single
        // object.
        CreateCoachTimeBean mBean = new CreateCoachTimeBean(mDateStr[mPosition], mAdapter.createNewTime());
        List<CreateCoachTimeBean> mList = new ArrayList<>();
        mList.add(mBean);
        String json = mGson.toJson(mList);
        showWaitingDialog(R.string.qingshaohou, false);
        MainHttp.get().modifyCoachTime(mId, mDateStr[mPosition], json, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissWaitingDialog();
                // After a successful save, refreshing reloads the slots from the server; on
                // failure the edited selections stay on screen.
                mRefresh.startRefresh();
            }

            @Override
            public void onFailure(String msg, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(msg);
            }
        });
    }

    private void showDialog() {
        // The popup is anchored to the title frame and lists the day labels, with the current day
        // passed as the selection.
        TimePopuWindow mTimePopuWindow = new TimePopuWindow(this, mTitleFl);
        mTimePopuWindow.setNewData(mTimeList);
        mTimePopuWindow.setSelector(mPosition);
        mTimePopuWindow.setCallBack(new TimePopuWindow.CallBack() {
            @Override
            public void callBack(int position) {
                // Choosing a day moves mPosition, so later fetches and uploads use the mDateStr
                // entry at the new index.
                mPosition = position;
                mTitleTv.setText(mTimeList.get(position));
                mRefresh.startRefresh();
            }
        });
    }
}
