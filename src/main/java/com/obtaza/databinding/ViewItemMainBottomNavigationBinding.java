/*
 * Binds the view_item_main_bottom_navigation layout into four typed fields under a
 * ConstraintLayout root: two ImageViews, ivIcon and ivTips, and two TextViews, tvName and tvTips.
 * bind checks them in the order icon, tips image, name, tips text and throws for the first one
 * that is missing. The inflate overloads inflate the layout, optionally add it to a parent, and
 * then call bind.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

public final class ViewItemMainBottomNavigationBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView ivIcon;

@NonNull
public final ImageView ivTips;

@NonNull
public final TextView tvName;

@NonNull
public final TextView tvTips;

private ViewItemMainBottomNavigationBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView ivIcon, @NonNull ImageView ivTips, @NonNull TextView tvName,
        @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivTips = ivTips;
    this.tvName = tvName;
    this.tvTips = tvTips;
}

/**
 * Bind view.
 */
@NonNull
public static ViewItemMainBottomNavigationBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception after the labeled block can name the
    // absent view.
    int id;
    missingId:
    {
        // Example: if only tv_name is missing, both image lookups succeed and the third returns
        // null. It breaks out with id equal to R.id.tv_name, whose resource name becomes the end
        // of the exception message.
        id = R.id.iv_icon;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            break missingId;
        }

        id = R.id.iv_tips;
        ImageView tipsImage = ViewBindings.findChildViewById(rootView, id);
        if (tipsImage == null) {
            break missingId;
        }

        id = R.id.tv_name;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            break missingId;
        }

        id = R.id.tv_tips;
        TextView tipsText = ViewBindings.findChildViewById(rootView, id);
        if (tipsText == null) {
            break missingId;
        }

        // The root is cast only after all four children are found, so a wrong root type shows up
        // as ClassCastException only in that case.
        return new ViewItemMainBottomNavigationBinding((ConstraintLayout) rootView, iconImage,
                tipsImage, nameText, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

/**
 * Inflate view binding object.  This does not attach the returned view to
 * the parent.
 */
@NonNull
public static ViewItemMainBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
}

/**
 * Inflate view binding object.  If {@code attachToParent} is {@code true},
 * the returned view is attached to the provided parent.
 */
@NonNull
public static ViewItemMainBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the item view itself, and attaching is
    // left to the branch below.
    View root = inflater.inflate(R.layout.view_item_main_bottom_navigation, parent, false);
    if (attachToParent) {
        // This branch requires a non-null parent whenever attachToParent is true.
        parent.addView(root);
    }
    return bind(root);
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}
}
