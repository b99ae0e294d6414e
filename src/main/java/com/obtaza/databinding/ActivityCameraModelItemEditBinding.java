/*
 * Binds the activity_camera_model_item_edit layout: a LinearLayout root with a confirm control, an
 * EditText with a delete icon, a RecyclerView, two count texts and an included toolbar. bind looks
 * up each required child in order and stops with a NullPointerException on the first one absent.
 * The included toolbar is found as a plain view and then passed to IncludeToolbarBinding.bind, which
 * yields the nested binding. The root is exposed both through getRoot and as container.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

public final class ActivityCameraModelItemEditBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so a plain TextView or any subclass of it under btnConfirm binds.
   */
  @androidx.annotation.NonNull
  public final TextView confirmButton;

  @androidx.annotation.NonNull
  public final EditText inputEditText;

  @androidx.annotation.NonNull
  public final ImageView deleteImage;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final LinearLayout container;

  @androidx.annotation.NonNull
  public final TextView historyCountText;

  @androidx.annotation.NonNull
  public final TextView inputCountText;

  /**
   * Nested binding for the included toolbar layout. The views inside the include are reached
   * through this field, not directly.
   */
  @androidx.annotation.NonNull
  public final IncludeToolbarBinding toolbarBinding;

  private ActivityCameraModelItemEditBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView confirmButton, @androidx.annotation.NonNull EditText inputEditText,
      @androidx.annotation.NonNull ImageView deleteImage, @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull LinearLayout container, @androidx.annotation.NonNull TextView historyCountText,
      @androidx.annotation.NonNull TextView inputCountText, @androidx.annotation.NonNull IncludeToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.inputEditText = inputEditText;
    this.deleteImage = deleteImage;
    this.recyclerView = recyclerView;
    this.container = container;
    this.historyCountText = historyCountText;
    this.inputCountText = inputCountText;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityCameraModelItemEditBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityCameraModelItemEditBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is supplied only for layout params; the attach happens separately below when
    // requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_camera_model_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityCameraModelItemEditBinding bind(@androidx.annotation.NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.editText;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }
      id = R.id.imgDel;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }
      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // This is the root itself, cast in the middle of the lookups. A root that is not a
      // LinearLayout passes the first four checks and then throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.textHistoryCount;
      TextView historyCountText = ViewBindings.findChildViewById(rootView, id);
      if (historyCountText == null) {
        break missingId;
      }
      id = R.id.textInputCount;
      TextView inputCountText = ViewBindings.findChildViewById(rootView, id);
      if (inputCountText == null) {
        break missingId;
      }
      id = R.id.toolbarView;
      // Only the include's root is checked here. Whatever IncludeToolbarBinding.bind requires of the
      // views inside it is left to that call, and any exception it throws passes straight out,
      // since only break reaches the message below.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      IncludeToolbarBinding toolbarBinding = IncludeToolbarBinding.bind(toolbarView);

      return new ActivityCameraModelItemEditBinding((LinearLayout) rootView, confirmButton,
          inputEditText, deleteImage, recyclerView, container, historyCountText, inputCountText,
          toolbarBinding);
    }
    // id names the first lookup that came back null. For example, when only textInputCount is
    // absent, the message holds that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
