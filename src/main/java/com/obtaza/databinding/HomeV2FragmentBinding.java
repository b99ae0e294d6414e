/*
 * Wraps the fragment_home_v2 layout in a view-binding object whose root is a SmartRefreshLayout.
 * Its final fields point at the app bar, title and search areas, marquees, switcher, tab layout,
 * pager and an included location-tips layout. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up 30 children by id in a fixed order, binds the included layout
 * through its own binding class, and reuses the root as refreshLayout. If any lookup fails, a
 * NullPointerException names the first absent id and no binding is created.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obtaza.R;
import com.obtaza.widget.marqueeView.MarqueeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeV2FragmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is the same instance as refreshLayout, so refresh settings
   * applied through either field act on one view.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView rightSubTitle;

  @NonNull
  public final TextView topTitleText;

  @NonNull
  public final RelativeLayout zjxLayout;

  @NonNull
  public final RelativeLayout zbzLayout;

  @NonNull
  public final RelativeLayout zcdLayout;

  @NonNull
  public final LinearLayout topMenu;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView topTitleBottom;

  @NonNull
  public final View switcherLine;

  @NonNull
  public final ConstraintLayout switcherBody;

  @NonNull
  public final ConstraintLayout searchBarLayout;

  @NonNull
  public final LinearLayout searchBarBody;

  @NonNull
  public final LinearLayout topTitleLayout;

  @NonNull
  public final View topMenuRadioView;

  @NonNull
  public final RelativeLayout zclLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView switcherIcon;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View searchLineView;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final MarqueeView dataMarquee;

  @NonNull
  public final TextView submitSearch;

  /**
   * This is a nested binding object for an included layout and not a View, so the tips' views are
   * reached through it.
   */
  @NonNull
  public final IncludeNoLocationTipsBinding noLocationTips;

  /**
   * Not found by id. bind fills it with the root cast to SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView switcherTitle;

  @NonNull
  public final MarqueeView searchMarquee;

  /**
   * The 32 parameters follow the lookup order in bind, not the field order. bottomTitle,
   * rightSubTitle, rightTitle, submitSearch, topTitleText and topTitleBottom are six TextViews in
   * a row, and zbzLayout through zjxLayout are four RelativeLayouts. A swapped argument among
   * these compiles without complaint but points a field at the wrong view.
   */
  private HomeV2FragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull IncludeNoLocationTipsBinding noLocationTips, @NonNull ConstraintLayout searchBarLayout,
      @NonNull ImageView searchIcon, @NonNull LinearLayout searchBarBody,
      @NonNull LinearLayout topMenu, @NonNull View topMenuRadioView,
      @NonNull LinearLayout topTitleLayout, @NonNull View searchLineView,
      @NonNull TabLayout tabLayout, @NonNull CardView topCard, @NonNull TextView bottomTitle,
      @NonNull TextView rightSubTitle, @NonNull TextView rightTitle, @NonNull TextView submitSearch,
      @NonNull TextView topTitleText, @NonNull TextView topTitleBottom,
      @NonNull ViewPager2 viewPager, @NonNull RelativeLayout zbzLayout,
      @NonNull RelativeLayout zcdLayout, @NonNull RelativeLayout zclLayout,
      @NonNull RelativeLayout zjxLayout, @NonNull MarqueeView dataMarquee,
      @NonNull MarqueeView searchMarquee, @NonNull ConstraintLayout switcherBody,
      @NonNull AppCompatImageView switcherIcon, @NonNull TextView switcherTitle,
      @NonNull View switcherLine, @NonNull AppBarLayout appBar, @NonNull View statusBarView,
      @NonNull ConstraintLayout titleLayout, @NonNull SmartRefreshLayout refreshLayout) {
    // Every field is final, so this is the only place each one is set. The order of assignment has
    // no effect.
    this.rootView = rootView;
    this.rightTitle = rightTitle;
    this.rightSubTitle = rightSubTitle;
    this.topTitleText = topTitleText;
    this.zjxLayout = zjxLayout;
    this.zbzLayout = zbzLayout;
    this.zcdLayout = zcdLayout;
    this.topMenu = topMenu;
    this.titleLayout = titleLayout;
    this.topTitleBottom = topTitleBottom;
    this.switcherLine = switcherLine;
    this.switcherBody = switcherBody;
    this.searchBarLayout = searchBarLayout;
    this.searchBarBody = searchBarBody;
    this.topTitleLayout = topTitleLayout;
    this.topMenuRadioView = topMenuRadioView;
    this.zclLayout = zclLayout;
    this.statusBarView = statusBarView;
    this.searchIcon = searchIcon;
    this.tabLayout = tabLayout;
    this.appBar = appBar;
    this.switcherIcon = switcherIcon;
    this.viewPager = viewPager;
    this.searchLineView = searchLineView;
    this.topCard = topCard;
    this.bottomTitle = bottomTitle;
    this.dataMarquee = dataMarquee;
    this.submitSearch = submitSearch;
    this.noLocationTips = noLocationTips;
    this.refreshLayout = refreshLayout;
    this.switcherTitle = switcherTitle;
    this.searchMarquee = searchMarquee;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // Returns the SmartRefreshLayout root, typed more narrowly than View so callers get refresh
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static HomeV2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent build LayoutParams for the
    // root. The inflated root, not the parent, is what comes back and goes to bind.
    View root = inflater.inflate(R.layout.fragment_home_v2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // Binding always starts from the layout's own root, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static HomeV2FragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Each step stores its id before the lookup, so a break leaves the failing id for the message
    // after the block.
    missingId: {
      // The included tips layout comes first: its root view is found here and then handed to its
      // binding class.
      id = R.id.business_no_location_tips_view;
      View businessNoLocationTipsView = ViewBindings.findChildViewById(rootView, id);
      if (businessNoLocationTipsView == null) {
        break missingId;
      }
      // The nested binding is built before the other lookups. If a later lookup fails, this object
      // is dropped along with everything else.
      IncludeNoLocationTipsBinding noLocationTips = IncludeNoLocationTipsBinding.bind(businessNoLocationTipsView);

      // The ids are checked in order of their resource names. If both frag_home_bjt_tab_layout and
      // frag_home_switcher_body are missing, the message names the tab layout, because it is
      // checked first.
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

      id = R.id.frag_home_bjt_ll_search_bar_body;
      LinearLayout searchBarBody = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBody == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_ll_top_menu;
      LinearLayout topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_ll_top_menu_radio_view;
      View topMenuRadioView = ViewBindings.findChildViewById(rootView, id);
      if (topMenuRadioView == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_ll_top_title;
      LinearLayout topTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTitleLayout == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_search_line_view;
      View searchLineView = ViewBindings.findChildViewById(rootView, id);
      if (searchLineView == null) {
        break missingId;
      }

      // The tab layout and the pager found below are only fetched here. Nothing in this class
      // connects them to each other.
      id = R.id.frag_home_bjt_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_top;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_tv_bottom_title;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_tv_right_sub_title;
      TextView rightSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightSubTitle == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_tv_right_title;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_tv_submit_search;
      TextView submitSearch = ViewBindings.findChildViewById(rootView, id);
      if (submitSearch == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_tv_top_title;
      TextView topTitleText = ViewBindings.findChildViewById(rootView, id);
      if (topTitleText == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_tv_top_title_bottom;
      TextView topTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (topTitleBottom == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_view_pager2;
      // viewPager is a ViewPager2. A caller that mixes it up with other views fails at compile
      // time, unlike with the same-type text fields.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_zbz;
      RelativeLayout zbzLayout = ViewBindings.findChildViewById(rootView, id);
      if (zbzLayout == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_zcd;
      RelativeLayout zcdLayout = ViewBindings.findChildViewById(rootView, id);
      if (zcdLayout == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_zcl;
      RelativeLayout zclLayout = ViewBindings.findChildViewById(rootView, id);
      if (zclLayout == null) {
        break missingId;
      }

      id = R.id.frag_home_bjt_zjx;
      RelativeLayout zjxLayout = ViewBindings.findChildViewById(rootView, id);
      if (zjxLayout == null) {
        break missingId;
      }

      id = R.id.frag_home_marquee_view_data;
      // Both marquees are MarqueeView and differ only by id, so dataMarquee and searchMarquee must
      // be kept in this order in the constructor call.
      MarqueeView dataMarquee = ViewBindings.findChildViewById(rootView, id);
      if (dataMarquee == null) {
        break missingId;
      }

      id = R.id.frag_home_marquee_view_search;
      MarqueeView searchMarquee = ViewBindings.findChildViewById(rootView, id);
      if (searchMarquee == null) {
        break missingId;
      }

      id = R.id.frag_home_switcher_body;
      ConstraintLayout switcherBody = ViewBindings.findChildViewById(rootView, id);
      if (switcherBody == null) {
        break missingId;
      }

      id = R.id.frag_home_switcher_iv_icon;
      AppCompatImageView switcherIcon = ViewBindings.findChildViewById(rootView, id);
      if (switcherIcon == null) {
        break missingId;
      }

      id = R.id.frag_home_switcher_tv_title;
      TextView switcherTitle = ViewBindings.findChildViewById(rootView, id);
      if (switcherTitle == null) {
        break missingId;
      }

      id = R.id.frag_home_switcher_view_line;
      View switcherLine = ViewBindings.findChildViewById(rootView, id);
      if (switcherLine == null) {
        break missingId;
      }

      id = R.id.fragm_home_bjt_appbar_Layout;
      // The app bar is required like the others. A layout variant without it cannot be bound and
      // fails with this id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fragm_home_bjt_status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.fragm_home_bjt_title_Layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root cast runs only after all 30 lookups succeed. A root of another type therefore
      // throws ClassCastException only when every child is present.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The same cast root is passed twice, as rootView and as refreshLayout, which keeps the two
      // fields identical.
      return new HomeV2FragmentBinding((SmartRefreshLayout) rootView, noLocationTips, searchBarLayout,
          searchIcon, searchBarBody, topMenu, topMenuRadioView, topTitleLayout, searchLineView,
          tabLayout, topCard, bottomTitle, rightSubTitle, rightTitle, submitSearch, topTitleText,
          topTitleBottom, viewPager, zbzLayout, zcdLayout, zclLayout, zjxLayout, dataMarquee,
          searchMarquee, switcherBody, switcherIcon, switcherTitle, switcherLine, appBar,
          statusBarView, titleLayout, refreshLayout);
    }
    // getResourceName gives the id's package:type/name form. It throws Resources.NotFoundException
    // if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as NullPointerException carrying the resource name. The first
    // absent id in lookup order is the only one reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
