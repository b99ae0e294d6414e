/*
 * Binds one list row of the item_bjt_home_list_device layout. Its CardView root holds a cover
 * image, title, company and address texts, a price value and unit pair, and a bottom divider.
 * Inflation always passes through bind, which checks the seven required children in a fixed order
 * and throws on the first missing one, so a returned binding has every field non-null. The root
 * CardView is stored twice, as rootView and as container.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

public final class ItemBjtHomeListDeviceBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final CardView rootView;

  @androidx.annotation.NonNull
  public final CardView container;

  @androidx.annotation.NonNull
  public final ImageFilterView coverImage;

  @androidx.annotation.NonNull
  public final TextView addressText;

  @androidx.annotation.NonNull
  public final TextView companyText;

  @androidx.annotation.NonNull
  public final TextView priceUnitText;

  @androidx.annotation.NonNull
  public final TextView priceValueText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View, so a view of any class under item_bjt_device_view_line_bottom satisfies
   * bind.
   */
  @androidx.annotation.NonNull
  public final View bottomLineView;

  private ItemBjtHomeListDeviceBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull CardView container, @androidx.annotation.NonNull ImageFilterView coverImage,
      @androidx.annotation.NonNull TextView addressText, @androidx.annotation.NonNull TextView companyText,
      @androidx.annotation.NonNull TextView priceUnitText, @androidx.annotation.NonNull TextView priceValueText,
      @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull View bottomLineView) {
    this.rootView = rootView;
    this.container = container;
    this.coverImage = coverImage;
    this.addressText = addressText;
    this.companyText = companyText;
    this.priceUnitText = priceUnitText;
    this.priceValueText = priceValueText;
    this.titleText = titleText;
    this.bottomLineView = bottomLineView;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemBjtHomeListDeviceBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // For callers that place the card themselves. Without a parent, the inflater does not turn the
    // root's layout attributes into layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemBjtHomeListDeviceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by addView below when requested. A RecyclerView adapter should pass false for
    // attachToParent, since RecyclerView adds row views itself.
    View root = inflater.inflate(R.layout.item_bjt_home_list_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemBjtHomeListDeviceBinding bind(@androidx.annotation.NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a CardView fails with ClassCastException
      // before any child is checked.
      CardView container = (CardView) rootView;
      // Lookup order is cover, address, company, price unit, price value, title, bottom line. When
      // several are absent, the error names the first in this order: a layout missing both title
      // and address reports the address id.
      id = R.id.item_bjt_device_iv_cover;
      ImageFilterView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.item_bjt_device_tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }
      id = R.id.item_bjt_device_tv_company;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }
      id = R.id.item_bjt_device_tv_price_unit;
      TextView priceUnitText = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitText == null) {
        break missingId;
      }
      id = R.id.item_bjt_device_tv_price_value;
      TextView priceValueText = ViewBindings.findChildViewById(rootView, id);
      if (priceValueText == null) {
        break missingId;
      }
      id = R.id.item_bjt_device_tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.item_bjt_device_view_line_bottom;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }
      return new ItemBjtHomeListDeviceBinding((CardView) rootView, container, coverImage, addressText,
          companyText, priceUnitText, priceValueText, titleText, bottomLineView);
    }
    // This is reached only through break, with id left on the failing lookup. getResourceName
    // turns that integer into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
