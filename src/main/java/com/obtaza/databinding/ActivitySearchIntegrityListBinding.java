/*
 * Holds direct references to the views of the activity_search_integrity_list layout, whose root is
 * a ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind, which
 * looks up ten child IDs in a fixed order and stops at the first one missing. On success every
 * field is non-null. On failure a NullPointerException names the missing resource, so no binding
 * is ever built with only some of its views.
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

/**
 * Instances come only from bind because the constructor is private, so every field is assigned
 * once and stays final.
 */
public final class ActivitySearchIntegrityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout constructionIntegrityLayoutContent;

  @NonNull
  public final RecyclerView constructionIntegrityRecyclerView;

  @NonNull
  public final SmartRefreshLayout constructionIntegrityRefreshLayout;

  @NonNull
  public final LinearLayout constructionIntegritySearchBar;

  @NonNull
  public final Toolbar constructionIntegrityToolbar;

  @NonNull
  public final ClearEditText fragHomeBbtEtSearchInput;

  @NonNull
  public final ImageView fragHomeBbtIvSearch;

  @NonNull
  public final View fragHomeBbtSearchLineView;

  @NonNull
  public final TextView fragHomeBbtTvSubmitSearch;

  /**
   * Refers to the same object as rootView, since bind assigns the root itself rather than looking
   * it up.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textCenterTitle;

  private ActivitySearchIntegrityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout constructionIntegrityLayoutContent,
      @NonNull RecyclerView constructionIntegrityRecyclerView,
      @NonNull SmartRefreshLayout constructionIntegrityRefreshLayout,
      @NonNull LinearLayout constructionIntegritySearchBar,
      @NonNull Toolbar constructionIntegrityToolbar,
      @NonNull ClearEditText fragHomeBbtEtSearchInput, @NonNull ImageView fragHomeBbtIvSearch,
      @NonNull View fragHomeBbtSearchLineView, @NonNull TextView fragHomeBbtTvSubmitSearch,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView textCenterTitle) {
    this.rootView = rootView;
    this.constructionIntegrityLayoutContent = constructionIntegrityLayoutContent;
    this.constructionIntegrityRecyclerView = constructionIntegrityRecyclerView;
    this.constructionIntegrityRefreshLayout = constructionIntegrityRefreshLayout;
    this.constructionIntegritySearchBar = constructionIntegritySearchBar;
    this.constructionIntegrityToolbar = constructionIntegrityToolbar;
    this.fragHomeBbtEtSearchInput = fragHomeBbtEtSearchInput;
    this.fragHomeBbtIvSearch = fragHomeBbtIvSearch;
    this.fragHomeBbtSearchLineView = fragHomeBbtSearchLineView;
    this.fragHomeBbtTvSubmitSearch = fragHomeBbtTvSubmitSearch;
    this.layoutRoot = layoutRoot;
    this.textCenterTitle = textCenterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchIntegrityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchIntegrityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The root is added afterward only when
    // asked, and a true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_integrity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchIntegrityListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // Example: if the toolbar lookup returns null, the four earlier views were found, id still
    // holds construction_integrity_toolbar, and the exception names that ID.
    missingId: {
      id = R.id.construction_integrity_layoutContent;
      // The generic result is cast to the declared type on assignment. A view of another class
      // under this ID throws ClassCastException instead of breaking out.
      FrameLayout constructionIntegrityLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (constructionIntegrityLayoutContent == null) {
        break missingId;
      }

      id = R.id.construction_integrity_recycler_view;
      RecyclerView constructionIntegrityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (constructionIntegrityRecyclerView == null) {
        break missingId;
      }

      id = R.id.construction_integrity_refresh_layout;
      SmartRefreshLayout constructionIntegrityRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (constructionIntegrityRefreshLayout == null) {
        break missingId;
      }

      id = R.id.construction_integrity_search_bar;
      LinearLayout constructionIntegritySearchBar = ViewBindings.findChildViewById(rootView, id);
      if (constructionIntegritySearchBar == null) {
        break missingId;
      }

      id = R.id.construction_integrity_toolbar;
      Toolbar constructionIntegrityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constructionIntegrityToolbar == null) {
        break missingId;
      }

      id = R.id.frag_home_bbt_et_search_input;
      ClearEditText fragHomeBbtEtSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (fragHomeBbtEtSearchInput == null) {
        break missingId;
      }

      id = R.id.frag_home_bbt_iv_search;
      ImageView fragHomeBbtIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragHomeBbtIvSearch == null) {
        break missingId;
      }

      id = R.id.frag_home_bbt_search_line_view;
      View fragHomeBbtSearchLineView = ViewBindings.findChildViewById(rootView, id);
      if (fragHomeBbtSearchLineView == null) {
        break missingId;
      }

      id = R.id.frag_home_bbt_tv_submit_search;
      TextView fragHomeBbtTvSubmitSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragHomeBbtTvSubmitSearch == null) {
        break missingId;
      }

      // Not searched for: the root view itself is reused as this field.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.textCenterTitle;
      TextView textCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCenterTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivitySearchIntegrityListBinding((ConstraintLayout) rootView,
          constructionIntegrityLayoutContent, constructionIntegrityRecyclerView,
          constructionIntegrityRefreshLayout, constructionIntegritySearchBar,
          constructionIntegrityToolbar, fragHomeBbtEtSearchInput, fragHomeBbtIvSearch,
          fragHomeBbtSearchLineView, fragHomeBbtTvSubmitSearch, layoutRoot, textCenterTitle);
    }
    // Converts the numeric ID into its full resource name for the message. This runs only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
