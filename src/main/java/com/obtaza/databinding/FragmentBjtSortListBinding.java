/*
 * Binds the fragment_bjt_sort_list layout, whose root is a SmartRefreshLayout, to typed fields for
 * two RecyclerViews, a search bar with its icon, marquee, divider and submit text, and a status
 * bar view. Both inflate methods create the tree detached and pass the root to bind. bind resolves
 * each child by id in a fixed order, throws a NullPointerException naming the first absent id, and
 * otherwise builds the instance through the private constructor.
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
import com.obtaza.widget.marqueeView.MarqueeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBjtSortListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView fragBjtSortLeftRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView fragBjtSortRightRecyclerView;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ConstraintLayout searchBarLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final View searchLineView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView submitSearchView;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private FragmentBjtSortListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView leftRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rightRecyclerView,
      @NonNull MarqueeView marqueeView, @NonNull LinearLayout searchBar,
      @NonNull ConstraintLayout searchBarLayout, @NonNull ImageView searchIcon,
      @NonNull View searchLineView, @NonNull View statusBarView,
      @NonNull TextView submitSearchView) {
    this.rootView = rootView;
    this.fragBjtSortLeftRecyclerView = leftRecyclerView;
    this.refreshLayout = refreshLayout;
    this.fragBjtSortRightRecyclerView = rightRecyclerView;
    this.marqueeView = marqueeView;
    this.searchBar = searchBar;
    this.searchBarLayout = searchBarLayout;
    this.searchIcon = searchIcon;
    this.searchLineView = searchLineView;
    this.statusBarView = statusBarView;
    this.submitSearchView = submitSearchView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBjtSortListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBjtSortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout root and not the
    // parent; when attachToParent is true the root is added by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_bjt_sort_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBjtSortListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because the checks run in order, a layout missing both recycler views reports
      // frag_bjt_sort_left_recycler_view, the first one checked.
      id = R.id.frag_bjt_sort_left_recycler_view;
      RecyclerView leftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (leftRecyclerView == null) {
        break missingId;
      }

      id = R.id.frag_bjt_sort_right_recycler_view;
      RecyclerView rightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rightRecyclerView == null) {
        break missingId;
      }

      id = R.id.frag_bjt_sort_search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.frag_bjt_sort_status_bar_view;
      // Typed as a plain View, so any view class with this id is accepted; only its presence is
      // checked. The same holds for the search line view below.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_cc_search_bar;
      ConstraintLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_search_line_view;
      View searchLineView = ViewBindings.findChildViewById(rootView, id);
      if (searchLineView == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_tv_submit_search;
      TextView submitSearchView = ViewBindings.findChildViewById(rootView, id);
      if (submitSearchView == null) {
        break missingId;
      }

      id = R.id.frag_home_marquee_view_search;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      // The refresh layout is the root cast, not a child looked up by id, so a root of another
      // type fails here with ClassCastException instead of the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentBjtSortListBinding((SmartRefreshLayout) rootView, leftRecyclerView,
          refreshLayout, rightRecyclerView, marqueeView, searchBar, searchBarLayout,
          searchIcon, searchLineView, statusBarView, submitSearchView);
    }
    // Only reached by a break, so id names the missing view; getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
