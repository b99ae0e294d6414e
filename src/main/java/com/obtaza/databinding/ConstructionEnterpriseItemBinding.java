/*
 * Wraps one inflated item_record_enterprise_list layout and keeps direct references to its eleven
 * child views, so code that fills the row does not have to search by id again. There are two ways
 * in: inflate creates the layout and always finishes in bind, or bind can be given a view that was
 * already inflated. bind looks up every child in a fixed order and builds the instance only when
 * all of them exist; otherwise it throws, naming the first missing id. The instance holds no other
 * state, and its view fields never change after construction.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.obtaza.widget.StateButton;

/**
 * 施工企业Item
 */
public final class ConstructionEnterpriseItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast that fills it happens in bind, after every child lookup
   * has succeeded.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final StateButton nameButton;

  @NonNull
  public final StateButton tag1Button;

  @NonNull
  public final StateButton tag2Button;

  @NonNull
  public final StateButton tag3Button;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, and only after every view has been found, so none of the public fields
   * is ever null.
   */
  private ConstructionEnterpriseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull LinearLayout infoLayout, @NonNull LinearLayout tagLayout,
      @NonNull StateButton nameButton, @NonNull StateButton tag1Button,
      @NonNull StateButton tag2Button, @NonNull StateButton tag3Button,
      @NonNull TextView dateText, @NonNull TextView nameText, @NonNull TextView priceText,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.line = line;
    this.infoLayout = infoLayout;
    this.tagLayout = tagLayout;
    this.nameButton = nameButton;
    this.tag1Button = tag1Button;
    this.tag2Button = tag2Button;
    this.tag3Button = tag3Button;
    this.dateText = dateText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstructionEnterpriseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used to build layout parameters, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstructionEnterpriseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root itself rather than the parent.
    // Attaching happens separately below, so bind always receives the row's own root.
    View root = inflater.inflate(R.layout.item_record_enterprise_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstructionEnterpriseItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Each lookup stores its id before searching, so on a break the id names exactly the view that
    // was absent. If several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.item_construction_enterprise_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.item_construction_enterprise_sb_name;
      StateButton nameButton = ViewBindings.findChildViewById(rootView, id);
      if (nameButton == null) {
        break missingId;
      }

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

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ConstructionEnterpriseItemBinding((ConstraintLayout) rootView, line, infoLayout,
          tagLayout, nameButton, tag1Button, tag2Button, tag3Button, dateText, nameText, priceText,
          titleText);
    }
    // getResourceName turns the int id into its readable package:id/name form, for example ending
    // in item_construction_enterprise_tv_date when only the date text is missing. It throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
