/*
 * Binds the item_bjt_home_list_enterprise layout, whose root is a CardView, to typed references
 * for its eight required children. Both inflate overloads build the view tree and pass it to bind,
 * and bind can also take a view inflated elsewhere. bind looks up every child once and builds an
 * immutable holder, so callers then read the public final fields instead of searching the tree
 * again. A layout that lacks any required id fails at bind time, not when a field is first used.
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
import com.obtaza.widget.StateButton;

public final class EnterpriseItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object stored in cardView, because bind casts the root
   * itself to fill both.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not a child lookup: bind fills this with the root view itself.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView gpsIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final StateButton serviceTypeButton;

  @NonNull
  public final StateButton specializedTypeButton;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView nameText;

  private EnterpriseItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView gpsIcon, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull StateButton serviceTypeButton, @NonNull StateButton specializedTypeButton,
      @NonNull TextView cityText, @NonNull TextView distanceText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.gpsIcon = gpsIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.serviceTypeButton = serviceTypeButton;
    this.specializedTypeButton = specializedTypeButton;
    this.cityText = cityText;
    this.distanceText = distanceText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build the root's layout params
   * from, and the view is left unattached.
   */
  @NonNull
  public static EnterpriseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through the addView below. The
    // parent is still passed so the root's layout attributes are resolved against it. Passing true
    // for attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_bjt_home_list_enterprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the lookup that failed.
    missingId: {
      // The root must itself be a CardView. Any other root type fails here with ClassCastException
      // before a single child is checked.
      CardView cardView = (CardView) rootView;

      // Checks run in this order, so when several children are missing only the first is named. If
      // both the gps icon and the name text are absent, the message names
      // item_bjt_enterprise_iv_gps.
      id = R.id.item_bjt_enterprise_iv_gps;
      ImageView gpsIcon = ViewBindings.findChildViewById(rootView, id);
      if (gpsIcon == null) {
        break missingId;
      }

      id = R.id.item_bjt_enterprise_iv_left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.item_bjt_enterprise_iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.item_bjt_enterprise_sb_service_type;
      StateButton serviceTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeButton == null) {
        break missingId;
      }

      id = R.id.item_bjt_enterprise_sb_specialized_type;
      StateButton specializedTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (specializedTypeButton == null) {
        break missingId;
      }

      id = R.id.item_bjt_enterprise_tv_city;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.item_bjt_enterprise_tv_distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.item_bjt_enterprise_tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new EnterpriseItemBinding((CardView) rootView, cardView, gpsIcon, leftIcon, rightIcon,
          serviceTypeButton, specializedTypeButton, cityText, distanceText, nameText);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact id
    // the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
