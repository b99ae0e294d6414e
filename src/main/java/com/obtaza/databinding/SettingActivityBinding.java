/*
 * Binds the activity_setting layout to named fields: rows for changing the URL, clearing, closing
 * the account and logging out, a recommendation switch with its title, subtitle and line, a
 * version text, a body layout and an included toolbar. The included toolbar is found as a plain
 * view and then wrapped in its own IncludeToolbarBinding, so its children are reached through the toolbar
 * field rather than directly. bind checks each required child in a fixed order and either returns
 * a complete instance or throws with the name of the first missing id. inflate only creates the
 * view tree and delegates to bind.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate view: bind sets it to the root itself, so rootContainer and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout changeUrlLayout;

  @NonNull
  public final View changeUrlLine;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final ConstraintLayout clearLayout;

  @NonNull
  public final TextView closeAccountText;

  @NonNull
  public final ConstraintLayout closeAccountLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView loginOutText;

  @NonNull
  public final ConstraintLayout loginOutLayout;

  @NonNull
  public final View recommendLine;

  @NonNull
  public final SwitchCompat recommendSwitch;

  @NonNull
  public final TextView recommendSubTitle;

  @NonNull
  public final TextView recommendTitle;

  /**
   * Nested binding for the included toolbar layout, built from the include's root view during
   * bind.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final TextView versionText;

  /**
   * Parameter order differs from the lookup order in bind, and bind passes arguments by position.
   * Several parameters share a type (for example, the TextViews), so swapping two of them would
   * still compile but bind the wrong views.
   */
  private SettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout changeUrlLayout,
      @NonNull View changeUrlLine, @NonNull TextView clearText,
      @NonNull ConstraintLayout clearLayout, @NonNull TextView closeAccountText,
      @NonNull ConstraintLayout closeAccountLayout, @NonNull LinearLayout bodyLayout,
      @NonNull TextView loginOutText, @NonNull ConstraintLayout loginOutLayout,
      @NonNull View recommendLine, @NonNull SwitchCompat recommendSwitch,
      @NonNull TextView recommendSubTitle, @NonNull TextView recommendTitle,
      @NonNull IncludeToolbarBinding toolbar, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.changeUrlLayout = changeUrlLayout;
    this.changeUrlLine = changeUrlLine;
    this.clearText = clearText;
    this.clearLayout = clearLayout;
    this.closeAccountText = closeAccountText;
    this.closeAccountLayout = closeAccountLayout;
    this.bodyLayout = bodyLayout;
    this.loginOutText = loginOutText;
    this.loginOutLayout = loginOutLayout;
    this.recommendLine = recommendLine;
    this.recommendSwitch = recommendSwitch;
    this.recommendSubTitle = recommendSubTitle;
    this.recommendTitle = recommendTitle;
    this.toolbar = toolbar;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so the returned view is the layout root, which
    // bind requires to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException at
      // once, before the missing-view check can run.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.setting_cl_change_url;
      ConstraintLayout changeUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeUrlLayout == null) {
        break missingId;
      }

      id = R.id.setting_cl_clear;
      ConstraintLayout clearLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.setting_cl_close_account;
      ConstraintLayout closeAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeAccountLayout == null) {
        break missingId;
      }

      id = R.id.setting_cl_login_out;
      ConstraintLayout loginOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginOutLayout == null) {
        break missingId;
      }

      id = R.id.setting_custom_recommend_line;
      View recommendLine = ViewBindings.findChildViewById(rootView, id);
      if (recommendLine == null) {
        break missingId;
      }

      id = R.id.setting_custom_recommend_switch;
      SwitchCompat recommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recommendSwitch == null) {
        break missingId;
      }

      id = R.id.setting_custom_recommend_tv_sub_title;
      TextView recommendSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendSubTitle == null) {
        break missingId;
      }

      id = R.id.setting_custom_recommend_tv_title;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.setting_include_toolbar;
      // The include's id is looked up like an ordinary view, so a missing include breaks out like
      // any other missing child.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the included layout in its own binding. Any exception from IncludeToolbarBinding.bind is
      // not caught here and leaves bind directly, not through the missing-id message.
      IncludeToolbarBinding binding_toolbar = IncludeToolbarBinding.bind(toolbar);

      id = R.id.setting_ll_body;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.setting_tv_clear;
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.setting_tv_close_account;
      TextView closeAccountText = ViewBindings.findChildViewById(rootView, id);
      if (closeAccountText == null) {
        break missingId;
      }

      id = R.id.setting_tv_login_out;
      TextView loginOutText = ViewBindings.findChildViewById(rootView, id);
      if (loginOutText == null) {
        break missingId;
      }

      id = R.id.setting_tv_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.setting_view_change_url;
      View changeUrlLine = ViewBindings.findChildViewById(rootView, id);
      if (changeUrlLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, the toolbar binding included. The root and
      // rootContainer arguments are the same object.
      return new SettingActivityBinding((ConstraintLayout) rootView, rootContainer,
          changeUrlLayout, changeUrlLine, clearText, clearLayout, closeAccountText,
          closeAccountLayout, bodyLayout, loginOutText, loginOutLayout, recommendLine,
          recommendSwitch, recommendSubTitle, recommendTitle, binding_toolbar, versionText);
    }
    // id still holds the last assigned lookup, for example setting_view_change_url when only the
    // change-URL line is absent, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
