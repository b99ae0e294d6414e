/*
 * Wraps the activity_search_person_list layout in a view-binding object whose final fields point
 * at its toolbar, search bar, refresh layout, list and title. Both inflate overloads inflate the
 * layout and pass the new root to bind. bind looks up every required child by id in a fixed order
 * and creates the object only when all of them are found. A missing child ends binding with a
 * NullPointerException naming the first absent id, so a half-filled binding is never returned.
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

public final class SearchPersonListBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It is the same object that rootLayout holds, because bind
   * passes the one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout constructionPersonRefreshLayout;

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
  public final TextView submitSearch;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView centerTitle;

  /**
   * Private, so instances come only from bind, which passes views in this parameter order.
   * searchInput, searchIcon, searchLineView and submitSearch sit next to each other, and
   * submitSearch and centerTitle are both TextView, so a swapped argument compiles but binds the
   * wrong view.
   */
  private SearchPersonListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout searchBar, @NonNull Toolbar toolbar,
      @NonNull ClearEditText searchInput, @NonNull ImageView searchIcon,
      @NonNull View searchLineView, @NonNull TextView submitSearch,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView centerTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.constructionPersonRefreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.searchLineView = searchLineView;
    this.submitSearch = submitSearch;
    this.rootLayout = rootLayout;
    this.centerTitle = centerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPersonListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until the caller adds the
    // view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPersonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the parent can supply LayoutParams for
    // the root without attaching it. The inflated root itself comes back, not the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_search_person_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException,
      // so that combination needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPersonListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Each lookup stores its id before searching. A break therefore leaves the failing id in id
    // for the error built after the block.
    missingId: {
      id = R.id.construction_person_layoutContent;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // Every such null leads to the break.
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.construction_person_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.construction_person_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.construction_person_search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.construction_person_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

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
      TextView submitSearch = ViewBindings.findChildViewById(rootView, id);
      if (submitSearch == null) {
        break missingId;
      }

      // The root is cast and not looked up. Because this cast comes before the textCenterTitle
      // lookup, a root of another type throws ClassCastException even if that child is also
      // missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Checked last. For example, if only textCenterTitle is absent, the eight earlier lookups
      // succeed and the error names this id.
      id = R.id.textCenterTitle;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view, so each field of the new object is
      // non-null.
      return new SearchPersonListBinding((ConstraintLayout) rootView, contentLayout, recyclerView,
          refreshLayout, searchBar, toolbar, searchInput, searchIcon, searchLineView, submitSearch,
          rootLayout, centerTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException and not as a checked exception, so
    // callers that want to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
