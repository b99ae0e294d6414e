/*
 * Binds the item_bjt_sort_right_grid row: a LinearLayout root with the entry's icon and name.
 * bind checks the icon id and then the name id, throwing with the first one absent.
 */
package com.obtaza.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

/**
 * Stores both children only through bind, since the constructor is private, so every instance
 * holds the non-null views and the root it was bound from.
 */
public final class ItemBjtSortRightGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameText;

  private ItemBjtSortRightGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBjtSortRightGridBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it names the missing view. For example,
    // if the icon is present but the name is not, the message carries the name id's resource name.
    int id;
    missingId: {
      id = R.id.item_bjt_sort_right_grid_iv_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.item_bjt_sort_right_grid_tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a wrong root type is
      // noticed last.
      return new ItemBjtSortRightGridBinding((LinearLayout) rootView, iconView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
