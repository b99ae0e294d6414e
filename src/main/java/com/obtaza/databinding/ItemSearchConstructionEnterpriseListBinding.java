/*
 * Binds the item_search_construction_enterprise_list row. Its ConstraintLayout root holds two
 * divider views, an info and a tag LinearLayout, three StateButton tags and five texts for date,
 * name, phone, price and title. The one-argument and three-argument inflate both end in bind. bind
 * resolves all twelve required children by id in declaration order and returns a binding only when
 * each is present; otherwise it throws a NullPointerException naming the first absent id. Unlike
 * the other bindings here, the root is kept only as rootView, with no container alias.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.obtaza.widget.StateButton;

public final class ItemSearchConstructionEnterpriseListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final View lineView;

  @androidx.annotation.NonNull
  public final View lineTwoView;

  @androidx.annotation.NonNull
  public final LinearLayout infoLayout;

  @androidx.annotation.NonNull
  public final LinearLayout tagLayout;

  /**
   * The three tag buttons are separate required views. A layout with fewer than three under these
   * ids fails bind, so unused tags have to stay in the layout and be hidden through the views.
   */
  @androidx.annotation.NonNull
  public final StateButton tag1Button;

  @androidx.annotation.NonNull
  public final StateButton tag2Button;

  @androidx.annotation.NonNull
  public final StateButton tag3Button;

  @androidx.annotation.NonNull
  public final TextView dateText;

  @androidx.annotation.NonNull
  public final TextView nameText;

  @androidx.annotation.NonNull
  public final TextView phoneText;

  @androidx.annotation.NonNull
  public final TextView priceText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * The constructor is private, so a binding exists only through bind, which has already checked
   * every argument for null.
   */
  private ItemSearchConstructionEnterpriseListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull View lineView, @androidx.annotation.NonNull View lineTwoView,
      @androidx.annotation.NonNull LinearLayout infoLayout, @androidx.annotation.NonNull LinearLayout tagLayout,
      @androidx.annotation.NonNull StateButton tag1Button, @androidx.annotation.NonNull StateButton tag2Button,
      @androidx.annotation.NonNull StateButton tag3Button, @androidx.annotation.NonNull TextView dateText,
      @androidx.annotation.NonNull TextView nameText, @androidx.annotation.NonNull TextView phoneText,
      @androidx.annotation.NonNull TextView priceText, @androidx.annotation.NonNull TextView titleText) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.lineTwoView = lineTwoView;
    this.infoLayout = infoLayout;
    this.tagLayout = tagLayout;
    this.tag1Button = tag1Button;
    this.tag2Button = tag2Button;
    this.tag3Button = tag3Button;
    this.dateText = dateText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout cast at the end of bind; no other field points at it.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemSearchConstructionEnterpriseListBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, the one combination that needs no container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemSearchConstructionEnterpriseListBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; when the caller asks, the root is added afterwards. bind
    // receives the same root view, not parent.
    View root = inflater.inflate(R.layout.item_search_construction_enterprise_list, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemSearchConstructionEnterpriseListBinding bind(@androidx.annotation.NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // There is no up-front cast here, so a root that is not a ConstraintLayout is detected only
      // at the constructor call, after all twelve lookups pass.
      id = R.id.item_construction_enterprise_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }
      id = R.id.item_construction_enterprise_line_two;
      View lineTwoView = ViewBindings.findChildViewById(rootView, id);
      if (lineTwoView == null) {
        break missingId;
      }
      id = R.id.item_construction_enterprise_ll_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      id = R.id.item_construction_enterprise_ll_tag;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }
      // findChildViewById is generic, so a view of another class under a tag id fails with
      // ClassCastException at this assignment, not with the missing-view message.
      id = R.id.item_construction_enterprise_tag1;
      StateButton tag1Button = ViewBindings.findChildViewById(rootView, id);
      if (tag1Button == null) {
        break missingId;
      }
      id = R.id.item_construction_enterprise_tag2;
      StateButton tag2Button = ViewBindings.findChildViewById(rootView, id);
      if (tag2Button == null) {
        break missingId;
      }
      id = R.id.item_construction_enterprise_tag3;
      StateButton tag3Button = ViewBindings.findChildViewById(rootView, id);
      if (tag3Button == null) {
        break missingId;
      }
      id = R.id.item_construction_enterprise_tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.item_construction_enterprise_tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.item_construction_enterprise_tv_phone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }
      id = R.id.item_construction_enterprise_tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.item_construction_enterprise_tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // This cast is the only check that rootView is a ConstraintLayout.
      return new ItemSearchConstructionEnterpriseListBinding((ConstraintLayout) rootView, lineView,
          lineTwoView, infoLayout, tagLayout, tag1Button, tag2Button, tag3Button, dateText, nameText,
          phoneText, priceText, titleText);
    }
    // Take a layout that lacks item_construction_enterprise_tv_phone but has every earlier id. It
    // reaches this point with id equal to R.id.item_construction_enterprise_tv_phone, and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
