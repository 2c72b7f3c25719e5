/*
 * Stand-in for the MPAndroidChart 3.0.x library (not served): a view that keeps its LineData and
 * draws it on a Canvas, with the X axis labels (through the axis' formatter) and the left and
 * right Y axes, the points joined by lines, their circles and values. animateX draws the lines in
 * from left to right. Touch gestures are not handled (the app switches touch off).
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;

public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final DecimalFormat mValueFormat = new DecimalFormat("0.##");
    private final float mDensity;
    private LineData mData;
    private boolean mDrawGridBackground;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private float mPhaseX = 1f;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The description and legend are kept but never drawn in this stub, unlike MPAndroidChart,
     * which draws both by default.
     */
    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        notifyDataSetChanged();
    }

    /** Works out the axes again from the data's bounds and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null && !mData.isEmpty()) {
            float xMin = mData.getXMin();
            float xMax = mData.getXMax();
            if (xMin == xMax) {
                xMin -= 1;
                xMax += 1;
            }
            mXAxis.calculate(xMin, xMax);
            float yMin = mData.getYMin();
            float yMax = mData.getYMax();
            if (yMin == yMax) {
                yMin -= 1;
                yMax += 1;
            }
            float space = (yMax - yMin) * 0.1f;
            mAxisLeft.calculate(yMin - space, yMax + space);
            mAxisRight.calculate(yMin - space, yMax + space);
        }
        invalidate();
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float dp(float value) {
        return value * mDensity;
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled()) {
            return 0;
        }
        float width = 0;
        for (int i = 0; i < axis.mEntries.length; i++) {
            width = Math.max(width, mPaint.measureText(axis.getFormattedLabel(i)));
        }
        return width + dp(6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With null or empty data the view stays blank, unlike MPAndroidChart, which draws its
        // no-data text.
        if (mData == null || mData.isEmpty()) {
            return;
        }
        mPaint.setTextSize(dp(10));
        mPaint.setPathEffect(null);
        float textHeight = mPaint.descent() - mPaint.ascent();
        boolean xAtTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float xLabels = mXAxis.isEnabled() ? textHeight + dp(4) : 0;
        float left = getPaddingLeft() + dp(8) + labelWidth(mAxisLeft);
        float right = getWidth() - getPaddingRight() - dp(8) - labelWidth(mAxisRight);
        float top = getPaddingTop() + dp(8) + textHeight + (xAtTop ? xLabels : 0);
        float bottom = getHeight() - getPaddingBottom() - dp(8) - (xAtTop ? 0 : xLabels);
        if (right <= left || bottom <= top) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true, left, top, right, bottom);
        drawYAxis(canvas, mAxisRight, false, left, top, right, bottom);
        drawXAxis(canvas, xAtTop, left, top, right, bottom, textHeight);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i), left, top, right, bottom);
        }
    }

    private float xPixel(float x, float left, float right) {
        return left + (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) * (right - left);
    }

    /**
     * Every data set is placed against the left axis range, even one that MPAndroidChart would
     * plot against the right axis; notifyDataSetChanged gives the right axis the same range.
     */
    private float yPixel(float y, float top, float bottom) {
        return bottom - (y - mAxisLeft.mAxisMinimum) / (mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum) * (bottom - top);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean onLeft, float left, float top, float right, float bottom) {
        if (!axis.isEnabled()) {
            return;
        }
        float lineX = onLeft ? left : right;
        mPaint.setStrokeWidth(dp(1));
        for (int i = 0; i < axis.mEntries.length; i++) {
            float y = yPixel(axis.mEntries[i], top, bottom);
            if (axis.isDrawGridLinesEnabled()) {
                drawLine(canvas, left, y, right, y, Color.LTGRAY, axis.getGridDashPathEffect());
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(axis.getTextColor());
            mPaint.setTextAlign(onLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float textX = onLeft ? lineX - dp(4) : lineX + dp(4);
            canvas.drawText(axis.getFormattedLabel(i), textX, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum < 0 && axis.mAxisMaximum > 0) {
            float y = yPixel(0, top, bottom);
            drawLine(canvas, left, y, right, y, Color.GRAY, null);
        }
        if (axis.isDrawAxisLineEnabled()) {
            drawLine(canvas, lineX, top, lineX, bottom, Color.GRAY, null);
        }
    }

    private void drawXAxis(Canvas canvas, boolean atTop, float left, float top, float right, float bottom, float textHeight) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float lineY = atTop ? top : bottom;
        mPaint.setStrokeWidth(dp(1));
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            float x = xPixel(mXAxis.mEntries[i], left, right);
            if (mXAxis.isDrawGridLinesEnabled()) {
                drawLine(canvas, x, top, x, bottom, Color.LTGRAY, mXAxis.getGridDashPathEffect());
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = atTop ? lineY - dp(4) - mPaint.descent() : lineY + dp(4) - mPaint.ascent();
            canvas.drawText(mXAxis.getFormattedLabel(i), x, baseline, mPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            drawLine(canvas, left, lineY, right, lineY, Color.GRAY, null);
        }
    }

    private void drawLine(Canvas canvas, float x1, float y1, float x2, float y2, int color,
                          PathEffect effect) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setPathEffect(effect);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
        mPaint.setPathEffect(null);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, float left, float top, float right, float bottom) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        int shown = Math.max(1, (int) Math.ceil(count * mPhaseX));
        mPath.reset();
        for (int i = 0; i < shown; i++) {
            Entry entry = set.getEntryForIndex(i);
            float x = xPixel(entry.getX(), left, right);
            float y = yPixel(entry.getY(), top, bottom);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled() && shown > 1) {
            Path fill = new Path(mPath);
            fill.lineTo(xPixel(set.getEntryForIndex(shown - 1).getX(), left, right), bottom);
            fill.lineTo(xPixel(set.getEntryForIndex(0).getX(), left, right), bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(mPath, mPaint);
        mPaint.setTextSize(dp(set.getValueTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        float radius = dp(set.getCircleRadius());
        // Circles and value labels are drawn for every shown entry without checking the set's
        // switches for either, unlike MPAndroidChart, which honours them.
        for (int i = 0; i < shown; i++) {
            Entry entry = set.getEntryForIndex(i);
            float x = xPixel(entry.getX(), left, right);
            float y = yPixel(entry.getY(), top, bottom);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2, mPaint);
            }
            mPaint.setColor(set.getValueTextColor());
            canvas.drawText(mValueFormat.format(entry.getY()), x, y - radius - dp(3), mPaint);
        }
    }
}
