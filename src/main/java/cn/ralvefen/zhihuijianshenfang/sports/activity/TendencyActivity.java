/*
 * Shows how a user's body measurements changed between two times, as seven line charts. newIntent
 * puts the start and end strings into the Intent. onCreate then calls initData, which shows the
 * range in mTimeTv, opens a waiting dialog and asks SportsHttp for the trend using those same
 * strings. On success each returned record adds one point to each of seven metric lists, at x
 * equal to the record's index, and adds one MM/dd label to mXLabels; showCharts then draws every
 * list against those labels. On failure the server message is shown as a toast and the charts are
 * left as they were.
 */
package cn.ralvefen.zhihuijianshenfang.sports.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.sports.SportsHttp;
import cn.ralvefen.zhihuijianshenfang.sports.bean.TendencyBean;
import cn.ralvefen.zhihuijianshenfang.sports.widget.LineChartManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TendencyActivity extends BaseActivity {
    @BindView(R.id.weight_LineChart)
    LineChart mWeightLineChart;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.body_fat_rate_lc)
    LineChart mBodyFatRateLc;
    @BindView(R.id.body_mass_lc)
    LineChart mBodyMassLc;
    @BindView(R.id.metabolism_lc)
    LineChart mMetabolismLc;
    @BindView(R.id.whr_lc)
    LineChart mWhrLc;
    @BindView(R.id.water_lc)
    LineChart mWaterLc;
    @BindView(R.id.muscle_mass_lc)
    LineChart mMuscleMassLc;
    @BindView(R.id.select_time_fl)
    FrameLayout mSelectTimeFl;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    private ArrayList<Entry> mValues;
    /**
     * X-axis labels shared by all seven charts; label i belongs to trend record i.
     */
    private ArrayList<String> mXLabels;
    /**
     * One list per metric, each holding one Entry per trend record; showCharts pairs each list
     * with exactly one chart.
     */
    private ArrayList<Entry> mKcalLsit;
    private ArrayList<Entry> mMuscleLsit;
    private ArrayList<Entry> mWeightLsit;
    private ArrayList<Entry> mFluidLsit;
    private ArrayList<Entry> mWaistToHipLsit;
    private ArrayList<Entry> mPercentBodyFatLsit;
    private ArrayList<Entry> mBmiLsit;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_tendency;
    }

    /**
     * initTitleBar and initData both use the annotated view fields, so they run after
     * super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initData();
    }

    /**
     * The extra keys must match the ones initData reads; both strings are shown on screen and sent
     * to the server unchanged.
     */
    public static Intent newIntent(Context context, String startTime, String endTime) {
        Intent intent = new Intent(context, TendencyActivity.class);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        return intent;
    }


    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    private void initData() {
        mValues = new ArrayList<>();
        mXLabels = new ArrayList<>();
        mKcalLsit = new ArrayList<>();
        mMuscleLsit = new ArrayList<>();
        mWeightLsit = new ArrayList<>();
        mFluidLsit = new ArrayList<>();
        mWaistToHipLsit = new ArrayList<>();
        mPercentBodyFatLsit = new ArrayList<>();
        mBmiLsit = new ArrayList<>();
        // If the activity is started without these extras, both values are null and the range
        // label reads "null ~ null".
        final String startTime = getIntent().getStringExtra("startTime");
        String endTime = getIntent().getStringExtra("endTime");
        mTimeTv.setText(startTime + " ~ " + endTime);
        // Both callback paths below dismiss this dialog.
        showWaitingDialog("", false);
        SportsHttp.get().getTrendComparison(startTime, endTime, new Bean01Callback<TendencyBean>() {
            @Override
            public void onSuccess(TendencyBean tendencyBean) {
                dismissWaitingDialog();
                List<TendencyBean.DataBean.BodyInfoTrendBean> trend = tendencyBean.data.bodyInfoTrend;
                // A null or empty trend skips all chart work; by this point the dialog is already
                // dismissed.
                if (trend != null && trend.size() != 0) {
                    // Clearing first keeps points from an earlier response out of the new charts.
                    mKcalLsit.clear();
                    mMuscleLsit.clear();
                    mWeightLsit.clear();
                    mFluidLsit.clear();
                    mWaistToHipLsit.clear();
                    mPercentBodyFatLsit.clear();
                    mBmiLsit.clear();
                    // Index i is the x value for every metric. Point i in each chart and label i
                    // in mXLabels therefore refer to the same record.
                    for (int i = 0; i < trend.size(); i++) {
                        TendencyBean.DataBean.BodyInfoTrendBean bean = trend.get(i);
                        mKcalLsit.add(new Entry(i, bean.kcal));
                        mMuscleLsit.add(new Entry(i, bean.muscle));
                        mWeightLsit.add(new Entry(i, bean.weight));
                        mFluidLsit.add(new Entry(i, bean.fluid));
                        mWaistToHipLsit.add(new Entry(i, bean.waistToHip));
                        mPercentBodyFatLsit.add(new Entry(i, bean.percentBodyFat));
                        mBmiLsit.add(new Entry(i, bean.bmi));
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");


                        // Long.valueOf turns createTime into a Long, which SimpleDateFormat.format
                        // reads as epoch milliseconds and prints as month/day in the device's
                        // default time zone, for example "03/07".
                        String time = sdf.format(Long.valueOf(bean.createTime));
                        mXLabels.add(time);
                        showCharts();


                    }
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // No chart is touched on failure, so they keep whatever they showed before.
                showOneToast(message);
                dismissWaitingDialog();

            }
        });


    }

    /**
     * Each call builds a new LineChartManager for every chart, initialises it, then passes it the
     * shared labels, one metric list and the same line color. The pairing is weight to the weight
     * chart, percentBodyFat to body fat rate, bmi to body mass, kcal to metabolism, waistToHip to
     * whr, fluid to water and muscle to muscle mass.
     */
    private void showCharts() {
        LineChartManager weightChart = new LineChartManager(mWeightLineChart, this);
        weightChart.initLineChar();
        weightChart.showLineChart(getActivity(), mXLabels, mWeightLsit, getResources().getColor(R.color.color_35346A));
        LineChartManager bodyFatRateChart = new LineChartManager(mBodyFatRateLc, this);
        bodyFatRateChart.initLineChar();
        bodyFatRateChart.showLineChart(getActivity(), mXLabels, mPercentBodyFatLsit, getResources().getColor(R.color.color_35346A));
        LineChartManager bodyMassChart = new LineChartManager(mBodyMassLc, this);
        bodyMassChart.initLineChar();
        bodyMassChart.showLineChart(getActivity(), mXLabels, mBmiLsit, getResources().getColor(R.color.color_35346A));
        LineChartManager metabolismChart = new LineChartManager(mMetabolismLc, this);
        metabolismChart.initLineChar();
        metabolismChart.showLineChart(getActivity(), mXLabels, mKcalLsit, getResources().getColor(R.color.color_35346A));
        LineChartManager whrChart = new LineChartManager(mWhrLc, this);
        whrChart.initLineChar();
        whrChart.showLineChart(getActivity(), mXLabels, mWaistToHipLsit, getResources().getColor(R.color.color_35346A));
        LineChartManager waterChart = new LineChartManager(mWaterLc, this);
        waterChart.initLineChar();
        waterChart.showLineChart(getActivity(), mXLabels, mFluidLsit, getResources().getColor(R.color.color_35346A));
        LineChartManager muscleMassChart = new LineChartManager(mMuscleMassLc, this);
        muscleMassChart.initLineChar();
        muscleMassChart.showLineChart(getActivity(), mXLabels, mMuscleLsit, getResources().getColor(R.color.color_35346A));
    }
}
