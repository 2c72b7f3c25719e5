/*
 * Runs a timed workout screen for three kinds of exercise chosen by the intent extra type. Types 1
 * and 3 show speed, mileage and calories derived from GPS fixes, and type 2 shows steps, mileage
 * and calories derived from a step count arriving over EventBus. A one-second RxJava timer drives
 * the elapsed time. Continuous AMap location updates move the map's location dot and, while not
 * paused, grow point lists that are re-sent in full for trace correction after each fix. The pause
 * and start buttons toggle isStart, which gates both point collection and step display. Stop
 * uploads the shown figures through SportsHttp and then hands the route to LocontionActivity
 * through shared preferences.
 */
package cn.ralvefen.zhihuijianshenfang.sports.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.sports.SportsHttp;
import cn.ralvefen.zhihuijianshenfang.sports.bean.EventBusBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.ralvefen.dlcamapmodule.DLCMap;
import com.ralvefen.dlcpermissionlibrary.PermissionCallback;
import com.ralvefen.dlcpermissionlibrary.PermissionUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the map's location source: the map hands over its listener in activate, and
 * onLocationChanged forwards each fix to it.
 */
public class MovementBeganActivity extends BaseActivity implements LocationSource, AMapLocationListener{

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.locontion_img)
    ImageView mLocontionImg;
    @BindView(R.id.lift_number_tv)
    TextView mLiftNumberTv;
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.right_number_tv)
    TextView mRightNumberTv;
    @BindView(R.id.share_ll)
    LinearLayout mShareLl;
    @BindView(R.id.pause_img)
    ImageView mPauseImg;
    @BindView(R.id.start_img)
    ImageView mStartImg;
    @BindView(R.id.stop_img)
    ImageView mStopImg;
    @BindView(R.id.is_pauss_fl)
    FrameLayout mIsPaussFl;
    @BindView(R.id.kilometre_tv)
    TextView mKilometreTv;
    @BindView(R.id.map)
    DLCMap mMap;
    /**
     * True while the workout is paused; while true, no location points are recorded and step
     * updates are not shown.
     */
    private boolean isStart;
    private Disposable mDisposable;
    /**
     * Elapsed seconds, incremented by the timer and kept across pauses because pausing only
     * disposes the subscription.
     */
    private long time;
    private int mType;
    /**
     * Walking steps already counted before the most recent pause, added back after resuming.
     */
    private Integer mPauseNumber = 0;
    /**
     * Stored step total (preference mStepSum) at start or at the last pause, used as the baseline
     * subtracted from incoming totals.
     */
    private int mStartNumber;
    /**
     * Raw fixes in the form the trace service takes; created in initData and grown by
     * onLocationChanged.
     */
    private ArrayList<TraceLocation> mTraceLocationsList;

    private AMap mAMap;
    private boolean isFirstLoc = true;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Set by the map through activate and cleared by deactivate; fixes are forwarded only while it
     * is set.
     */
    private OnLocationChangedListener mListener = null;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_movement_began;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before EventBus registration so that a sticky step event, delivered as
        // soon as the activity registers, already sees mType and mStartNumber.
        initView();
        mMap.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initMap();
        initData();
        // Reads back the route JSON that locontion stores under lists, only for logging.
        String lists = PrefUtil.getDefault().getString("lists", "");
        Log.i("lxk", "initMap: "+lists);

    }
    List<LatLonPoint> latLonPoints = new ArrayList<>();
    /**
     * Latest corrected trace; it stays null until the first finished correction returns points,
     * and locontion then prefers it over the raw points.
     */
    private List<LatLng> mCorrectedPoints;

    private void initData() {
        mTraceLocationsList = new ArrayList<>();
    }

    private void initMap() {
        mAMap = mMap.getMap();
        UiSettings settings = mAMap.getUiSettings();
        mAMap.setLocationSource(this);
        settings.setMyLocationButtonEnabled(true);
        mAMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.radiusFillColor(android.R.color.transparent);
        myLocationStyle.strokeColor(android.R.color.transparent);
        mAMap.setMyLocationStyle(myLocationStyle);
        // Location updates start only from the permission success callback.
        chekPermissions();
    }

    private void chekPermissions() {
        PermissionUtil.getInstance(getApplicationContext()).requestAllDynamicPermissons(this, new PermissionCallback.TwoMethodCallback() {
            @Override
            public void onSuccessCallback(@NonNull String[] successPermissions) {
                // Both branches start location, so any success callback starts it; on denial the
                // client is never created and no route is recorded.
                if (successPermissions.length == 0) {
                    initLoc();
                } else {
                    initLoc();
                }
            }

            @Override
            public void onDeniedCallback(@NonNull String[] deniedPermissions) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to PermissionUtil, which issued the request in chekPermissions.
        PermissionUtil.getInstance(getApplicationContext()).onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initLoc() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        // Continuous fixes every 5000 ms; each one that arrives while running triggers a full
        // re-correction of the route.
        mLocationOption.setInterval(5000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 marks a usable fix; any other fix is ignored entirely.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                double lat = amapLocation.getLatitude();
                double lon = amapLocation.getLongitude();
                Log.i("lxk", "onLocationChanged: lat==" + lat + "   lon==" + lon);
                // Passing the fix on moves the map's own location marker.
                if (mListener != null) {
                    mListener.onLocationChanged(amapLocation);
                }
                // Points are appended only while running; the same coordinate goes into all three
                // lists, then the whole list is re-corrected.
                if (!isStart) {
                    TraceLocation location = new TraceLocation(lat, lon, amapLocation.getSpeed(), amapLocation.getBearing(), amapLocation.getTime());
                    mTraceLocationsList.add(location);

                    mRecordedPoints.add(new LatLng(lat, lon));

                    latLonPoints.add(new LatLonPoint(lat, lon));
                    Trajectorydeviation();

                }
            }
        }
    }

    /**
     * Sticky, so the last posted step event is delivered on registration, on the main thread where
     * views can be updated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBean bean) {
        if (bean != null) {
            // Steps are shown only for walking while running. Example: baseline 500, no pause,
            // total 620 gives 120; after pausing at 120 with a stored total of 700, a total of 730
            // gives 730 - 700 + 120 = 150.
            if (mType == 2 && !isStart) {
                int number = bean.number - mStartNumber + mPauseNumber;
                mLiftNumberTv.setText(number + "");
                mKilometreTv.setText(getDistanceByStep((long) number));
                mRightNumberTv.setText(getCalorieByStep((long) number));
            }
        }
    }

    /**
     * 通过步数计算 卡路里
     *
     * @param step 步数
     * @return 单位 Kcal
     */
    static String getCalorieByStep(long step) {
        // The weight must be an integer string or Integer.valueOf throws; with 60 kg, 1000 steps
        // give 1000 × 0.6 × 60 × 1.036 / 1000 = 37.296, formatted as "37.3".
        String weight = UserHelper.get().getWeight();
        float calorie = step * 0.6f * Integer.valueOf(weight) * 1.036f / 1000;
        return String.format("%.1f", calorie);
    }

    /**
     * 通过步数计算行走距离
     *
     * @param step 步数
     * @return 单位 km
     */
    static String getDistanceByStep(long step) {
        // Assumes 0.6 m per step: 1000 steps give 0.6 km, formatted as "0.60".
        float distance = step * 0.6f / 1000;
        return String.format("%.2f", distance);
    }

    private void initView() {
        // -1 when the extra is missing; then no case matches, the labels keep their layout text,
        // and only the timer starts.
        mType = getIntent().getIntExtra("type", -1);
        switch (mType) {
            case 1:
                mTypeTv.setText("速度");
                mLiftNumberTv.setText("0m/s");
                mTitleTv.setText("户外跑");
                break;
            case 2:
                mTitleTv.setText("行走");
                mTypeTv.setText("行走");
                mLiftNumberTv.setText("0");
                // Baseline for the step count, read before EventBus registration so the sticky
                // event uses it.
                mStartNumber = PrefUtil.getDefault().getInt("mStepSum", 0);

                break;
            case 3:
                mTypeTv.setText("速度");
                mLiftNumberTv.setText("0m/s");
                mTitleTv.setText("骑行");
                break;
        }
        startime();
    }

    private void startime() {
        // Emits at once and then every second; elapsed time continues from the field rather than
        // from the emitted count, which restarts at 0 after each resume.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //每秒发送值
                        time++;
                        mTimeTv.setText(timeCalculate(time));
                    }
                });
    }
    public String timeCalculate(long totalSeconds) {
        String daysT = ("");
        // Example: 90061 s gives days 1, hours 25 − 24 = 1, minutes 1501 − 1440 − 60 = 1 and
        // seconds 1, so "1 day 01:01:01"; under a day only HH:MM:SS is shown.
        long days = Math.round(totalSeconds) / 86400;
        long hours = Math.round(totalSeconds) / 3600 - days * 24;
        long minutes = Math.round(totalSeconds) / 60 - days * 1440 - hours * 60;
        long seconds = Math.round(totalSeconds) % 60;


        if (days == 1) {
            daysT = String.format("%d day ", days);
        }

        if (days > 1) {
            daysT = String.format("%d days ", days);
        }

        String restT = String.format("%02d:%02d:%02d", hours, minutes, seconds);

        return daysT + restT;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer; after a pause the subscription is already disposed and this has no
        // further effect.
        mDisposable.dispose();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mMap != null) {
            mMap.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.pause_img, R.id.start_img, R.id.stop_img,R.id.locontion_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pause_img:
                // isStart true means paused, so this branch resumes: it hides the overlay, shows
                // the pause button and starts a new timer.
                if (isStart) {
                    mIsPaussFl.setVisibility(View.GONE);
                    mPauseImg.setVisibility(View.VISIBLE);
                    isStart = false;
                    startime();
                } else {
                    mIsPaussFl.setVisibility(View.VISIBLE);
                    mPauseImg.setVisibility(View.INVISIBLE);
                    isStart = true;
                    mDisposable.dispose();
                    // 行走时记下暂停前的步数，恢复后在此基础上累加
                    if (mType == 2 && !TextUtils.isEmpty(mLiftNumberTv.getText().toString())) {
                        mPauseNumber = Integer.valueOf(mLiftNumberTv.getText().toString());
                    }
                    // The new baseline is the stored total at pause time, so steps taken while
                    // paused are not counted after resuming.
                    mStartNumber = PrefUtil.getDefault().getInt("mStepSum", 0);
                }
                break;
            case R.id.start_img:
                // Same toggle as the pause button but without step bookkeeping, so for walking the
                // baseline and paused count stay as they were.
                if (isStart) {
                    mIsPaussFl.setVisibility(View.GONE);
                    mPauseImg.setVisibility(View.VISIBLE);
                    isStart = false;
                    startime();
                } else {
                    mIsPaussFl.setVisibility(View.VISIBLE);
                    mPauseImg.setVisibility(View.INVISIBLE);
                    isStart = true;
                    mDisposable.dispose();
                }
                break;
            case R.id.stop_img:
                stopSports();

                break;
            case R.id.locontion_img:
                // Opens the route screen without finishing this one, so the workout keeps running
                // underneath.
                locontion(false);

                break;
        }
    }

    private void stopSports() {
        showWaitingDialog("结束运动中...", true);
        //以下四个数据要进行保存 然后提交给后台掉接口
        String Kilometre = mKilometreTv.getText().toString();//里程
        String LiftNumber = mLiftNumberTv.getText().toString();//速度
        String RightNumber = mRightNumberTv.getText().toString();//卡路里
        String time = mTimeTv.getText().toString();

        //非行走类型时，去掉速度的单位 m/s
        if (mType != 2) {
            // Relies on the text ending in m/s, which initView and the trace callback both write
            // for types 1 and 3; "2.06m/s" becomes "2.06".
            LiftNumber =  LiftNumber.substring(0, LiftNumber.indexOf("m/s"));
        }

        // On success the route is saved and this screen finishes; on failure it stays open so stop
        // can be pressed again.
        SportsHttp.get().saveSportData(mType, LiftNumber, Kilometre, time, RightNumber, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                locontion(true);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                dismissWaitingDialog();
            }
        });
    }

    private void locontion(boolean finish) {
        Intent intent = new Intent(this, LocontionActivity.class);
        Gson gson = new Gson();
        // Corrected points are preferred, and raw points are saved when no correction has returned
        // yet; either list goes as JSON under the preference key lists rather than as an intent
        // extra.
        if (mCorrectedPoints != null && mCorrectedPoints.size()!=0) {
            String json = gson.toJson(mCorrectedPoints);
            PrefUtil.getDefault().putString("lists",json).apply();
            android.util.Log.i("lxk", "onClick: mList1= "+json);
        } else {
            String json = gson.toJson(mRecordedPoints);
            PrefUtil.getDefault().putString("lists",json).apply();
            android.util.Log.i("lxk", "onClick: mList2==="+json);
        }
        // The figures are passed as the displayed text, units included.
        intent.putExtra("type", mType);
        intent.putExtra("Kilometre", mKilometreTv.getText().toString());
        intent.putExtra("LiftNumber", mLiftNumberTv.getText().toString());
        intent.putExtra("RightNumber", mRightNumberTv.getText().toString());
        intent.putExtra("Time", mTimeTv.getText().toString());
        intent.putExtra("finish",finish);
        startActivity(intent);

        if (finish) {
            finish();
        }
    }


    /**
     * Raw fixes as map coordinates, the fallback route when no corrected trace exists.
     */
    private List<LatLng> mRecordedPoints = new LinkedList<>();

    /**
     * 轨迹纠偏：对采集到的定位点做纠偏处理，户外跑和骑行时按纠偏后的轨迹更新速度、里程和卡路里
     **/
    private void Trajectorydeviation() {
        LBSTraceClient lBSTraceClient = LBSTraceClient.getInstance(this);
        // Uses line ID 0 for every call and sends the whole list collected so far; failures and
        // progress reports are ignored, so the last figures stay in place.
        lBSTraceClient.queryProcessedTrace(0, mTraceLocationsList, LBSTraceClient.TYPE_AMAP, new TraceListener() {
            @Override
            public void onRequestFailed(int lineID, String errorInfo) {
            }

            @Override
            public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {
            }

            @Override
            public void onFinished(int lineID, List<LatLng> linepoints, int distance, int watingtime) {
                // A null result keeps the previous corrected trace.
                if (linepoints != null) {
                    mCorrectedPoints = linepoints;
                }

                switch (mType) {
                    case 1://户外跑
                    case 3://骑行

                        float sumDistance = 0;
                        // Sums straight-line distances between consecutive corrected points, in
                        // metres.
                        for (int i = 0; i < linepoints.size() - 1; i++) {
                            float currantDistance = AMapUtils.calculateLineDistance(mCorrectedPoints.get(i), mCorrectedPoints.get(i + 1));
                            sumDistance += currantDistance;//单位米
                        }

                        //里程，单位km，保留两位小数
                        double kilometre = new BigDecimal(String.valueOf(sumDistance / 1000)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        //速度，单位m/s，保留两位小数
                        double speed = new BigDecimal(String.valueOf(sumDistance / time)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // Example: 1234.5 m after 600 running seconds gives 1.23 km and 1234.5 /
                        // 600 = 2.0575, rounded half up to 2.06 m/s.
                        mLiftNumberTv.setText(speed + "m/s");
                        // Mileage only ever goes up: a shorter corrected trace leaves the shown
                        // value, and the shown text must parse as a number.
                        if (Double.valueOf(mKilometreTv.getText().toString()) < kilometre) {
                            mKilometreTv.setText("" + kilometre);
                        }

                        String weight = UserHelper.get().getWeight();
                        // Calories are weight × km × 1.06, truncated: 60 kg and 1.23 km give
                        // 78.228, shown as 78; as with mileage, only larger values replace the
                        // text, which must hold an integer.
                        int cl = (int) (Integer.valueOf(weight) * kilometre * 1.06);
                        if (Integer.valueOf(mRightNumberTv.getText().toString()) < cl) {
                            mRightNumberTv.setText("" + cl);
                        }

                        break;
                    default:
                        break;
                }

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only shows a toast and skips the superclass handling, so leaving goes
        // through stop.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果是返回键
            showOneToast("运动在进行中...");
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
