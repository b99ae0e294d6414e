/*
 * Binds one item_home_page_news row, a ConstraintLayout holding date, title and subtitle texts and
 * a dot view, to typed fields. inflate creates the row detached and passes it to bind. bind looks
 * up each child by id in order and either throws a NullPointerException naming the first absent id
 * or returns a new binding.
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

public final class ItemHomePageNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView subTitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View dotView;

  /**
   * Private, so instances exist only after bind has confirmed every child is present.
   */
  private ItemHomePageNewsBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView dateView,
      @NonNull TextView subTitleView, @NonNull TextView titleView, @NonNull View dotView) {
    this.rootLayout = rootLayout;
    this.dateView = dateView;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
    this.dotView = dotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHomePageNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the row root, not the parent, comes back; when attachToParent
    // is true it is added to parent by hand.
    View root = inflater.inflate(R.layout.item_home_page_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The date text is checked first, so a row missing both date and title reports
      // item_home_page_list_tv_date.
      id = R.id.item_home_page_list_tv_date;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.item_home_page_list_tv_sub_title;
      TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.item_home_page_list_tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.item_home_page_list_view_dot;
      // Typed as a plain View, so only its presence is required, not its class.
      View dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      return new ItemHomePageNewsBinding((ConstraintLayout) rootView, dateView, subTitleView,
          titleView, dotView);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a
    // readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
