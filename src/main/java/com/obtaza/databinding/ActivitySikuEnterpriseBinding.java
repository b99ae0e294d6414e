/*
 * Holds typed references to the views of the activity_siku_enterprise layout, so callers need no
 * repeated id lookups. Both inflate overloads end in bind, which resolves each required child by
 * id and throws a NullPointerException naming the first one it cannot find. Only when all are
 * found does it call the private constructor. The root is a ConstraintLayout and is also stored as
 * container, so getRoot and container return the same object.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySikuEnterpriseBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ConstraintLayout container;

  @androidx.annotation.NonNull
  public final FrameLayout layoutContent;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final SmartRefreshLayout sikuEnterpriseRefreshView;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  @androidx.annotation.NonNull
  public final TextView titleText;

  private ActivitySikuEnterpriseBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout container,
      @androidx.annotation.NonNull FrameLayout layoutContent,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull SmartRefreshLayout refreshLayout,
      @androidx.annotation.NonNull Toolbar toolbar, @androidx.annotation.NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.sikuEnterpriseRefreshView = refreshLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    // Returns the top element of the inflated layout itself, so adding it to a hierarchy adds the
    // whole layout.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivitySikuEnterpriseBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached, and the inflater builds no layout params from a
    // container for it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivitySikuEnterpriseBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false still gives the root layout params that match that
    // parent's type. The attach, if requested, happens separately below, and bind always receives
    // the layout's own top view, never parent.
    View root = inflater.inflate(R.layout.activity_siku_enterprise, parent, false);
    // parent must be non-null whenever attachToParent is true; a null parent here ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivitySikuEnterpriseBinding bind(@androidx.annotation.NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.siku_enterprise_layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      id = R.id.siku_enterprise_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.siku_enterprise_refresh_view;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.siku_enterprise_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.textCenterTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new ActivitySikuEnterpriseBinding((ConstraintLayout) rootView, container, layoutContent,
          recyclerView, refreshLayout, toolbar, titleText);
    }
    // id still holds the last id tried, which is the missing one. For example, if the toolbar
    // lookup returned null, the message carries the full resource name of
    // R.id.siku_enterprise_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
