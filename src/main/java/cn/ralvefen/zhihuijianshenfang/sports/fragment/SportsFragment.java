/*
 * Builds the sports home screen: a weather label filled from an asynchronous city weather search,
 * a step label fed by a bound step-counting service, three activity-record labels loaded from the
 * server on pull-to-refresh, and a tab strip over a pager of per-type pages. onViewCreated
 * registers for EventBus, starts the refresh (which fetches the record), loads the tab titles that
 * both the pager and the tab strip size themselves by, then starts and binds the step service.
 * Once the service is bound, a handler loop reads the step count every 500 ms and, when it
 * changes, saves it to preferences, shows it and posts it as a sticky event. The loop and the
 * service binding end in onDestroy, and the EventBus registration ends in onDestroyView.
 */
package cn.ralvefen.zhihuijianshenfang.sports.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.main.bean.EventbusBean;
import cn.ralvefen.zhihuijianshenfang.sports.SportsHttp;
import cn.ralvefen.zhihuijianshenfang.sports.bean.EventBusBean;
import cn.ralvefen.zhihuijianshenfang.sports.bean.SportsBean;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.licheedev.myutils.LogPlus;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体育
 */
public class SportsFragment extends BaseFragment implements WeatherSearch.OnWeatherSearchListener {


    /**
     * Weather label, written as weather·temperature°C when a live result arrives.
     */
    @BindView(R.id.lift_tv)
    TextView mLiftTv;
    /**
     * Step label; its text is the count read back from preferences in updateStepCount.
     */
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.day_tv)
    TextView mDayTv;
    @BindView(R.id.league_class_tv)
    TextView mLeagueClassTv;
    @BindView(R.id.trainer_tv)
    TextView mTrainerTv;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    /**
     * Tab titles from R.array.yundong; its length sets both the page count and the title count,
     * and its last index is reserved for ConstitutionFragment.
     */
    private String[] mStringArray;
    /**
     * Replaced with a new search object each time initWeather runs.
     */
    private WeatherSearch mWeatherSearch;
    /**
     * The only message code TodayStepCounterCall acts on, and the code cleared when the step
     * service is bound again.
     */
    private static final int REFRESH_STEP_WHAT = 0;
    //循环取当前时刻的步数中间的间隔时间
    private long TIME_INTERVAL_REFRESH = 500;
    /**
     * Runs TodayStepCounterCall on the looper of the thread that constructs the fragment, so polls
     * and label updates happen on that thread.
     */
    private Handler mDelayHandler = new Handler(new TodayStepCounterCall());
    /**
     * Last step count read from the service; each poll compares against it, so an unchanged count
     * causes no save, redraw or event.
     */
    private int mStepSum;
    /**
     * Held so a later initStepService call can unbind the earlier connection and onDestroy can
     * unbind this one.
     */
    private ServiceConnection mConnection;
    /**
     * Stays null until the service connects; the poll skips the read while it is null but keeps
     * rescheduling.
     */
    private ISportStepInterface iSportStepInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sports;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with unregister in onDestroyView, so onMessageEvent receives city names only
        // while the view exists.
        EventBus.getDefault().register(this);

        initRefresh();
        // Must run before the next two calls, which both read mStringArray.length.
        initData();
        initViewPager();
        initMagicIndicator();
        initStepService();
    }

    /**
     * Delivered on the main thread; a null or empty city name is ignored, and any other name
     * starts a new weather search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusBean bean){
        if (!TextUtils.isEmpty(bean.cityName)){
            initWeather(bean.cityName);
        }
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        //设置下拉刷新的样式
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //获取运动记录
                initView();
            }
        });
        // Fires onRefresh straight away, which calls initView, so the activity record loads as
        // soon as the view opens.
        mRefresh.startRefresh();
    }

    /**
     * The search runs asynchronously; its live result comes back to this fragment through
     * onWeatherLiveSearched.
     */
    private void initWeather(String name) {
        //检索参数为城市和天气类型，实况天气为WEATHER_TYPE_LIVE、天气预报为WEATHER_TYPE_FORECAST
        WeatherSearchQuery query = new WeatherSearchQuery(name, 1);
        mWeatherSearch = new WeatherSearch(getActivity());
        mWeatherSearch.setOnWeatherSearchListener(this);
        mWeatherSearch.setQuery(query);
        mWeatherSearch.searchWeatherAsyn();
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        // Only result code 1000 updates the label; any other code, or a missing live result,
        // leaves the previous text. For weather 晴 and temperature 25 the label reads 晴·25°C.
        if (rCode == 1000) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive liveResult = weatherLiveResult.getLiveResult();
                mLiftTv.setText(liveResult.getWeather()+"·"+liveResult.getTemperature()+"°C");
            }
        }
    }

    /**
     * Forecast results are not used.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    /**
     * 初始化计步器
     */
    private void initStepService() {
        //初始化计步模块
        TodayStepManager.init(getActivity().getApplication());
        //开启计步Service，同时绑定Activity进行界面展示
        Intent intent = new Intent(getActivity(), TodayStepService.class);
        // Starting the service as well as binding it keeps it running apart from this fragment's
        // binding.
        getActivity().startService(intent);
        // If a connection already exists it is unbound and pending poll messages are dropped, so
        // only one poll loop runs.
        if (mConnection != null) {
            getActivity().unbindService(mConnection);
        }
        mDelayHandler.removeMessages(REFRESH_STEP_WHAT);
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Reads the count once at connection time so the label fills without waiting for
                // the first poll; if that read throws, mStepSum keeps its value and the poll still
                // starts below.
                iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                try {
                    mStepSum = iSportStepInterface.getCurrentTimeSportStep();
                    updateStepCount();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Starts the poll loop that TodayStepCounterCall keeps alive.
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        //绑定计步Service
        getActivity().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, which stops the poll loop before the service
        // is unbound.
        mDelayHandler.removeCallbacksAndMessages(null);
        //取消计步Service的绑定
        getActivity().unbindService(mConnection);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes away, matching the register in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 获取运动记录
     */
    private void initView() {
        // Both callbacks end the refresh spinner, so a failed request does not leave it spinning;
        // on failure the message is shown as a toast and the labels keep their text.
        SportsHttp.get().sportRecord(new Bean01Callback<SportsBean>() {
            @Override
            public void onSuccess(SportsBean sportsBean) {
                mRefresh.finishRefreshing();
                //显示从服务器获取的运动记录
                SportsBean.DataBean bean = sportsBean.data;
                //今日运动
                mDayTv.setText(bean.activity);
                //团课
                mLeagueClassTv.setText(bean.teamClassCount);
                //私人教练课程
                mTrainerTv.setText(bean.privateClassCount);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                mRefresh.finishRefreshing();
                showOneToast(message);
            }
        });
    }

    /**
     * Each REFRESH_STEP_WHAT message reads the step count when the service is bound, updates only
     * on a change, then posts the next message 500 ms later, so the loop runs until its messages
     * are removed. Returning false lets the Handler's own handleMessage run as well.
     */
    class TodayStepCounterCall implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_STEP_WHAT: {
                    //每隔500毫秒获取运动步数并更新到界面上
                    if (null != iSportStepInterface) {
                        // Keeps the last count if the remote call throws, so nothing is updated.
                        int step = 0;
                        try {
                            step = iSportStepInterface.getCurrentTimeSportStep();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            step = mStepSum;
                        }
                        // Only a change reaches updateStepCount: reading 1200 twice updates once,
                        // and a later 1205 updates again.
                        if (mStepSum != step) {
                            mStepSum = step;
                            updateStepCount();
                        }
                    }
                    // Rescheduled even while the interface is null, so the loop never stops by
                    // itself.
                    mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Saves the count under the key mStepSum, shows the stored value, then posts it as a sticky
     * EventBusBean so subscribers that register later still receive the latest count.
     */
    private void updateStepCount() {
        LogPlus.i("lxk", "updateStepCount: "+mStepSum);
        //保存运动步数
        PrefUtil.getDefault().saveInt("mStepSum", mStepSum);
        // The label shows the value read back from preferences, or 0 if nothing was stored.
        mRightTv.setText("今日步数" + PrefUtil.getDefault().getInt("mStepSum",0));

        //传递运动步数给下面界面的fragment数据
        EventBusBean bean = new EventBusBean();
        bean.number = mStepSum;
        EventBus.getDefault().postSticky(bean);
    }

    private void initData() {
        mStringArray = getResources().getStringArray(R.array.yundong);
    }

    private void initViewPager() {
        // getItem gives the last position a ConstitutionFragment and every other position a
        // SportsTypeFragment whose type argument is the position; with five titles, positions 0 to
        // 3 are types 0 to 3 and position 4 is the constitution page.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                BaseFragment fragment;
                if (position == mStringArray.length-1){
                    fragment = new ConstitutionFragment();
                }else {
                    Log.i("lxk", "getItem: 3333===="+position);
                    fragment = new SportsTypeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",position);
                    fragment.setArguments(bundle);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return mStringArray.length;
            }

            // The empty body replaces FragmentPagerAdapter's detaching, so pages scrolled away
            // keep their fragments attached.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode makes the titles share the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mStringArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.color_666));
                colorTransitionPagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.color_FF3600));
                colorTransitionPagerTitleView.setText(mStringArray[index]);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // In wrap-content mode the line under the selected title is as wide as the title
                // text.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getActivity().getResources().getColor(R.color.color_FF3600));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // The divider padding is mStringArray.length − 1 dp converted to pixels, e.g. 4 dp for
        // five titles.
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), mStringArray.length-1));
        // Links the indicator to the pager so scrolling and selection stay in step.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
