/*
 * Binds one row of the item_bjt_home_list_device_v2 layout, a published material or equipment
 * offer: its picture, the title with its tag chips, price, type, shop name and distance.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.obtaza.widget.TagTextView;

/**
 * Unlike the other bindings, this one does its lookups in the constructor. bind only casts the
 * root to CardView and passes it on, and each field is filled by the find helper in declaration
 * order. inflate feeds the inflated root into that same path.
 */
public final class ItemBjtHomeListDeviceV2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TagTextView tagText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView shopNameText;

  @NonNull
  public final TextView distanceText;

  /**
   * The first id with no descendant aborts construction with NullPointerException, so later fields
   * are never looked up. The title TextView's id fills the TagTextView field.
   */
  private ItemBjtHomeListDeviceV2Binding(@NonNull CardView rootView) {
    this.rootView = rootView;
    this.image = find(rootView, R.id.item_bjt_device_v2_iv_image);
    this.tagText = find(rootView, R.id.item_bjt_device_v2_tv_title);
    this.priceText = find(rootView, R.id.item_bjt_device_v2_tv_price);
    this.typeText = find(rootView, R.id.item_bjt_device_v2_tv_type);
    this.shopNameText = find(rootView, R.id.item_bjt_device_v2_tv_shop_name);
    this.distanceText = find(rootView, R.id.item_bjt_device_v2_tv_distance);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBjtHomeListDeviceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true the root is added separately, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bjt_home_list_device_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBjtHomeListDeviceV2Binding bind(@NonNull View rootView) {
    // A root that is not a CardView fails here with ClassCastException before any child is
    // searched.
    return new ItemBjtHomeListDeviceV2Binding((CardView) rootView);
  }

  /** The child with this id; a missing one is reported by its resource name. */
  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the field being assigned, so a view of the wrong class surfaces as
    // ClassCastException at that assignment in the constructor, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
