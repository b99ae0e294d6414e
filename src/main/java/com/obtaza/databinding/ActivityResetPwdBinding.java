/*
 * Wraps the activity_reset_pwd layout in typed fields for its password edits, their check boxes,
 * the confirm button, texts, containers and an embedded toolbar. Both inflate methods build the
 * view tree and hand the detached root to bind. bind finds each required child by id, stops at the
 * first absent id and throws a NullPointerException naming it, and otherwise calls the private
 * constructor. The toolbar is wrapped by its own IncludeToolbarBinding rather than by fields here.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.obtaza.widget.ClearEditText;
import com.obtaza.widget.StateButton;

public final class ActivityResetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CheckBox eyeOneCheckBox;

  @NonNull
  public final CheckBox eyeTwoCheckBox;

  @NonNull
  public final StateButton okButton;

  @NonNull
  public final TextView subTitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout bodyOneLayout;

  @NonNull
  public final ConstraintLayout bodyTwoLayout;

  @NonNull
  public final ClearEditText passwordOneEdit;

  @NonNull
  public final ClearEditText passwordTwoEdit;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  /**
   * Private, so instances only come from bind, after every required child has been found non-null.
   */
  private ActivityResetPwdBinding(@NonNull LinearLayout rootLayout,
      @NonNull CheckBox eyeOneCheckBox, @NonNull CheckBox eyeTwoCheckBox, @NonNull StateButton okButton,
      @NonNull TextView subTitleView, @NonNull TextView titleView,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout bodyOneLayout,
      @NonNull ConstraintLayout bodyTwoLayout, @NonNull ClearEditText passwordOneEdit,
      @NonNull ClearEditText passwordTwoEdit, @NonNull LinearLayout formLayout,
      @NonNull IncludeToolbarBinding toolbar) {
    this.rootLayout = rootLayout;
    this.eyeOneCheckBox = eyeOneCheckBox;
    this.eyeTwoCheckBox = eyeTwoCheckBox;
    this.okButton = okButton;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
    this.scrollView = scrollView;
    this.bodyOneLayout = bodyOneLayout;
    this.bodyTwoLayout = bodyTwoLayout;
    this.passwordOneEdit = passwordOneEdit;
    this.passwordTwoEdit = passwordTwoEdit;
    this.formLayout = formLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, because attaching inside
    // inflate would make it return the parent instead of the layout root; the root is then added
    // by hand below.
    View root = inflater.inflate(R.layout.activity_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, so the reported id is the first absent one in that order;
      // for example, if both password edits are missing the error names rest_pwd_et_one.
      id = R.id.check_box_eye_one;
      CheckBox eyeOneCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (eyeOneCheckBox == null) {
        break missingId;
      }

      id = R.id.check_box_eye_two;
      CheckBox eyeTwoCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (eyeTwoCheckBox == null) {
        break missingId;
      }

      id = R.id.forget_btn_ok;
      StateButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.forget_pwd_tv_sub_title;
      TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.forget_pwd_tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.login_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rest_pwd_cl_body_one;
      ConstraintLayout bodyOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyOneLayout == null) {
        break missingId;
      }

      id = R.id.rest_pwd_cl_body_two;
      ConstraintLayout bodyTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyTwoLayout == null) {
        break missingId;
      }

      id = R.id.rest_pwd_et_one;
      ClearEditText passwordOneEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordOneEdit == null) {
        break missingId;
      }

      id = R.id.rest_pwd_et_two;
      ClearEditText passwordTwoEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordTwoEdit == null) {
        break missingId;
      }

      // No lookup here: formLayout is the root itself cast to LinearLayout, so a root of any other
      // type fails with ClassCastException rather than the missing-view error.
      LinearLayout formLayout = (LinearLayout) rootView;

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The included toolbar view is wrapped in its own binding; any failure inside that call
      // comes from IncludeToolbarBinding.bind, not from this block.
      IncludeToolbarBinding toolbar = IncludeToolbarBinding.bind(toolbarView);

      return new ActivityResetPwdBinding((LinearLayout) rootView, eyeOneCheckBox,
          eyeTwoCheckBox, okButton, subTitleView, titleView, scrollView,
          bodyOneLayout, bodyTwoLayout, passwordOneEdit, passwordTwoEdit,
          formLayout, toolbar);
    }
    // Reached only through a break, so id still holds the last id tried, which is the absent one;
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
