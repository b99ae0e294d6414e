/*
 * Binds the item_bjt_home_list_mall layout, whose root is a CardView, to its cover and logo images
 * and to four text views: title, store name, price value and price unit. Both inflate overloads
 * build the view and forward it to bind, which can also take a view inflated elsewhere. bind
 * checks the root type first, then resolves each child in a fixed order. It returns an immutable
 * holder, or throws with the resource name of the first missing id.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

public final class MallItemBinding implements ViewBinding {
  /**
   * Same object as cardView; both come from casting the root passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as ConstraintLayout's ImageFilterView, so a plain ImageView at this id would make bind
   * fail with ClassCastException at the assignment.
   */
  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final ImageFilterView logoImage;

  @NonNull
  public final TextView priceUnitText;

  @NonNull
  public final TextView priceValueText;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final TextView titleText;

  private MallItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageFilterView coverImage, @NonNull ImageFilterView logoImage,
      @NonNull TextView priceUnitText, @NonNull TextView priceValueText,
      @NonNull TextView storeNameText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.logoImage = logoImage;
    this.priceUnitText = priceUnitText;
    this.priceValueText = priceValueText;
    this.storeNameText = storeNameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching is left to addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bjt_home_list_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // A break from this labeled block skips the constructor and reaches the error path, with id
    // naming the lookup that failed.
    missingId: {
      // The root type is checked first. A non-CardView root throws ClassCastException before any
      // child lookup, so a wrong root is never reported as a missing id.
      CardView cardView = (CardView) rootView;

      id = R.id.item_bjt_mall_iv_cover;
      ImageFilterView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.item_bjt_mall_iv_logo;
      ImageFilterView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // Price unit and price value are separate views and each is required. A layout with only one
      // of them fails at whichever check comes first for the missing one.
      id = R.id.item_bjt_mall_tv_price_unit;
      TextView priceUnitText = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitText == null) {
        break missingId;
      }

      id = R.id.item_bjt_mall_tv_price_value;
      TextView priceValueText = ViewBindings.findChildViewById(rootView, id);
      if (priceValueText == null) {
        break missingId;
      }

      id = R.id.item_bjt_mall_tv_store_name;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      id = R.id.item_bjt_mall_tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MallItemBinding((CardView) rootView, cardView, coverImage, logoImage,
          priceUnitText, priceValueText, storeNameText, titleText);
    }
    // The message names the missing id in full package:type/entry form, for example the resource
    // for item_bjt_mall_iv_cover when the cover image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
