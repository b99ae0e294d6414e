/*
 * Binds activity_home: the root (id home_rootView) holds the page ViewPager2 above a bottom bar of
 * four tabs (home, sort, mine and the hidden extra tab). bind looks up each child once and throws
 * naming the first missing id.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obtaza.R;

/**
 * Holds activity_home's views, found once by bind, as final fields; instances come only from bind
 * or inflate, since the constructor is private.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 homeViewpager;

  @NonNull
  public final TextView homeTab;

  @NonNull
  public final TextView sortTab;

  @NonNull
  public final TextView mineTab;

  @NonNull
  public final TextView extraTab;

  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 homeViewpager,
      @NonNull TextView homeTab, @NonNull TextView sortTab, @NonNull TextView mineTab,
      @NonNull TextView extraTab) {
    this.rootView = rootView;
    this.homeViewpager = homeViewpager;
    this.homeTab = homeTab;
    this.sortTab = sortTab;
    this.mineTab = mineTab;
    this.extraTab = extraTab;
  }

  /**
   * getRoot returns the LinearLayout type, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only lets the root take layout params from its
    // XML, and attaching is done explicitly below when asked.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so leaving the labelled block early leaves in id the first
    // view that was not found; lookups search below the root, not the root itself.
    missingId: {
      id = R.id.home_viewpager;
      ViewPager2 homeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewpager == null) {
        break missingId;
      }
      id = R.id.home_tab;
      TextView homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }
      id = R.id.sort_tab;
      TextView sortTab = ViewBindings.findChildViewById(rootView, id);
      if (sortTab == null) {
        break missingId;
      }
      id = R.id.mine_tab;
      TextView mineTab = ViewBindings.findChildViewById(rootView, id);
      if (mineTab == null) {
        break missingId;
      }
      id = R.id.extra_tab;
      TextView extraTab = ViewBindings.findChildViewById(rootView, id);
      if (extraTab == null) {
        break missingId;
      }
      // Reached only when all five views exist; the root must be a LinearLayout or this cast
      // throws.
      return new ActivityHomeBinding((LinearLayout) rootView, homeViewpager, homeTab, sortTab,
          mineTab, extraTab);
    }
    // getResourceName gives the full package:type/name form, so a missing sort_tab is reported as
    // something ending in id/sort_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
