/*
 * Stand-in for the MPAndroidChart 3.0.x library (not served): an axis' range, the values its
 * labels sit at (mEntries) and how it is drawn. Without forcing, the label values are evenly
 * spaced at a round step of about range / label count, starting at the first multiple of the
 * step in range; forced, they are exactly label count values from minimum to maximum.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

public abstract class AxisBase extends ComponentBase {
    public float[] mEntries = new float[]{};
    public float mAxisMinimum;
    public float mAxisMaximum;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private int mDecimals;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLimitLinesBehindData;
    private DashPathEffect mGridDashPathEffect;
    private IAxisValueFormatter mValueFormatter;

    private final IAxisValueFormatter mDefaultFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return String.format(Locale.US, "%." + mDecimals + "f", value);
        }
    };

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** The count is kept between 2 and 25. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    /** The app adds no limit lines, so there are none to remove. */
    public void removeAllLimitLines() {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter != null ? mValueFormatter : mDefaultFormatter;
    }

    public String getFormattedLabel(int index) {
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    /** Sets the range and works out the label values in it. */
    public void calculate(float min, float max) {
        mAxisMinimum = min;
        mAxisMaximum = max;
        double range = max - min;
        if (range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mEntries = new float[]{};
            return;
        }
        double interval;
        if (mForceLabels) {
            interval = range / (mLabelCount - 1);
            mEntries = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                mEntries[i] = (float) (min + interval * i);
            }
        } else {
            interval = roundStep(range / mLabelCount);
            double first = Math.ceil(min / interval) * interval;
            double last = Math.floor(max / interval) * interval;
            int count = last >= first ? (int) Math.round((last - first) / interval) + 1 : 0;
            mEntries = new float[count];
            for (int i = 0; i < count; i++) {
                double value = first + interval * i;
                mEntries[i] = (float) (value == 0 ? 0 : value);
            }
        }
        // Forced labels may fall between round values, so they keep at least one decimal.
        mDecimals = Math.max(mForceLabels ? 1 : 0, interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0);
    }

    /** A step with one significant digit, a tens step instead when that digit is above 5. */
    private static double roundStep(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.round(raw / magnitude) * magnitude;
        if (step / magnitude > 5) {
            step = 10 * magnitude;
        }
        return step;
    }
}
