/*
 * Binds the privacy dialog layout, a FrameLayout root holding a title, message, two text buttons
 * and dividers, to typed fields. inflate builds the tree and passes it to bind. bind looks up all
 * eight children in order and fails at the first missing one with a NullPointerException naming
 * its id, so an instance only exists once every view was found.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

public final class DialogPrivacyShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Typed only as View, since nothing beyond base View behaviour is exposed for it; the same holds
   * for titleLine.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final FrameLayout privacyDialogFl;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleLine;

  /**
   * Private, so bind is the only way to get an instance and every field is non-null.
   */
  private DialogPrivacyShowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull View line, @NonNull TextView message, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton, @NonNull FrameLayout privacyDialogFl,
      @NonNull TextView title, @NonNull View titleLine) {
    this.rootView = rootView;
    this.content = content;
    this.line = line;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.privacyDialogFl = privacyDialogFl;
    this.title = title;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching is
    // done by addView below, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_privacy_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyShowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first and breaks out on null, so id names the first missing view when
    // control reaches the throw.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.privacy_dialog_fl;
      FrameLayout privacyDialogFl = ViewBindings.findChildViewById(rootView, id);
      if (privacyDialogFl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other root throws ClassCastException here, after all
      // eight lookups have already succeeded.
      return new DialogPrivacyShowBinding((FrameLayout) rootView, content, line, message,
          negativeButton, positiveButton, privacyDialogFl, title, titleLine);
    }
    // Resolves the failing id back to its resource name so the message names the view, e.g. one
    // ending in id/negativeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
