/*
 * Binds layout_camera_model_item, a key-value row holding a key TextView and a value TextView.
 * inflate creates the row unattached, optionally adds it to the parent, and passes it to bind.
 * bind resolves textKey and then textValue, throwing with the resource name of the first one
 * absent. keyValueLayout is the root LinearLayout itself, so it and getRoot refer to the same
 * view.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

public final class CameraModelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout keyValueLayout;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView valueText;

  private CameraModelItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout keyValueLayout, @NonNull TextView keyText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.keyValueLayout = keyValueLayout;
    this.keyText = keyText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching, so the returned view is the row itself.
    View root = inflater.inflate(R.layout.layout_camera_model_item, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraModelItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any id is assigned, and no break can occur until one is, so id is
      // always set when the error path runs. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout keyValueLayout = (LinearLayout) rootView;

      id = R.id.textKey;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      // The value is checked after the key, so a row missing both reports textKey.
      id = R.id.textValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new CameraModelItemBinding((LinearLayout) rootView, keyValueLayout, keyText,
          valueText);
    }
    // Only a failed lookup reaches here, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
