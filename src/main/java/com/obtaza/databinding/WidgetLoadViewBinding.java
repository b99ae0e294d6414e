/*
 * Binds the widget_load_view layout, a NestedScrollView root that contains a StateButton, an
 * ImageView, a TextView and a ProgressBar. bind looks up the four children in that order and
 * throws a NullPointerException naming the first absent id. The inflate overloads inflate the
 * layout, optionally add it to a parent, and pass the root to bind.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.obtaza.widget.StateButton;

public final class WidgetLoadViewBinding implements ViewBinding {
@NonNull
private final NestedScrollView rootView;

@NonNull
public final StateButton loadViewBtn;

@NonNull
public final ImageView loadViewIcon;

@NonNull
public final TextView loadViewMessage;

@NonNull
public final ProgressBar loadViewProgress;

private WidgetLoadViewBinding(@NonNull NestedScrollView rootView, @NonNull StateButton loadViewBtn,
        @NonNull ImageView loadViewIcon, @NonNull TextView loadViewMessage,
        @NonNull ProgressBar loadViewProgress) {
    this.rootView = rootView;
    this.loadViewBtn = loadViewBtn;
    this.loadViewIcon = loadViewIcon;
    this.loadViewMessage = loadViewMessage;
    this.loadViewProgress = loadViewProgress;
}

/**
 * Bind view.
 */
@NonNull
public static WidgetLoadViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the exception after the labeled block can name the
    // missing view.
    int id;
    missingId:
    {
        // If both the button and the progress bar were missing, load_view_btn would be reported
        // because it is looked up first.
        id = R.id.load_view_btn;
        StateButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            break missingId;
        }

        id = R.id.load_view_icon;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            break missingId;
        }

        id = R.id.load_view_message;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            break missingId;
        }

        id = R.id.load_view_progress;
        // The assignment target sets the expected class, so a view with this id that is not a
        // ProgressBar raises ClassCastException.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        // The root is cast to NestedScrollView only here, after all four children have been found.
        return new WidgetLoadViewBinding((NestedScrollView) rootView, button, iconImage, messageText,
                progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

/**
 * Inflate view binding object.  This does not attach the returned view to
 * the parent.
 */
@NonNull
public static WidgetLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * Inflate view binding object.  If {@code attachToParent} is {@code true},
 * the returned view is attached to the provided parent.
 */
@NonNull
public static WidgetLoadViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent supplies only layout params and bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.widget_load_view, parent, false);
    if (attachToParent) {
        // Requires a non-null parent whenever attachToParent is true.
        parent.addView(root);
    }
    return bind(root);
}

@Override
@NonNull
public NestedScrollView getRoot() {
    // Returns the root that bind received, typed as NestedScrollView.
    return rootView;
}
}
