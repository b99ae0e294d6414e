/*
 * Declares the data-binding base for a feedback-type list item: a checkbox inside a
 * ConstraintLayout plus a FeedBackTypeModel variable. The inflate and bind overloads all route to
 * ViewDataBinding with this layout's id, using the default binding component unless one is given.
 * The variable is written through setFeedBackType, which a subclass must implement, and read back
 * through getFeedBackType.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtaza.R;
import com.obtaza.domain.FeedBackTypeModel;

public abstract class ItemFeedBackTypeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Backing field for the layout variable; getFeedBackType reads it, and it is null until a value
   * is set.
   */
  @Bindable
  protected FeedBackTypeModel mFeedBackType;

  /**
   * Receives the container and checkbox already found, together with the local field count that is
   * passed on to ViewDataBinding.
   */
  protected ItemFeedBackTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.checkBox = checkBox;
  }

  /**
   * Abstract: the concrete binding class provides the behaviour, and null is accepted.
   */
  public abstract void setFeedBackType(@Nullable FeedBackTypeModel feedBackType);

  @Nullable
  public FeedBackTypeModel getFeedBackType() {
    return mFeedBackType;
  }

  @NonNull
  public static ItemFeedBackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with whatever component DataBindingUtil currently holds as default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedBackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedBackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates item_feed_back_type and builds the binding for it, attaching to
    // parent only when attachToParent is true.
    return ViewDataBinding.<ItemFeedBackTypeBinding>inflateInternal(inflater, R.layout.item_feed_back_type, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemFeedBackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeedBackTypeBinding>inflateInternal(inflater, R.layout.item_feed_back_type, null, false, component);
  }

  public static ItemFeedBackTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedBackTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast relies on the view having been built from
    // item_feed_back_type.
    return (ItemFeedBackTypeBinding)bind(component, view, R.layout.item_feed_back_type);
  }
}
