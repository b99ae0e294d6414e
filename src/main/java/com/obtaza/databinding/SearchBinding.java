/*
 * Holds typed references to the views of the activity_bjt_search layout: a search bar with back
 * button, input field and submit text, plus a tab strip, a divider line and a pager. inflate
 * builds the view tree and hands its root to bind; bind can also be called on a view inflated
 * elsewhere. bind finds the seven children in a fixed order and either returns a fully populated
 * instance or throws, naming the first id it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.obtaza.R;
import com.obtaza.widget.ClearEditText;
import com.google.android.material.tabs.TabLayout;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view: bind casts the root into this field as well, so container and
   * getRoot() always refer to one layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View line;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView submitText;

  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView backButton, @NonNull ConstraintLayout searchBar,
      @NonNull ClearEditText searchInput, @NonNull TabLayout tabLayout, @NonNull View line,
      @NonNull ViewPager2 viewPager, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.container = container;
    this.backButton = backButton;
    this.searchBar = searchBar;
    this.etSearch = searchInput;
    this.tabLayout = tabLayout;
    this.line = line;
    this.viewPager = viewPager;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. Attaching through addView
    // afterwards keeps bind working on that root instead of on parent.
    View root = inflater.inflate(R.layout.activity_bjt_search, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Lookups run in a fixed order; if several views are missing, only the first one in this order
    // reaches the error message.
    missingId: {
      id = R.id.bjt_search_cl_et_search_input;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.bjt_search_cl_search_bar;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.bjt_search_cl_search_bar_iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bjt_search_cl_tv_submit;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.bjt_search_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.bjt_search_view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.bjt_search_view_pager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root serves as the container too. This cast and the one below throw ClassCastException
      // if the layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SearchBinding((ConstraintLayout) rootView, container, backButton, searchBar,
          searchInput, tabLayout, line, viewPager, submitText);
    }
    // Runs only after a break, with id still holding the failing lookup; for example, the pager id
    // when only the ViewPager2 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
