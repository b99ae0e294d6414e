/*
 * Binds the activity_camera_model layout: a LinearLayout root that doubles as contentLayout, a
 * confirm TextView, a RecyclerView and an included toolbar wrapped in its own IncludeToolbarBinding. bind
 * resolves the children in order (confirm button, recycler view, then toolbar) and either returns
 * a complete instance or throws, naming the first missing id. inflate creates the tree and always
 * finishes in bind.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

public final class CameraModelActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  /**
   * Takes recyclerView before contentLayout, unlike the field order; bind passes its arguments in
   * this parameter order.
   */
  private CameraModelActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout contentLayout, @NonNull IncludeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraModelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraModelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_camera_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraModelActivityBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is the content layout. A root that is not a LinearLayout throws
      // ClassCastException here, after the first two lookups have passed.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The include's view is wrapped in a nested binding; exceptions from IncludeToolbarBinding.bind are
      // not caught here.
      IncludeToolbarBinding binding_toolbarView = IncludeToolbarBinding.bind(toolbarView);

      return new CameraModelActivityBinding((LinearLayout) rootView, confirmButton, recyclerView,
          contentLayout, binding_toolbarView);
    }
    // id holds the lookup that failed; for example, toolbarView when only the included toolbar is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
