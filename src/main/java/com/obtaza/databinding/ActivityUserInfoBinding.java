/*
 * Declares the data-binding class for activity_user_info. It has typed fields for the avatar,
 * name, phone, address and company rows, their label and value texts, an editable name field, a
 * save button and an included toolbar, plus a bindable UserInfo variable. Unlike the ViewBinding
 * classes, nothing here looks views up: the constructor only stores what it is given. Inflation
 * and binding are delegated to ViewDataBinding with the activity_user_info layout id. The class is
 * abstract, and setUserInfo is left to a concrete subclass.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.obtaza.R;
import com.obtaza.domain.UserInfo;
import com.obtaza.widget.ClearEditText;
import com.obtaza.widget.StateButton;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final RelativeLayout relativeLayout;

  @androidx.annotation.NonNull
  public final StateButton saveButton;

  @androidx.annotation.NonNull
  public final ConstraintLayout itemAvatarLayout;

  @androidx.annotation.NonNull
  public final ConstraintLayout itemNameLayout;

  @androidx.annotation.NonNull
  public final ConstraintLayout itemPhoneLayout;

  @androidx.annotation.NonNull
  public final ConstraintLayout itemAddressLayout;

  @androidx.annotation.NonNull
  public final ConstraintLayout itemCompanyLayout;

  @androidx.annotation.NonNull
  public final ClearEditText nameEditText;

  /**
   * Binding of the included toolbar layout, passed ready-made to the constructor.
   */
  @androidx.annotation.NonNull
  public final IncludeToolbarBinding toolbarBinding;

  @androidx.annotation.NonNull
  public final ImageFilterView avatarImage;

  @androidx.annotation.NonNull
  public final ImageView arrowAvatarImage;

  @androidx.annotation.NonNull
  public final ImageView arrowNameImage;

  @androidx.annotation.NonNull
  public final ImageView arrowPhoneImage;

  @androidx.annotation.NonNull
  public final ImageView arrowCompanyImage;

  @androidx.annotation.NonNull
  public final NestedScrollView contentScrollView;

  @androidx.annotation.NonNull
  public final TextView avatarLabelText;

  @androidx.annotation.NonNull
  public final TextView nameLabelText;

  @androidx.annotation.NonNull
  public final TextView phoneLabelText;

  @androidx.annotation.NonNull
  public final TextView addressLabelText;

  @androidx.annotation.NonNull
  public final TextView companyLabelText;

  @androidx.annotation.NonNull
  public final TextView nameValueText;

  @androidx.annotation.NonNull
  public final TextView phoneValueText;

  @androidx.annotation.NonNull
  public final TextView addressValueText;

  @androidx.annotation.NonNull
  public final TextView companyValueText;

  @androidx.annotation.NonNull
  public final TextView positionValueText;

  @androidx.annotation.NonNull
  public final TextView emailValueText;

  @androidx.annotation.NonNull
  public final TextView descriptionText;

  @androidx.databinding.Bindable
  protected UserInfo userInfo;

  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RelativeLayout relativeLayout, StateButton saveButton,
      ConstraintLayout itemAvatarLayout, ConstraintLayout itemNameLayout,
      ConstraintLayout itemPhoneLayout, ConstraintLayout itemAddressLayout,
      ConstraintLayout itemCompanyLayout, ClearEditText nameEditText, IncludeToolbarBinding toolbarBinding,
      ImageFilterView avatarImage, ImageView arrowAvatarImage, ImageView arrowNameImage,
      ImageView arrowPhoneImage, ImageView arrowCompanyImage, NestedScrollView contentScrollView,
      TextView avatarLabelText, TextView nameLabelText, TextView phoneLabelText,
      TextView addressLabelText, TextView companyLabelText, TextView nameValueText,
      TextView phoneValueText, TextView addressValueText, TextView companyValueText,
      TextView positionValueText, TextView emailValueText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.relativeLayout = relativeLayout;
    this.saveButton = saveButton;
    this.itemAvatarLayout = itemAvatarLayout;
    this.itemNameLayout = itemNameLayout;
    this.itemPhoneLayout = itemPhoneLayout;
    this.itemAddressLayout = itemAddressLayout;
    this.itemCompanyLayout = itemCompanyLayout;
    this.nameEditText = nameEditText;
    this.toolbarBinding = toolbarBinding;
    this.avatarImage = avatarImage;
    this.arrowAvatarImage = arrowAvatarImage;
    this.arrowNameImage = arrowNameImage;
    this.arrowPhoneImage = arrowPhoneImage;
    this.arrowCompanyImage = arrowCompanyImage;
    this.contentScrollView = contentScrollView;
    this.avatarLabelText = avatarLabelText;
    this.nameLabelText = nameLabelText;
    this.phoneLabelText = phoneLabelText;
    this.addressLabelText = addressLabelText;
    this.companyLabelText = companyLabelText;
    this.nameValueText = nameValueText;
    this.phoneValueText = phoneValueText;
    this.addressValueText = addressValueText;
    this.companyValueText = companyValueText;
    this.positionValueText = positionValueText;
    this.emailValueText = emailValueText;
    this.descriptionText = descriptionText;
  }

  /**
   * Abstract, so the concrete binding decides how a new UserInfo is reflected in the views; null
   * is allowed.
   */
  public abstract void setUserInfo(@androidx.annotation.Nullable UserInfo userInfo);

  @androidx.annotation.Nullable
  public UserInfo getUserInfo() {
    // Reads the protected field directly, and may return null since setUserInfo accepts null.
    return userInfo;
  }

  @androidx.annotation.NonNull
  public static ActivityUserInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Both non-deprecated inflate overloads supply DataBindingUtil.getDefaultComponent() and fall
    // through to the deprecated forms that take a component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ActivityUserInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ActivityUserInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to parent when asked, and returns the
    // binding for that layout id. Unlike the ViewBinding classes, the attach is handled inside the
    // library call.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info, parent, attachToParent, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ActivityUserInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the overload above, with no parent and no attach.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@androidx.annotation.NonNull View view) {
    // Binds a view that is already inflated, using the default component; the view is expected to
    // come from activity_user_info.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for R.layout.activity_user_info and attaches it to
    // view; the cast narrows that result to this class.
    return (ActivityUserInfoBinding)ViewDataBinding.bind(component, view, R.layout.activity_user_info);
  }
}
