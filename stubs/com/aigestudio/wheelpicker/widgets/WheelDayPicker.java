/*
 * Stand-in for the WheelPicker library (not served): a wheel of the days of one month (as Integer
 * items), starting on today. setYear / setMonth change the month shown; a day past its end moves
 * to the last day, and the listener hears of it.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDayPicker extends WheelPicker {
    private int mYear;
    private int mMonth;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
        updateDays();
        setSelectedItemPosition(today.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setYear(int year) {
        mYear = year;
        updateDays();
    }

    /** month runs from 1 to 12. */
    public void setMonth(int month) {
        mMonth = month;
        updateDays();
    }

    /** The day in the middle of the wheel. */
    public int getCurrentDay() {
        return (Integer) getData().get(getCurrentItemPosition());
    }

    public int getSelectedDay() {
        return getCurrentDay();
    }

    private void updateDays() {
        int position = getCurrentItemPosition();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear, mMonth - 1, 1);
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> days = new ArrayList<>();
        for (int day = 1; day <= dayCount; day++) {
            days.add(day);
        }
        setData(days);
        if (position >= dayCount) {
            setSelectedItemPosition(dayCount - 1);
            dispatchSelected();
        }
    }
}
