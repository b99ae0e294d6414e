/*
 * Holds direct references to the views of the activity_web_view_map layout, so callers never look
 * ids up again. Both inflate overloads build the view tree and pass it to bind, and bind also
 * accepts a tree that was already inflated. bind checks each required child id in a fixed order
 * and stops at the first one that is absent, throwing with that id's resource name. The included
 * toolbar is wrapped in its own IncludeToolbarBinding. getRoot returns the outer LinearLayout,
 * which is the same object exposed as mainLayout.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

public final class ActivityWebViewMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final IncludeToolbarBinding toolbarView;

  @NonNull
  public final ProgressBar webViewProgressBar;

  private ActivityWebViewMapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout,
      @NonNull Button btnConfirm, @NonNull Button btnSetting, @NonNull FrameLayout contentLayout,
      @NonNull IncludeToolbarBinding toolbarView, @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.btnConfirm = btnConfirm;
    this.btnSetting = btnSetting;
    this.contentLayout = contentLayout;
    this.toolbarView = toolbarView;
    this.webViewProgressBar = webViewProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attach is false so the
    // call returns the inflated view itself, and the optional addView happens explicitly below.
    View root = inflater.inflate(R.layout.activity_web_view_map, parent, false);
    // Nothing checks parent here, so attachToParent true with a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is mainLayout itself, so no lookup is needed; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      LinearLayout mainLayout = (LinearLayout) rootView;
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The included toolbar's own children are bound only after its container id is confirmed
      // present.
      IncludeToolbarBinding binding_toolbarView = IncludeToolbarBinding.bind(toolbarView);

      id = R.id.webView_progress_bar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      return new ActivityWebViewMapBinding((LinearLayout) rootView, mainLayout, btnConfirm,
          btnSetting, contentLayout, binding_toolbarView, webViewProgressBar);
    }
    // This is reached only through a break, and id still holds the last id tried, which is the one
    // whose lookup returned null. For example, a layout lacking webView_progress_bar reports that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
