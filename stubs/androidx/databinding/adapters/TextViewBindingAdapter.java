package androidx.databinding.adapters;

import android.widget.TextView;

/**
 * STAND-IN for androidx.databinding.adapters.TextViewBindingAdapter (the databinding-adapters AAR
 * is not served here): setText, which leaves the view alone when the text is unchanged.
 */
public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        if (text != null && text.toString().contentEquals(old)) return;
        view.setText(text);
    }
}
