/* Stand-in for WheelPicker (com.aigestudio.wheelpicker), which no registry serves: only the members this app calls. */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A wheel of the days of one month of one year (the current ones unless set), starting on
 * today's day. Changing the year or month keeps the selected day where that month has it.
 */
public class WheelDayPicker extends WheelPicker {

    private int year;
    private int month;
    private int selectedDay;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
        updateDays();
    }

    public void setYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month;
        updateDays();
    }

    public void setYear(int year) {
        this.year = year;
        updateDays();
    }

    public void setMonth(int month) {
        this.month = month;
        updateDays();
    }

    public void setSelectedDay(int day) {
        selectedDay = day;
        selectPosition(day - 1);
    }

    public int getCurrentDay() {
        return (Integer) getItems().get(getSelectedPosition());
    }

    private void updateDays() {
        // The wheel may have moved since the last update; keep the day now shown.
        if (!getItems().isEmpty()) {
            selectedDay = (Integer) getItems().get(getSelectedPosition());
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> list = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            list.add(day);
        }
        setData(list);
        selectPosition(Math.min(selectedDay, days) - 1);
    }
}
