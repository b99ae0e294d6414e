/*
 * Holds typed references to the views of the activity_bjt_enterprise_detail layout plus one
 * bindable model, and gives static ways to get an instance. Every inflate and bind entry point
 * ends in ViewDataBinding's inflateInternal or bind with that layout id, using the default binding
 * component unless the caller passes one. The model is read through getDetailInfoModel and written
 * through an abstract setter, so a concrete subclass decides how a new model reaches the views.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtaza.domain.BjtEnterpriseDetailInfoModel;
import com.obtaza.widget.StateButton;
import com.google.android.flexbox.FlexboxLayout;

public abstract class ActivityEnterpriseDetailBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StateButton stateButton;

  @NonNull
  public final IncludeToolbarBinding toolbarLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Read by getDetailInfoModel; nothing in this class assigns it, so it stays null until a
   * subclass writes it.
   */
  @Bindable
  protected BjtEnterpriseDetailInfoModel detailInfoModel;

  protected ActivityEnterpriseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateButton stateButton, FrameLayout frameLayout, FlexboxLayout flexboxLayout,
      IncludeToolbarBinding toolbar, LinearLayout linearLayout, NestedScrollView scrollView,
      TextView titleView) {
    // The parent receives the binding component, the root view and the count of observed local
    // fields; each view field below is final and set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.stateButton = stateButton;
    this.frameLayout = frameLayout;
    this.tagsLayout = flexboxLayout;
    this.toolbarLayout = toolbar;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
  }

  @Nullable
  public BjtEnterpriseDetailInfoModel getDetailInfoModel() {
    return detailInfoModel;
  }

  /**
   * Abstract, so the concrete binding decides how a new model is stored and pushed to the views;
   * null is an accepted value.
   */
  public abstract void setDetailInfoModel(@Nullable BjtEnterpriseDetailInfoModel detailInfoModel);

  @NonNull
  public static ActivityEnterpriseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and the caller must add it to a container.
    return inflateNoParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEnterpriseDetailBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup group,
      boolean attachToParent) {
    // Unlike inflate, this hands group on, so the root can take its layout parameters from it, and
    // attachToParent decides whether it is also added.
    return inflateWithComponent(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEnterpriseDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup group, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.obtaza.R.layout.activity_bjt_enterprise_detail, group, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEnterpriseDetailBinding inflateNoParent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.obtaza.R.layout.activity_bjt_enterprise_detail, null, false, component);
  }

  public static ActivityEnterpriseDetailBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnterpriseDetailBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an activity_bjt_enterprise_detail layout, since the
    // library picks the binding class from the layout id it is given.
    return (ActivityEnterpriseDetailBinding)ViewDataBinding.bind(component, view, com.obtaza.R.layout.activity_bjt_enterprise_detail);
  }
}
