/*
 * Three Android NumberPicker wheels, each followed by a TextView label, stand in for
 * AndroidPicker's own wheel views.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import java.util.Calendar;

/**
 * STAND-IN for AndroidPicker's DateWheelLayout (served only by JitPack): year, month and day
 * wheels, each followed by its label, kept within the range; the month and day wheels follow the
 * year and month picked (linkage), and start over at their first value if resetWhenLinkage.
 */
public class DateWheelLayout extends LinearLayout {

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final TextView[] labels = new TextView[3];
    private DateEntity start = DateEntity.target(1900, 1, 1);
    private DateEntity end = DateEntity.target(2100, 12, 31);
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        super(context);
        yearWheel = wheel(0);
        monthWheel = wheel(1);
        dayWheel = wheel(2);
        yearWheel.setOnValueChangedListener((picker, old, value) -> link(true));
        monthWheel.setOnValueChangedListener((picker, old, value) -> link(false));
        setRange(start, end, DateEntity.today());
    }

    private NumberPicker wheel(int index) {
        NumberPicker wheel = new NumberPicker(getContext());
        addView(wheel);
        labels[index] = new TextView(getContext());
        addView(labels[index]);
        return wheel;
    }

    /** 0: year, month and day; 1: year and month; 2: month and day. */
    public void setDateMode(int dateMode) {
        yearWheel.setVisibility(dateMode == 2 ? View.GONE : View.VISIBLE);
        labels[0].setVisibility(yearWheel.getVisibility());
        dayWheel.setVisibility(dateMode == 1 ? View.GONE : View.VISIBLE);
        labels[2].setVisibility(dayWheel.getVisibility());
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        labels[0].setText(year);
        labels[1].setText(month);
        labels[2].setText(day);
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue;
        end = endValue;
        yearWheel.setMinValue(start.getYear());
        yearWheel.setMaxValue(end.getYear());
        setDefaultValue(defaultValue);
    }

    public void setDefaultValue(DateEntity date) {
        yearWheel.setValue(date.getYear());
        link(false);
        monthWheel.setValue(date.getMonth());
        link(false);
        dayWheel.setValue(date.getDay());
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    /** Colour of the labels. */
    public void setTextColor(int color) {
        // Only the labels take this colour here, while in AndroidPicker it colours the wheels'
        // items other than the picked one.
        for (TextView label : labels) {
            label.setTextColor(color);
        }
    }

    /** Colour of the wheels, whose picked value is the one in the middle. */
    public void setSelectedTextColor(int color) {
        // NumberPicker.setTextColor, which needs API 29, colours every item of a wheel, not the
        // picked one alone as AndroidPicker's selected colour does.
        yearWheel.setTextColor(color);
        monthWheel.setTextColor(color);
        dayWheel.setTextColor(color);
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    private void link(boolean yearChanged) {
        int year = yearWheel.getValue();
        monthWheel.setMinValue(year == start.getYear() ? start.getMonth() : 1);
        monthWheel.setMaxValue(year == end.getYear() ? end.getMonth() : 12);
        if (yearChanged && resetWhenLinkage) {
            monthWheel.setValue(monthWheel.getMinValue());
        }
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        dayWheel.setMinValue(year == start.getYear() && month == start.getMonth() ? start.getDay() : 1);
        dayWheel.setMaxValue(year == end.getYear() && month == end.getMonth()
                ? end.getDay() : calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (resetWhenLinkage) {
            dayWheel.setValue(dayWheel.getMinValue());
        }
    }
}
