/*
 * Binds the activity_search_construction_enterprise_list layout (a ConstraintLayout root) to the
 * views its two screens use: the toolbar and its centred title, the search input, the refresh
 * layout with its list, and the back-to-top card. bind looks each one up and throws, naming the
 * first missing id, when one is absent.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Typed view holder for activity_search_construction_enterprise_list; several fields are named
 * differently from their layout ids, so a renamed id has to be followed in bind, not in the field
 * name.
 */
public final class ActivitySearchConstructionEnterpriseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id construction_enterprise_toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Found under the id textCenterTitle.
   */
  @NonNull
  public final TextView toolbarTitle;

  /**
   * Found under the id frag_home_bbt_et_search_input; assigning the lookup to a ClearEditText
   * requires that widget class in the layout, otherwise bind throws a ClassCastException.
   */
  @NonNull
  public final ClearEditText searchEditText;

  @NonNull
  public final SmartRefreshLayout constructionEnterpriseRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found under the id construction_enterprise_top.
   */
  @NonNull
  public final CardView backTop;

  private ActivitySearchConstructionEnterpriseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull ClearEditText searchEditText,
      @NonNull SmartRefreshLayout constructionEnterpriseRefreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull CardView backTop) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.searchEditText = searchEditText;
    this.constructionEnterpriseRefreshLayout = constructionEnterpriseRefreshLayout;
    this.recyclerView = recyclerView;
    this.backTop = backTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the root's XML layout params are ignored
   * until it is added to a container.
   */
  @NonNull
  public static ActivitySearchConstructionEnterpriseListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchConstructionEnterpriseListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself, so root is always the layout's own root, which bind
    // expects.
    View root = inflater.inflate(R.layout.activity_search_construction_enterprise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchConstructionEnterpriseListBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in a fixed order, toolbar first; id is stored before each lookup so the
    // break below names the first one missing.
    missingId: {
      id = R.id.construction_enterprise_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.textCenterTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.frag_home_bbt_et_search_input;
      ClearEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.construction_enterprise_refresh_layout;
      // The local name differs from the field constructionEnterpriseRefreshLayout that the
      // constructor fills.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.construction_enterprise_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.construction_enterprise_top;
      CardView backTop = ViewBindings.findChildViewById(rootView, id);
      if (backTop == null) {
        break missingId;
      }

      // Reached only when all six child views exist; the root itself must be a ConstraintLayout.
      return new ActivitySearchConstructionEnterpriseListBinding((ConstraintLayout) rootView,
          toolbar, toolbarTitle, searchEditText, refreshLayout, recyclerView, backTop);
    }
    // id still holds the failing view's id; getResourceName turns it into package:id/name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
