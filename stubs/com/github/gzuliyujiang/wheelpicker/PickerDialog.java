package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * STAND-IN part of AndroidPicker: a plain dialog with a 取消/确定 bar over the picker's body;
 * 确定 hands the picked value on (onOk) and closes the dialog.
 */
abstract class PickerDialog extends Dialog {

    PickerDialog(Activity activity, View body) {
        super(activity);
        LinearLayout bar = new LinearLayout(activity);
        bar.addView(button("取消", v -> dismiss()));
        bar.addView(button("确定", v -> {
            onOk();
            dismiss();
        }));
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(bar);
        content.addView(body);
        setContentView(content);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    abstract void onOk();
}
