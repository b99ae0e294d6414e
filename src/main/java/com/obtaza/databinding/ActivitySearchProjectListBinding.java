/*
 * Holds typed references to the views of the activity_search_project_list layout: toolbar and
 * title, a search bar with input, icon, divider and submit text, and a refresh layout around a
 * RecyclerView. inflate creates the tree and always passes it to bind. bind looks up each required
 * child by ID in a fixed order and returns a holder only when all are present; otherwise it throws
 * naming the first missing ID.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.obtaza.widget.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchProjectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout constructionProjectRefreshLayout;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final View searchLineView;

  @NonNull
  public final TextView submitSearchText;

  /**
   * This is the same object as rootView, because bind assigns the cast layout root to both.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Called only from bind once every lookup has succeeded, so no field is ever null.
   */
  private ActivitySearchProjectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutContent, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout searchBar,
      @NonNull Toolbar toolbar, @NonNull ClearEditText searchInput, @NonNull ImageView searchIcon,
      @NonNull View searchLineView, @NonNull TextView submitSearchText,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.constructionProjectRefreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.searchLineView = searchLineView;
    this.submitSearchText = submitSearchText;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the code below, and the parent only supplies layout params. A true
    // attachToParent needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_search_project_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchProjectListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.construction_project_layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.construction_project_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.construction_project_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.construction_project_search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.construction_project_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // findChildViewById searches below each child of rootView, so these search widgets may sit
      // inside searchBar or toolbar as long as their IDs are present.
      id = R.id.frag_home_bbt_et_search_input;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.frag_home_bbt_iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.frag_home_bbt_search_line_view;
      View searchLineView = ViewBindings.findChildViewById(rootView, id);
      if (searchLineView == null) {
        break missingId;
      }

      id = R.id.frag_home_bbt_tv_submit_search;
      TextView submitSearchText = ViewBindings.findChildViewById(rootView, id);
      if (submitSearchText == null) {
        break missingId;
      }

      // containerLayout is the root itself rather than a looked-up child, so it needs no null
      // check. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.textCenterTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivitySearchProjectListBinding((ConstraintLayout) rootView, layoutContent,
          recyclerView, refreshLayout, searchBar, toolbar, searchInput, searchIcon, searchLineView,
          submitSearchText, containerLayout, titleText);
    }
    // id was last set to the ID whose lookup failed. For example, a layout without textCenterTitle
    // reaches here with id equal to R.id.textCenterTitle, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
