/*
 * Binds the fragment_bbt_page_list layout: a SmartRefreshLayout root (id rootView, public as the
 * pages switch its refresh and load-more states) around the page's RecyclerView.
 */
package com.obtaza.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the two views of one list page. The constructor is private, so instances come only from
 * bind, which checks for the RecyclerView before it touches the root's type.
 */
public final class FragmentBbtPageListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView pageRecyclerView;

  private FragmentBbtPageListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView pageRecyclerView) {
    this.rootView = rootView;
    this.pageRecyclerView = pageRecyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBbtPageListBinding bind(@NonNull View rootView) {
    int id = R.id.page_recycler_view;
    RecyclerView pageRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (pageRecyclerView == null) {
      // A missing RecyclerView is reported by its package-qualified resource name rather than its
      // numeric id.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast comes after the lookup, so a root of another type passes the missing-view check and
    // then fails with ClassCastException.
    return new FragmentBbtPageListBinding((SmartRefreshLayout) rootView, pageRecyclerView);
  }
}
