/*
 * Wraps an MPAndroidChart line chart so a screen can draw one series with text labels on the X
 * axis. The constructor caches the chart's axes. initLineChar sets a fixed look: no description,
 * legend or right axis, no grid lines, X labels at the bottom and a 500 ms X animation.
 * showLineChart then installs a label formatter and either creates the single data set or replaces
 * the values of the existing one.
 */
package cn.ralvefen.zhihuijianshenfang.sports.widget;

import android.content.Context;
import android.graphics.DashPathEffect;

import cn.ralvefen.zhihuijianshenfang.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {
    private LineChart mLineChart;
    /**
     * These are the chart's own axis objects, fetched once, so settings made on them later change
     * the chart directly.
     */
    private final YAxis mRightYAxis;//右侧Y轴
    private final YAxis mLeftYAxis; //左侧Y轴
    private final XAxis mXAxis; //X轴
    /**
     * The only data set shown. On later calls it is reloaded from the chart's first data set.
     */
    private LineDataSet mSet1;//数据结合集
    private Context mContext;

    public LineChartManager(LineChart lineChart, Context context) {
        this.mContext = context;
        this.mLineChart = lineChart;
        //获得X轴
        mXAxis = mLineChart.getXAxis();
        //获得右侧坐标轴
        mRightYAxis = mLineChart.getAxisRight();
        //获得左侧坐标
        mLeftYAxis = mLineChart.getAxisLeft();
    }

    public void initLineChar() {
        /*---------图表-----------*/
        //背景颜色
        mLineChart.setDrawGridBackground(false);
        //设置描述
        Description description = mLineChart.getDescription();
        description.setEnabled(false);

        //设置触摸
        mLineChart.setTouchEnabled(false);

        //拖拽
        mLineChart.setDragEnabled(true);
        //缩放
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(true);

        mXAxis.setDrawGridLines(false);
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(true);
        // Forces exactly three evenly spaced labels on the left axis, whatever the data range.
        leftAxis.setLabelCount(3, true);
        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);

        mLineChart.getAxisRight().setEnabled(false);

        mLineChart.animateX(500);

        //得到图标的图例
        Legend mLegend = mLineChart.getLegend();
        //隐藏数据单位框
        mLegend.setEnabled(false);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    }

    public void showLineChart(final Context context, final List<String> xAxisValues, ArrayList<Entry> values, int color) {

        // Requests one label fewer than there are texts. The formatter below matches each label
        // value against its position in mEntries, the axis's computed label values.
        mXAxis.setLabelCount(xAxisValues.size() - 1);

        // The formatter keeps a reference to xAxisValues, so it reads the list as it is at draw
        // time.
        mXAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String text = "";
                // With one text, only the value equal to the second label position gets it; every
                // other label is blank.
                if (xAxisValues.size() == 1) {
                    if (value == mXAxis.mEntries[1]) {
                        text = xAxisValues.get(0);
                    }
                } else if (xAxisValues.size() == 2) {
                    // With two texts, every pass of the loop gives the same answer. The second
                    // position gets a blank, the first gets text 0, and any other value gets text
                    // 1.
                    for (int i = 0; i < mXAxis.mEntries.length; i++) {
                        if (value == mXAxis.mEntries[1]) {
                            text = "";
                            break;
                        }
                        if (value == mXAxis.mEntries[0]) {
                            text = xAxisValues.get(0);
                            break;
                        }
                        text = xAxisValues.get(1);
                    }
                } else if (xAxisValues.size() > 2) {
                    // With three or more texts, the label at position i gets text i. A value that
                    // matches no position stays blank.
                    for (int i = 0; i < mXAxis.mEntries.length; i++) {
                        if (value == mXAxis.mEntries[i]) {
                            text = xAxisValues.get(i);
                            break;
                        }
                    }
                }
                return text;
            }
        });

        // When a data set already exists, only its values change, so the color argument and the
        // styling take effect on the first call alone. Both notify calls make the data and the
        // chart recompute their ranges.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            mSet1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            mSet1.setValues(values);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            mSet1 = new LineDataSet(values, "DataSet 1");

            mSet1.setDrawIcons(false);

            mSet1.setValueTextColor(mContext.getResources().getColor(R.color.color_999));
            mLeftYAxis.setTextColor(mContext.getResources().getColor(R.color.color_999));

            // line thickness and point size
            mSet1.setLineWidth(1f);
            mSet1.setCircleRadius(3f);
            // draw points as solid circles
            mSet1.setDrawCircleHole(false);

            // text size of values
            mSet1.setValueTextSize(9f);

            // set the filled area
            mSet1.setDrawFilled(false);

            mSet1.setFormLineWidth(1f);
            mSet1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            mSet1.setFormSize(15.f);

            mSet1.setMode(LineDataSet.Mode.LINEAR);
            mSet1.setColor(color);
            mSet1.setCircleColor(color);

            mXAxis.setTextColor(mContext.getResources().getColor(R.color.color_999));

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(mSet1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            mLineChart.setData(data);
        }
    }

}
