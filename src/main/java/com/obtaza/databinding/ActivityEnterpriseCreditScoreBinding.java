/*
 * Binds the activity_enterprise_credit_score layout, whose root is a ConstraintLayout, to typed
 * references for eleven required children: a toolbar and its title, four search-bar views plus the
 * bar itself, a top card, a content frame, a SmartRefreshLayout and a RecyclerView. inflate
 * creates the view tree and defers to bind, which resolves every child once and either returns an
 * immutable holder or throws naming the first missing id. Callers reach the views only through
 * these fields. The layout must therefore keep the same ids, and a view type at each id that
 * matches the declared field type.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.obtaza.widget.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityEnterpriseCreditScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as the library's SmartRefreshLayout. The view found at this id must be of that type,
   * or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final SmartRefreshLayout constructionEnterpriseRefreshLayout;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView topCard;

  /**
   * Typed as the app's ClearEditText, so the view at this id must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final View searchLineView;

  @NonNull
  public final TextView submitSearchText;

  /**
   * The root view again under a second name. bind takes it from rootView rather than from a
   * lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView titleText;

  private ActivityEnterpriseCreditScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout searchBar,
      @NonNull Toolbar toolbar, @NonNull CardView topCard, @NonNull ClearEditText searchInput,
      @NonNull ImageView searchIcon, @NonNull View searchLineView,
      @NonNull TextView submitSearchText, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.constructionEnterpriseRefreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
    this.topCard = topCard;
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
  public static ActivityEnterpriseCreditScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout params against, and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterpriseCreditScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and attaching is done by the addView below. attachToParent
    // set to true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_enterprise_credit_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterpriseCreditScoreBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block. id then still holds the resource being
    // searched, and the constructor is skipped.
    missingId: {
      // The lookup order decides which id is reported. If both the content frame and the title
      // text are missing, the message names construction_enterprise_layoutContent.
      id = R.id.construction_enterprise_layoutContent;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.construction_enterprise_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.construction_enterprise_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.construction_enterprise_search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.construction_enterprise_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.construction_enterprise_top;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      // These four search ids use the frag_home_bbt prefix rather than construction_enterprise.
      // The layout must define them under exactly these names.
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

      // The cast sits between lookups, so the root's type is checked only after ten children have
      // been found. A missing child is reported before a wrong root type.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.textCenterTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityEnterpriseCreditScoreBinding((ConstraintLayout) rootView, contentLayout,
          recyclerView, refreshLayout, searchBar, toolbar, topCard, searchInput, searchIcon,
          searchLineView, submitSearchText, containerLayout, titleText);
    }
    // Builds the message from the full package:type/entry name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
