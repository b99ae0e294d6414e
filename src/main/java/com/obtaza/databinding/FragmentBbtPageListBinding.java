/*
 * Binds fragment_bbt_page_list, a SmartRefreshLayout (id rootView) around the list, shared by the
 * news and the goods/enterprise page-list fragments.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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
  public static FragmentBbtPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bbt_page_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBbtPageListBinding bind(@NonNull View rootView) {
    int id = R.id.home_bbt_page_recycler_view;
    RecyclerView pageRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (pageRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return new FragmentBbtPageListBinding((SmartRefreshLayout) rootView, pageRecyclerView);
  }
}
