/*
 * Binds the item_bjt_sort_right_title row: a LinearLayout root holding the section's title text.
 */
package com.obtaza.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

/**
 * Wraps a root and its single title child. Instances come only from bind, which finds the TextView
 * before it casts the root.
 */
public final class ItemBjtSortRightTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  private ItemBjtSortRightTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBjtSortRightTitleBinding bind(@NonNull View rootView) {
    int id = R.id.item_bjt_sort_right_title_tv_title;
    // findChildViewById returns null when no descendant has this id. The assignment's type makes a
    // view with this id that is not a TextView fail with ClassCastException.
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root's type is checked only here, after the title has been found.
    return new ItemBjtSortRightTitleBinding((LinearLayout) rootView, titleText);
  }
}
