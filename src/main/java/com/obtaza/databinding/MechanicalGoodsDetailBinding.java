/*
 * Ties the activity_bjt_mechanical_goods_detail layout to a BjtMechanicalGoodsDetailModel, as the
 * abstract base of a data-binding class that keeps typed references to the layout's banner,
 * buttons, texts and scroll container. The static inflate and bind methods give that layout id to
 * ViewDataBinding, which builds the concrete binding. That binding passes every view into the
 * protected constructor, so the view fields are fixed from then on. The subclass implements
 * setModel, and getModel reads back the protected mModel field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtaza.R;
import com.obtaza.domain.BjtMechanicalGoodsDetailModel;
import com.obtaza.widget.StateButton;
import com.obtaza.widget.TagTextView;
import com.stx.xhb.androidx.XBanner;

public abstract class MechanicalGoodsDetailBinding extends ViewDataBinding {
  @NonNull
  public final XBanner banner;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StateButton callButton;

  @NonNull
  public final FrameLayout webLayout;

  @NonNull
  public final StateButton brandButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout paramsLayout;

  /**
   * Unlike the other fields, this is a binding object for an included layout and not a View, so
   * its views are reached through that object.
   */
  @NonNull
  public final IncludeToolbarBinding includedView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView enAddressText;

  @NonNull
  public final TextView shopNameText;

  @NonNull
  public final TagTextView tagText;

  @NonNull
  public final TextView paramsText;

  @Bindable
  protected BjtMechanicalGoodsDetailModel mModel;

  /**
   * The view arguments come in a different order from the field declarations, and a subclass must
   * pass them in this order. Several share a type: callButton is the 6th view argument and
   * brandButton the 11th, both StateButton, so swapping them still compiles but wires the
   * wrong button to each field.
   */
  protected MechanicalGoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout paramsLayout, ImageView imageView, TextView paramsText, TagTextView tagText,
      XBanner banner, StateButton callButton, FrameLayout frameLayout, LinearLayout bottomBar,
      NestedScrollView scrollView, IncludeToolbarBinding includedView, StateButton brandButton,
      TextView enAddressText, TextView shopNameText, FrameLayout webLayout, TextView emptyText) {
    // The binding component, root view and local field count go to ViewDataBinding before any view
    // field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.paramsLayout = paramsLayout;
    this.imageView = imageView;
    this.paramsText = paramsText;
    this.tagText = tagText;
    this.banner = banner;
    this.callButton = callButton;
    this.frameLayout = frameLayout;
    this.bottomBar = bottomBar;
    this.scrollView = scrollView;
    this.includedView = includedView;
    this.brandButton = brandButton;
    this.enAddressText = enAddressText;
    this.shopNameText = shopNameText;
    this.webLayout = webLayout;
    this.emptyText = emptyText;
  }

  /**
   * The parameter is nullable, so a caller may pass null to clear the model.
   */
  public abstract void setModel(@Nullable BjtMechanicalGoodsDetailModel model);

  @Nullable
  public BjtMechanicalGoodsDetailModel getModel() {
    // Returns null when no model has been stored yet.
    return mModel;
  }

  @NonNull
  public static MechanicalGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true the inflated layout is added to
    // root, which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MechanicalGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated view is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MechanicalGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this overload always inflates the goods-detail layout whatever
    // the caller passes.
    return ViewDataBinding.<MechanicalGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_bjt_mechanical_goods_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MechanicalGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no parent layout params are applied and nothing is
    // attached.
    return ViewDataBinding.<MechanicalGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_bjt_mechanical_goods_detail, null, false, component);
  }

  public static MechanicalGoodsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MechanicalGoodsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding that ViewDataBinding builds for this layout id being of this
    // class.
    return (MechanicalGoodsDetailBinding)bind(component, view, R.layout.activity_bjt_mechanical_goods_detail);
  }
}
