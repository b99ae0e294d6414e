/*
 * Binds the activity_viewpage_photo layout, whose root is a LinearLayout, to its ViewPager and to
 * the toolbar found at toolbarView. bind finds the pager, then finds the toolbar's view and wraps
 * it in a IncludeToolbarBinding, so callers reach the toolbar's children through toolbarBinding. inflate
 * builds the tree and defers to bind. A missing required id ends in an exception that names it.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obtaza.R;

public final class ActivityViewpagePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout container;

  /**
   * A nested binding, not a View. IncludeToolbarBinding.bind builds it from the view found at
   * toolbarView.
   */
  @NonNull
  public final IncludeToolbarBinding toolbarBinding;

  private ActivityViewpagePhotoBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager,
      @NonNull LinearLayout container, @NonNull IncludeToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.pager = pager;
    this.container = container;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewpagePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewpagePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_viewpage_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewpagePhotoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast comes after the pager lookup, so a missing pager is reported before a root of the
      // wrong type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.toolbarView;
      // Found as a plain View because it is only passed on to IncludeToolbarBinding.bind. The toolbar's
      // own children are checked in that call, not in this block.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      IncludeToolbarBinding toolbarBinding = IncludeToolbarBinding.bind(toolbarView);

      return new ActivityViewpagePhotoBinding((LinearLayout) rootView, pager, container,
          toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
