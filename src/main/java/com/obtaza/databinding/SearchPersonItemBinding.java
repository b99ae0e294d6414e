/*
 * Binds the item_search_person layout, whose root is a ConstraintLayout, to typed references for
 * nine required children. inflate builds the view tree, adds it to a parent only on request, and
 * hands it to bind; bind can also be called directly on a view inflated elsewhere. bind resolves
 * every child once, in a fixed order, and either returns an immutable holder or throws naming the
 * first id it could not find. Six of the ids use the item_construction_enterprise prefix and three
 * use item_search_person, so the layout must define both sets under exactly these names.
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

public final class SearchPersonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so callers get only the base View API for it.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StateButton nameButton;

  @NonNull
  public final StateButton tagButton;

  @NonNull
  public final TextView jobText;

  private SearchPersonItemBinding(@NonNull ConstraintLayout rootView, @NonNull View lineView,
      @NonNull LinearLayout infoLayout, @NonNull TextView dateText, @NonNull TextView nameText,
      @NonNull TextView priceText, @NonNull TextView titleText, @NonNull StateButton nameButton,
      @NonNull StateButton tagButton, @NonNull TextView jobText) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.infoLayout = infoLayout;
    this.dateText = dateText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.titleText = titleText;
    this.nameButton = nameButton;
    this.tagButton = tagButton;
    this.jobText = jobText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPersonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes cannot be resolved against a container, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does so only when asked. If
    // attachToParent is true and parent is null, the call fails at parent.addView.
    View root = inflater.inflate(R.layout.item_search_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPersonItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this block with id set to the resource it was looking for,
    // which skips the constructor.
    missingId: {
      // Order matters only for error reporting. If both the line view and the job text are
      // missing, the exception names item_construction_enterprise_line.
      id = R.id.item_construction_enterprise_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.item_construction_enterprise_ll_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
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

      // From here the ids switch to the item_search_person prefix. A layout that defines only the
      // first six ids fails at this lookup.
      id = R.id.item_search_person_sb_name;
      StateButton nameButton = ViewBindings.findChildViewById(rootView, id);
      if (nameButton == null) {
        break missingId;
      }

      id = R.id.item_search_person_tag;
      StateButton tagButton = ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      id = R.id.item_search_person_tv_job;
      TextView jobText = ViewBindings.findChildViewById(rootView, id);
      if (jobText == null) {
        break missingId;
      }

      // Unlike the CardView-rooted bindings, this root is cast only here. A root that is not a
      // ConstraintLayout gets past all nine lookups and then fails with ClassCastException.
      return new SearchPersonItemBinding((ConstraintLayout) rootView, lineView, infoLayout, dateText,
          nameText, priceText, titleText, nameButton, tagButton, jobText);
    }
    // The message carries the full package:type/entry resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
