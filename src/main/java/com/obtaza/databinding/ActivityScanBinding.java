/*
 * Holds the views of the scan screen layout: a flashlight button, a close icon, a tip text, a
 * ZBarView, and the root LinearLayout, which is also exposed as containerLayout. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each child by ID in order
 * and stops at the first missing one.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.obtaza.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFlashlight;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final ZBarView zbarView;

  private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFlashlight,
      @NonNull ImageView imgClose, @NonNull LinearLayout containerLayout,
      @NonNull TextView textTips, @NonNull ZBarView zbarView) {
    this.rootView = rootView;
    this.btnFlashlight = btnFlashlight;
    this.imgClose = imgClose;
    this.containerLayout = containerLayout;
    this.textTips = textTips;
    this.zbarView = zbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds the view to the parent if asked. This way bind always
    // gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the missing view's ID.
    missingId: {
      id = R.id.btnFlashlight;
      TextView btnFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashlight == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The root itself serves as the container, so no lookup is needed. A root that is not a
      // LinearLayout fails this cast.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.textTips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.zbarView;
      ZBarView zbarView = ViewBindings.findChildViewById(rootView, id);
      if (zbarView == null) {
        break missingId;
      }

      return new ActivityScanBinding((LinearLayout) rootView, btnFlashlight, imgClose,
          containerLayout, textTips, zbarView);
    }
    // The resource name of the last ID tried goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
