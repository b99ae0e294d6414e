/*
 * Android's NumberPicker is the one wheel here, labelled with String.valueOf of each option, where
 * AndroidPicker draws its own wheel view.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.widget.NumberPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for AndroidPicker's OptionPicker (served only by JitPack): a dialog with one wheel of
 * options; 确定 hands the chosen position and option to the listener.
 */
public class OptionPicker extends PickerDialog {

    private final NumberPicker wheel;
    private List<?> data = new ArrayList<>();
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        this(activity, new NumberPicker(activity));
    }

    private OptionPicker(Activity activity, NumberPicker wheel) {
        super(activity, wheel);
        this.wheel = wheel;
    }

    public void setData(List<?> data) {
        this.data = data;
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(labels.length == 0 ? null : labels);
    }

    public void setDefaultPosition(int position) {
        wheel.setValue(position);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onOk() {
        if (listener != null && !data.isEmpty()) {
            listener.onOptionPicked(wheel.getValue(), data.get(wheel.getValue()));
        }
    }
}
