/*
 * Gives typed access to the views of the fragment_home layout: a LinearLayout root holding image,
 * text and list views plus a SmartRefreshLayout wrapper. The inflate overloads create the tree and
 * route it to bind, which resolves eleven child IDs in order and throws on the first one absent. A
 * returned binding has only final fields, all non-null.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.caverock.androidsvg.SVGImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Built only through bind; the private constructor just stores the views that bind looked up.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeFragIvLocation;

  @NonNull
  public final SVGImageView homeFragIvWeatherIcon;

  @NonNull
  public final RecyclerView homeFragRecycler;

  @NonNull
  public final TextView homeFragTvDate;

  @NonNull
  public final TextView homeFragTvLocation;

  @NonNull
  public final TextView homeFragTvSubtitle;

  @NonNull
  public final TextView homeFragTvTemperature;

  @NonNull
  public final TextView homeFragTvTitle;

  @NonNull
  public final TextView homeFragTvWeatherStatus;

  @NonNull
  public final FrameLayout homeLayoutContent;

  @NonNull
  public final SmartRefreshLayout homeRefreshLayout;

  /**
   * The same object as rootView, because bind reuses the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeFragIvLocation, @NonNull SVGImageView homeFragIvWeatherIcon,
      @NonNull RecyclerView homeFragRecycler, @NonNull TextView homeFragTvDate,
      @NonNull TextView homeFragTvLocation, @NonNull TextView homeFragTvSubtitle,
      @NonNull TextView homeFragTvTemperature, @NonNull TextView homeFragTvTitle,
      @NonNull TextView homeFragTvWeatherStatus, @NonNull FrameLayout homeLayoutContent,
      @NonNull SmartRefreshLayout homeRefreshLayout, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.homeFragIvLocation = homeFragIvLocation;
    this.homeFragIvWeatherIcon = homeFragIvWeatherIcon;
    this.homeFragRecycler = homeFragRecycler;
    this.homeFragTvDate = homeFragTvDate;
    this.homeFragTvLocation = homeFragTvLocation;
    this.homeFragTvSubtitle = homeFragTvSubtitle;
    this.homeFragTvTemperature = homeFragTvTemperature;
    this.homeFragTvTitle = homeFragTvTitle;
    this.homeFragTvWeatherStatus = homeFragTvWeatherStatus;
    this.homeLayoutContent = homeLayoutContent;
    this.homeRefreshLayout = homeRefreshLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the new root stays detached and its XML layout
    // parameters are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always receives the layout root. Attaching
    // happens in the next step only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // Example: a missing home_frag_tv_date means the three views before it were found, and the
    // exception names home_frag_tv_date.
    missingId: {
      id = R.id.home_frag_iv_location;
      ImageView homeFragIvLocation = ViewBindings.findChildViewById(rootView, id);
      if (homeFragIvLocation == null) {
        break missingId;
      }

      id = R.id.home_frag_iv_weather_icon;
      // SVGImageView comes from the AndroidSVG library. A view of another class under this ID
      // fails the assignment with ClassCastException.
      SVGImageView homeFragIvWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeFragIvWeatherIcon == null) {
        break missingId;
      }

      id = R.id.home_frag_recycler;
      RecyclerView homeFragRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeFragRecycler == null) {
        break missingId;
      }

      id = R.id.home_frag_tv_date;
      TextView homeFragTvDate = ViewBindings.findChildViewById(rootView, id);
      if (homeFragTvDate == null) {
        break missingId;
      }

      id = R.id.home_frag_tv_location;
      TextView homeFragTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (homeFragTvLocation == null) {
        break missingId;
      }

      id = R.id.home_frag_tv_subtitle;
      TextView homeFragTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (homeFragTvSubtitle == null) {
        break missingId;
      }

      id = R.id.home_frag_tv_temperature;
      TextView homeFragTvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (homeFragTvTemperature == null) {
        break missingId;
      }

      id = R.id.home_frag_tv_title;
      TextView homeFragTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeFragTvTitle == null) {
        break missingId;
      }

      id = R.id.home_frag_tv_weather_status;
      TextView homeFragTvWeatherStatus = ViewBindings.findChildViewById(rootView, id);
      if (homeFragTvWeatherStatus == null) {
        break missingId;
      }

      id = R.id.home_layoutContent;
      FrameLayout homeLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (homeLayoutContent == null) {
        break missingId;
      }

      id = R.id.home_refresh_layout;
      SmartRefreshLayout homeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeRefreshLayout == null) {
        break missingId;
      }

      // The root is not searched for; it is reused directly as rootLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The cast requires a LinearLayout root. Otherwise ClassCastException is thrown before any
      // binding exists.
      return new FragmentHomeBinding((LinearLayout) rootView, homeFragIvLocation,
          homeFragIvWeatherIcon, homeFragRecycler, homeFragTvDate, homeFragTvLocation,
          homeFragTvSubtitle, homeFragTvTemperature, homeFragTvTitle, homeFragTvWeatherStatus,
          homeLayoutContent, homeRefreshLayout, rootLayout);
    }
    // getResourceName turns the int ID into a readable name for the exception text, only after a
    // lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
