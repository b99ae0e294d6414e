/*
 * The wheels of this dialog are the Android NumberPicker wheels of DateWheelLayout, not
 * AndroidPicker's own wheel views.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/**
 * STAND-IN for AndroidPicker's DatePicker (served only by JitPack): a dialog around a
 * DateWheelLayout; 确定 hands the chosen date to the listener.
 */
public class DatePicker extends PickerDialog {

    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener listener;

    public DatePicker(Activity activity) {
        this(activity, new DateWheelLayout(activity));
    }

    private DatePicker(Activity activity, DateWheelLayout wheelLayout) {
        super(activity, wheelLayout);
        this.wheelLayout = wheelLayout;
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onOk() {
        if (listener != null) {
            listener.onDatePicked(wheelLayout.getSelectedYear(), wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
        }
    }
}
