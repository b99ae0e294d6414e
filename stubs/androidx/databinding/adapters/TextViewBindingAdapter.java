package androidx.databinding.adapters;

import android.widget.TextView;

/** STAND-IN for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters is not served here). */
public final class TextViewBindingAdapter {
    private TextViewBindingAdapter() {}

    /** Sets the text unless the view already shows the same characters. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        if (text != null && text.toString().contentEquals(old)) return;
        view.setText(text);
    }
}
