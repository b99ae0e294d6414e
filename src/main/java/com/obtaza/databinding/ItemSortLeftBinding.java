/*
 * Binds the item_bjt_sort_left row: a ConstraintLayout root also exposed as itemLayout, a title
 * TextView, and a plain View found by item_bjt_sort_left_view_select. inflate builds the row
 * unattached so the parent's layout params apply, adds it only when asked, and hands it to bind.
 * bind checks the title id and then the select id, throwing with the first one absent.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

public final class ItemSortLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View selectView;

  private ItemSortLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView titleText, @NonNull View selectView) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bjt_sort_left, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortLeftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is itemLayout itself, so no lookup is done; a root that is not a ConstraintLayout
      // throws ClassCastException before any id is checked.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.item_bjt_sort_left_tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // selectView is typed as plain View, so any widget at that id is accepted; only its presence
      // is checked.
      id = R.id.item_bjt_sort_left_view_select;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      return new ItemSortLeftBinding((ConstraintLayout) rootView, itemLayout, titleText,
          selectView);
    }
    // id names whichever lookup returned null; a row lacking both views reports the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
