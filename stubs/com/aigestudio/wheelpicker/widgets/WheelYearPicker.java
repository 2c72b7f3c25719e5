/*
 * Stand-in for the WheelPicker library (not served): a wheel of the years 1900 to 2100 (as
 * Integer items), starting on this year.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelPicker {
    private static final int YEAR_START = 1900;
    private static final int YEAR_END = 2100;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> years = new ArrayList<>();
        for (int year = YEAR_START; year <= YEAR_END; year++) {
            years.add(year);
        }
        setData(years);
        setSelectedItemPosition(Calendar.getInstance().get(Calendar.YEAR) - YEAR_START);
    }

    /** The year in the middle of the wheel. */
    public int getCurrentYear() {
        return (Integer) getData().get(getCurrentItemPosition());
    }

    public int getSelectedYear() {
        return getCurrentYear();
    }
}
