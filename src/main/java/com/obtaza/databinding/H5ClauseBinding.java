/*
 * Binds the web container's layout activity_web_view (root id activity_h5_clause): the status-bar
 * view, the title bar include and the holder the web view is added to.
 */
package com.obtaza.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.obtaza.R;

/**
 * Gathers the status-bar view, the nested toolbar binding and the web container from the root in
 * one expression, with no check of its own between the lookups and the constructor.
 */
public final class H5ClauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dsBridgeWebStatusBarView;

  @NonNull
  public final IncludeToolbarBinding titleBar;

  @NonNull
  public final FrameLayout webViewContainer;

  private H5ClauseBinding(@NonNull LinearLayout rootView, @NonNull View dsBridgeWebStatusBarView,
      @NonNull IncludeToolbarBinding titleBar, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.dsBridgeWebStatusBarView = dsBridgeWebStatusBarView;
    this.titleBar = titleBar;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5ClauseBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so the LinearLayout cast happens before any lookup.
    // The titleBar view is handed to IncludeToolbarBinding.bind, which requires a toolbar_title
    // inside it and takes the view itself as the Toolbar.
    return new H5ClauseBinding((LinearLayout) rootView, rootView.findViewById(R.id.dsBridgeWebStatusBarView),
        IncludeToolbarBinding.bind(rootView.findViewById(R.id.titleBar)), rootView.findViewById(R.id.webViewContainer));
  }
}
