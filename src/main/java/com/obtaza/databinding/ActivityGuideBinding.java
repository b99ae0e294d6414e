/*
 * Binds activity_guide, a FrameLayout root holding one TextView found by btnBreak. inflate creates
 * the tree detached, optionally adds it to the parent, then calls bind. bind confirms that the
 * single child id exists or throws with its resource name. container and getRoot both refer to the
 * root FrameLayout.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBreak;

  @NonNull
  public final FrameLayout container;

  private ActivityGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBreak,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.btnBreak = btnBreak;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only btnBreak is looked up, so it is the only id this error path can name.
    missingId: {
      id = R.id.btnBreak;
      TextView btnBreak = ViewBindings.findChildViewById(rootView, id);
      if (btnBreak == null) {
        break missingId;
      }

      // The root is reused as container without a lookup; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      return new ActivityGuideBinding((FrameLayout) rootView, btnBreak, container);
    }
    // id is always btnBreak when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
