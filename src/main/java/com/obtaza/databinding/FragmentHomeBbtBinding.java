/*
 * Binds fragment_home_bbt: the collapsing header (title bar, four search tabs, search field and
 * button, ad banner, quick-link tiles), the back-to-top button and the tabbed news pager.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obtaza.R;
import com.stx.xhb.androidx.XBanner;

/**
 * Collects sixteen required descendants of the home page into typed fields. bind looks them up
 * from one id array into a parallel View array, and the private constructor unpacks that array by
 * index and casts each slot to its field's type. The ids array and the constructor's indices must
 * stay in the same order, because inserting one id shifts every later slot onto the wrong field.
 */
public final class FragmentHomeBbtBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;
  @NonNull
  public final View titleBar;
  @NonNull
  public final TextView fragHomeBbtTvSearchSub1;
  @NonNull
  public final TextView fragHomeBbtTvSearchSub2;
  @NonNull
  public final TextView fragHomeBbtTvSearchSub3;
  @NonNull
  public final TextView fragHomeBbtTvSearchSub4;
  @NonNull
  public final EditText searchEditText;
  @NonNull
  public final View searchButton;
  @NonNull
  public final XBanner banner;
  @NonNull
  public final View sikuListLayout;
  @NonNull
  public final View enterpriseRecordLayout;
  @NonNull
  public final View creditScoreLayout;
  @NonNull
  public final View creditQueryLayout;
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final View backTopButton;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * views must hold sixteen non-null entries in ids order. These casts run only after every lookup
   * has succeeded, so a view found under the right id but of the wrong class throws
   * ClassCastException here, for example a non-XBanner at index 7.
   */
  private FragmentHomeBbtBinding(@NonNull CoordinatorLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.titleBar = views[0];
    this.fragHomeBbtTvSearchSub1 = (TextView) views[1];
    this.fragHomeBbtTvSearchSub2 = (TextView) views[2];
    this.fragHomeBbtTvSearchSub3 = (TextView) views[3];
    this.fragHomeBbtTvSearchSub4 = (TextView) views[4];
    this.searchEditText = (EditText) views[5];
    this.searchButton = views[6];
    this.banner = (XBanner) views[7];
    this.sikuListLayout = views[8];
    this.enterpriseRecordLayout = views[9];
    this.creditScoreLayout = views[10];
    this.creditQueryLayout = views[11];
    this.appBarLayout = (AppBarLayout) views[12];
    this.backTopButton = views[13];
    this.tabLayout = (TabLayout) views[14];
    this.viewPager = (ViewPager2) views[15];
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only lends layout params and bind receives
    // the inflated root. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_home_bbt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBbtBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.frag_home_bbt_title_bar, R.id.frag_home_bbt_tv_search_sub1,
        R.id.frag_home_bbt_tv_search_sub2, R.id.frag_home_bbt_tv_search_sub3,
        R.id.frag_home_bbt_tv_search_sub4, R.id.frag_home_bbt_et_search,
        R.id.frag_home_bbt_btn_search, R.id.frag_home_bbt_banner, R.id.frag_home_bbt_siku_list,
        R.id.frag_home_bbt_enterprise_record, R.id.frag_home_bbt_credit_score,
        R.id.frag_home_bbt_credit_query, R.id.frag_home_bbt_app_bar, R.id.frag_home_bbt_back_top,
        R.id.frag_home_bbt_tab_layout, R.id.frag_home_bbt_view_pager};
    View[] views = new View[ids.length];
    // Stops at the first id with no matching descendant, so only that one is reported. Because the
    // array is untyped View, no child's class is checked until the constructor.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root cast runs last, so a root that is not a CoordinatorLayout fails only after all
    // sixteen children were found.
    return new FragmentHomeBbtBinding((CoordinatorLayout) rootView, views);
  }
}
