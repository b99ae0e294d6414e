/*
 * Binds the shared title bar layout, a FrameLayout root with back and right icons and left, centre
 * and right texts, to typed fields. inflate builds the tree and passes it to bind. bind looks up
 * each child in order and throws a NullPointerException naming the first missing id. The root
 * itself is exposed both as rootView and as titleContainer.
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

public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgLeftBack;

  @NonNull
  public final ImageView imgRight;

  /**
   * Same object as the root returned by getRoot(); bind never looks it up separately.
   */
  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView textCenterTitle;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  private LayoutTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgLeftBack,
      @NonNull ImageView imgRight, @NonNull FrameLayout titleContainer,
      @NonNull TextView textCenterTitle, @NonNull TextView textLeft, @NonNull TextView textRight) {
    this.rootView = rootView;
    this.imgLeftBack = imgLeftBack;
    this.imgRight = imgRight;
    this.titleContainer = titleContainer;
    this.textCenterTitle = textCenterTitle;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held false here so the parent only supplies layout params; addView below
    // does the attaching and fails when parent is null.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup records its id before searching, so the throw after the block reports the first
    // view that failed.
    missingId: {
      id = R.id.imgLeftBack;
      ImageView imgLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftBack == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      // Taken from the root by cast, so a root that is not a FrameLayout throws ClassCastException
      // here instead of the missing-view error.
      FrameLayout titleContainer = (FrameLayout) rootView;

      id = R.id.textCenterTitle;
      TextView textCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCenterTitle == null) {
        break missingId;
      }

      id = R.id.textLeft;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.textRight;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as titleContainer, which keeps the two
      // fields identical.
      return new LayoutTitleBinding((FrameLayout) rootView, imgLeftBack, imgRight, titleContainer,
          textCenterTitle, textLeft, textRight);
    }
    // Converts the numeric id to its resource name for the message, e.g. one ending in
    // id/textRight when only that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
