/* Stand-in for WheelPicker (com.aigestudio.wheelpicker), which no registry serves: only the members this app calls. */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A wheel of the years from the start year to the end year (1000 to 3000 unless set), starting
 * on the current year.
 */
public class WheelYearPicker extends WheelPicker {

    private int yearStart = 1000;
    private int yearEnd = 3000;
    private int selectedYear;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        updateYears();
    }

    public void setYearStart(int start) {
        yearStart = start;
        updateYears();
    }

    public void setYearEnd(int end) {
        yearEnd = end;
        updateYears();
    }

    public void setSelectedYear(int year) {
        selectedYear = year;
        selectPosition(year - yearStart);
    }

    public int getCurrentYear() {
        return (Integer) getItems().get(getSelectedPosition());
    }

    private void updateYears() {
        List<Integer> years = new ArrayList<>();
        for (int year = yearStart; year <= yearEnd; year++) {
            years.add(year);
        }
        setData(years);
        selectPosition(selectedYear - yearStart);
    }
}
