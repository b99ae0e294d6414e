/*
 * Declares the data-binding class for activity_user_info, the profile editor UserInfoActivity drives:
 * the included title bar, the avatar, sex, birthday and region rows (each a tappable LinearLayout),
 * the avatar image, the name field, the sex, birthday and region texts, the section heading, the
 * submit button, plus a bindable UserInfo variable. The constructor only stores what it is given.
 * Inflation and binding are delegated to ViewDataBinding with the activity_user_info layout id. The
 * class is abstract, and setUserInfo is left to ActivityUserInfoBindingImpl.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtaza.R;
import com.obtaza.domain.UserInfo;
import com.obtaza.widget.ClearEditText;
import com.obtaza.widget.StateButton;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final IncludeToolbarBinding titleBar;

  @androidx.annotation.NonNull
  public final LinearLayout llAvatar;

  @androidx.annotation.NonNull
  public final LinearLayout llSex;

  @androidx.annotation.NonNull
  public final LinearLayout llBirthday;

  @androidx.annotation.NonNull
  public final LinearLayout llRegion;

  @androidx.annotation.NonNull
  public final ImageFilterView avatarImage;

  @androidx.annotation.NonNull
  public final ClearEditText nameEditText;

  @androidx.annotation.NonNull
  public final TextView tvSex;

  @androidx.annotation.NonNull
  public final TextView tvBirthday;

  @androidx.annotation.NonNull
  public final TextView tvRegion;

  @androidx.annotation.NonNull
  public final TextView tvUserInfo;

  @androidx.annotation.NonNull
  public final StateButton btnSubmit;

  @androidx.databinding.Bindable
  protected UserInfo mUserInfo;

  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding titleBar, LinearLayout llAvatar, LinearLayout llSex, LinearLayout llBirthday,
      LinearLayout llRegion, ImageFilterView avatarImage, ClearEditText nameEditText, TextView tvSex,
      TextView tvBirthday, TextView tvRegion, TextView tvUserInfo, StateButton btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.llAvatar = llAvatar;
    this.llSex = llSex;
    this.llBirthday = llBirthday;
    this.llRegion = llRegion;
    this.avatarImage = avatarImage;
    this.nameEditText = nameEditText;
    this.tvSex = tvSex;
    this.tvBirthday = tvBirthday;
    this.tvRegion = tvRegion;
    this.tvUserInfo = tvUserInfo;
    this.btnSubmit = btnSubmit;
  }

  public abstract void setUserInfo(@androidx.annotation.Nullable UserInfo userInfo);

  @androidx.annotation.Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  @androidx.annotation.NonNull
  public static ActivityUserInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ActivityUserInfoBinding bind(@androidx.annotation.NonNull View view) {
    return (ActivityUserInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_info);
  }
}
