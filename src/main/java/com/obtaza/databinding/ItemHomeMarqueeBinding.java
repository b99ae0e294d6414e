/*
 * Binds the item_home_marquee layout, a ConstraintLayout root holding one ImageView and two
 * TextViews, into typed fields. The inflate overloads build the view tree and call bind. bind
 * looks up the three children in order and either builds the instance or throws with the first id
 * it could not find.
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

public final class ItemHomeMarqueeBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView itemHomeMarqueeIvRise;

@NonNull
public final TextView itemHomeMarqueeTvLeftText;

@NonNull
public final TextView itemHomeMarqueeTvRightText;

private ItemHomeMarqueeBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView itemHomeMarqueeIvRise, @NonNull TextView itemHomeMarqueeTvLeftText,
        @NonNull TextView itemHomeMarqueeTvRightText) {
    this.rootView = rootView;
    this.itemHomeMarqueeIvRise = itemHomeMarqueeIvRise;
    this.itemHomeMarqueeTvLeftText = itemHomeMarqueeTvLeftText;
    this.itemHomeMarqueeTvRightText = itemHomeMarqueeTvRightText;
}

/**
 * Bind view.
 */
@NonNull
public static ItemHomeMarqueeBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id whose lookup returned null, and the code after the
    // block reports it.
    int id;
    missingId:
    {
        // The lookups run in this order, so if both text views were absent, only the left one's id
        // would be reported.
        id = R.id.item_home_marquee_iv_rise;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            break missingId;
        }

        id = R.id.item_home_marquee_tv_left_text;
        TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
        if (leftTextView == null) {
            break missingId;
        }

        id = R.id.item_home_marquee_tv_right_text;
        TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
        if (rightTextView == null) {
            break missingId;
        }

        // The root is cast only here, after all lookups. A missing child is therefore reported
        // before a root of the wrong type could fail with ClassCastException.
        return new ItemHomeMarqueeBinding((ConstraintLayout) rootView, iconImage, leftTextView,
                rightTextView);
    }
    // getResourceName maps the int id to its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

/**
 * Inflate view binding object.  This does not attach the returned view to
 * the parent.
 */
@NonNull
public static ItemHomeMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * Inflate view binding object.  If {@code attachToParent} is {@code true},
 * the returned view is attached to the provided parent.
 */
@NonNull
public static ItemHomeMarqueeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens separately below so that bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.item_home_marquee, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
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
