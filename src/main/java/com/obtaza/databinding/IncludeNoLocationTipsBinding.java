/*
 * Binds the widget_popup_location layout, a FrameLayout with a title, a message, an open button
 * and a close icon, to typed fields. Both inflate methods build the tree detached and hand its
 * root to bind. bind resolves each child by id in order, throws a NullPointerException naming the
 * first absent id, and otherwise returns a new instance from the private constructor.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.obtaza.widget.StateButton;

public final class IncludeNoLocationTipsBinding implements ViewBinding {
  /**
   * Returned by getRoot; contentLayout refers to the same FrameLayout object.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final StateButton openButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView titleView;

  private IncludeNoLocationTipsBinding(@NonNull FrameLayout rootLayout,
      @NonNull StateButton openButton, @NonNull ImageView closeIcon,
      @NonNull FrameLayout contentLayout, @NonNull TextView messageView, @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.openButton = openButton;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncludeNoLocationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoLocationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the popup root is returned rather than the parent; when
    // attachToParent is true the root is added by hand before binding.
    View root = inflater.inflate(R.layout.widget_popup_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoLocationTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The open button is checked first, so a layout missing both the button and the close icon
      // reports widget_popup_btn_open.
      id = R.id.widget_popup_btn_open;
      StateButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.widget_popup_iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The content layout is the root cast, not a looked-up child; because this sits between
      // lookups, a missing button or close icon is reported before a root of the wrong type fails
      // with ClassCastException.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.widget_popup_tv_msg;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.widget_popup_tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new IncludeNoLocationTipsBinding((FrameLayout) rootView, openButton, closeIcon,
          contentLayout, messageView, titleView);
    }
    // Reached only through a break, so id names the absent view; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
