/*
 * Binds one item_home_list row (a tender: title, date, industry and region tags, read dot) to the
 * fields HomeListAdapter reads.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

/**
 * Binds a row whose root stays a plain View, so bind performs no root cast and accepts any root
 * type. bind reads five ids into a TextView array, and the constructor takes the views by
 * position.
 */
public final class ItemHomeListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tagProjectButton;

  @NonNull
  public final TextView tagRegionButton;

  @NonNull
  public final TextView dotText;

  private ItemHomeListBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull TextView dateText, @NonNull TextView tagProjectButton,
      @NonNull TextView tagRegionButton, @NonNull TextView dotText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.dateText = dateText;
    this.tagProjectButton = tagProjectButton;
    this.tagRegionButton = tagRegionButton;
    this.dotText = dotText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListBinding bind(@NonNull View rootView) {
    // Order matters because array positions map onto constructor arguments. The industry id fills
    // tagProjectButton and the region id fills tagRegionButton.
    int[] ids = {R.id.item_home_list_tv_title, R.id.item_home_list_tv_date,
        R.id.item_home_list_tv_industry, R.id.item_home_list_tv_region, R.id.item_home_list_tv_dot};
    TextView[] views = new TextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The TextView element type casts each result on assignment, so a found view of another
      // class throws ClassCastException. A null stops the loop at the first missing id, so a row
      // lacking tv_date reports that id and never checks the tags.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ItemHomeListBinding(rootView, views[0], views[1], views[2], views[3], views[4]);
  }
}
