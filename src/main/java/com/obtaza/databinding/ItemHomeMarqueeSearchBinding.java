/*
 * Binds the item_home_marquee_search layout, which consists of a single TextView. bind performs no
 * child lookups, so it can never fail because an id is missing.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtaza.R;

import java.util.Objects;

public final class ItemHomeMarqueeSearchBinding implements ViewBinding {
@NonNull
private final TextView rootView;

/**
 * The same object as rootView, meaning the root TextView itself.
 */
@NonNull
public final TextView marqueeSearchText;

private ItemHomeMarqueeSearchBinding(@NonNull TextView rootView,
        @NonNull TextView marqueeSearchText) {
    this.rootView = rootView;
    this.marqueeSearchText = marqueeSearchText;
}

/**
 * Bind view.
 */
@NonNull
public static ItemHomeMarqueeSearchBinding bind(@NonNull View rootView) {
    //noinspection ConstantConditions
    Objects.requireNonNull(rootView, "rootView");
    // Both constructor arguments are the same root cast to TextView, so a root of another class
    // throws ClassCastException. A null root has already been rejected above with a
    // NullPointerException whose message is "rootView".
    return new ItemHomeMarqueeSearchBinding((TextView) rootView, (TextView) rootView);
}

/**
 * Inflate view binding object.  This does not attach the returned view to
 * the parent.
 */
@NonNull
public static ItemHomeMarqueeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * Inflate view binding object.  If {@code attachToParent} is {@code true},
 * the returned view is attached to the provided parent.
 */
@NonNull
public static ItemHomeMarqueeSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the TextView root.
    View root = inflater.inflate(R.layout.item_home_marquee_search, parent, false);
    if (attachToParent) {
        // A true attachToParent needs a non-null parent.
        parent.addView(root);
    }
    return bind(root);
}

@Override
@NonNull
public TextView getRoot() {
    return rootView;
}
}
