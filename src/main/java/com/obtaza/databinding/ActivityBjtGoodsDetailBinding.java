/*
 * Abstract data-binding base for the goods detail layout. It holds sixteen view references passed
 * in by a subclass constructor, plus the bindable goods model. A concrete subclass implements
 * setGoodDetailModel and does the actual text binding. The inflate and bind overloads all pass the
 * layout's resource ID to ViewDataBinding's inflateInternal or bind. They use DataBindingUtil's
 * default component when none is given.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtaza.R;
import com.obtaza.domain.BjtGoodDetailModel;
import com.obtaza.widget.StateButton;

public abstract class ActivityBjtGoodsDetailBinding extends ViewDataBinding {
  @NonNull
  public final StateButton actionButton;

  @NonNull
  public final FrameLayout bodyLayout;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout paramsLayout;

  @NonNull
  public final IncludeToolbarBinding toolbarInclude;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView paramsImage;

  @NonNull
  public final TextView paramsText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView brandView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView shopNameView;

  @NonNull
  public final TextView taxView;

  @NonNull
  public final TextView priceGcView;

  /**
   * The subclass assigns this when the model is set. Views read it during a binding pass.
   */
  @Bindable
  protected BjtGoodDetailModel mGoodDetailModel;

  protected ActivityBjtGoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateButton actionButton, FrameLayout bodyLayout, LinearLayout bottomBarLayout,
      CardView cardView, ConstraintLayout paramsLayout, IncludeToolbarBinding toolbarInclude,
      ImageView iconView, LinearLayout footerLayout, ImageView paramsImage, TextView paramsText,
      NestedScrollView scrollView, TextView brandView, TextView priceView, TextView shopNameView,
      TextView taxView, TextView priceGcView) {
    // The local field count tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.bodyLayout = bodyLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.cardView = cardView;
    this.paramsLayout = paramsLayout;
    this.toolbarInclude = toolbarInclude;
    this.iconView = iconView;
    this.footerLayout = footerLayout;
    this.paramsImage = paramsImage;
    this.paramsText = paramsText;
    this.scrollView = scrollView;
    this.brandView = brandView;
    this.priceView = priceView;
    this.shopNameView = shopNameView;
    this.taxView = taxView;
    this.priceGcView = priceGcView;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setGoodDetailModel(@Nullable BjtGoodDetailModel goodDetailModel);

  @Nullable
  public BjtGoodDetailModel getGoodDetailModel() {
    return mGoodDetailModel;
  }

  @NonNull
  public static ActivityBjtGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBjtGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBjtGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_bjt_goods_detail and returns the binding for its root,
    // attached to root only if attachToRoot is true.
    return ViewDataBinding.<ActivityBjtGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_bjt_goods_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBjtGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBjtGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_bjt_goods_detail, null, false, component);
  }

  public static ActivityBjtGoodsDetailBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBjtGoodsDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind takes the layout ID so it can check the view's tag against this layout and
    // return the matching binding.
    return (ActivityBjtGoodsDetailBinding)bind(component, view, R.layout.activity_bjt_goods_detail);
  }
}
