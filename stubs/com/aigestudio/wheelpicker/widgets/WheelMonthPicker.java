/*
 * Stand-in for the WheelPicker library (not served): a wheel of the months 1 to 12 (as Integer
 * items), starting on this month.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelMonthPicker extends WheelPicker {

    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month);
        }
        setData(months);
        setSelectedItemPosition(Calendar.getInstance().get(Calendar.MONTH));
    }

    /** The month (1 to 12) in the middle of the wheel. */
    public int getCurrentMonth() {
        return (Integer) getData().get(getCurrentItemPosition());
    }

    public int getSelectedMonth() {
        return getCurrentMonth();
    }
}
