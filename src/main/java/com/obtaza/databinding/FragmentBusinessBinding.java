/*
 * Holds the views of the business fragment layout. These are a location bar with icon and text, a
 * no-location tips section, a list inside a refresh layout, a total count button, a toolbar title,
 * a status bar view, and the root ConstraintLayout, which is also exposed as containerLayout. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up every child by ID
 * in a fixed order and throws at the first ID not found. The tips section is a nested layout, so
 * its root is found by ID and then wrapped in its own binding.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.obtaza.widget.StateButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBusinessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout businessLocationView;

  @NonNull
  public final IncludeNoLocationTipsBinding includeNoLocationTips;

  @NonNull
  public final RecyclerView businessRecyclerView;

  @NonNull
  public final SmartRefreshLayout businessRefreshLayout;

  @NonNull
  public final StateButton totalCountButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ConstraintLayout containerLayout;

  private FragmentBusinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout businessLocationView,
      @NonNull IncludeNoLocationTipsBinding includeNoLocationTips,
      @NonNull RecyclerView businessRecyclerView, @NonNull SmartRefreshLayout businessRefreshLayout,
      @NonNull StateButton totalCountButton, @NonNull TextView toolbarTitle,
      @NonNull View statusBarView, @NonNull ImageView locationIcon, @NonNull TextView locationText,
      @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.businessLocationView = businessLocationView;
    this.includeNoLocationTips = includeNoLocationTips;
    this.businessRecyclerView = businessRecyclerView;
    this.businessRefreshLayout = businessRefreshLayout;
    this.totalCountButton = totalCountButton;
    this.toolbarTitle = toolbarTitle;
    this.statusBarView = statusBarView;
    this.locationIcon = locationIcon;
    this.locationText = locationText;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view to the parent only when asked, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw, with id still set to the ID
    // that was not found.
    missingId: {
      id = R.id.business_location_view;
      LinearLayout businessLocationView = ViewBindings.findChildViewById(rootView, id);
      if (businessLocationView == null) {
        break missingId;
      }

      // The tips section is found by its include ID, business_no_location_tips_view. Its inner
      // views are then bound by IncludeNoLocationTipsBinding.bind, which may fail on its own
      // missing views.
      id = R.id.business_no_location_tips_view;
      View businessNoLocationTipsView = ViewBindings.findChildViewById(rootView, id);
      if (businessNoLocationTipsView == null) {
        break missingId;
      }
      IncludeNoLocationTipsBinding includeNoLocationTips = IncludeNoLocationTipsBinding.bind(businessNoLocationTipsView);

      id = R.id.business_recycler_view;
      RecyclerView businessRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (businessRecyclerView == null) {
        break missingId;
      }

      id = R.id.business_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.business_sb_total_count;
      StateButton totalCountButton = ViewBindings.findChildViewById(rootView, id);
      if (totalCountButton == null) {
        break missingId;
      }

      id = R.id.business_toolbar_view;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // This lookup uses an ID with a different prefix from the others, fragm_bbt_; it must match
      // the layout exactly.
      id = R.id.fragm_bbt_business_status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.home_frag_iv_location;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.home_frag_tv_location;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // The root itself is the container and is never looked up, so it cannot be reported missing.
      // A root of another type fails this cast.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new FragmentBusinessBinding((ConstraintLayout) rootView, businessLocationView,
          includeNoLocationTips, businessRecyclerView, refreshLayout, totalCountButton, toolbarTitle,
          statusBarView, locationIcon, locationText, containerLayout);
    }
    // The exception names the missing ID by resource name, for example a view ID that is absent
    // from the inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
