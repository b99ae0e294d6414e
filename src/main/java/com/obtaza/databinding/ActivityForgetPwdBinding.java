/*
 * Gives a forgot-password screen typed access to its views. It has a phone field and a code field
 * (ClearEditText), a code-submit button and a next button (StateButton), two title texts, a scroll
 * view and an included toolbar. Both inflate overloads build the tree unattached and delegate to
 * bind, so every entry point shares one validation path. bind checks eight child ids in a fixed
 * order and throws a NullPointerException naming the first one absent. The private constructor
 * means instances come only from bind.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.obtaza.widget.ClearEditText;
import com.obtaza.widget.StateButton;

public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateButton nextButton;

  @NonNull
  public final StateButton submitCodeButton;

  @NonNull
  public final ClearEditText codeEditText;

  @NonNull
  public final ClearEditText phoneEditText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final IncludeToolbarBinding toolbarView;

  private ActivityForgetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull StateButton nextButton, @NonNull StateButton submitCodeButton,
      @NonNull ClearEditText codeEditText, @NonNull ClearEditText phoneEditText,
      @NonNull TextView subTitleText, @NonNull TextView titleText,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout innerLayout,
      @NonNull IncludeToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.submitCodeButton = submitCodeButton;
    this.codeEditText = codeEditText;
    this.phoneEditText = phoneEditText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.innerLayout = innerLayout;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without the view being attached, so the call returns the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every break below happens after id has been assigned, which is why the uninitialized id is
    // always defined when used after the block.
    missingId: {
      id = R.id.forget_btn_next;
      StateButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.forget_btn_submit_code;
      StateButton submitCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (submitCodeButton == null) {
        break missingId;
      }

      // The code field is checked before the phone field, so if both are absent the error names
      // forget_et_code.
      id = R.id.forget_et_code;
      ClearEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.forget_et_phone;
      ClearEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.forget_pwd_tv_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.forget_pwd_tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.login_scroll_view;
      // findChildViewById searches the root's descendants, so these views may be nested at any
      // depth but never be the root itself.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // innerLayout is the root itself, so it and getRoot return the same object. No id is checked
      // here; a root that is not a LinearLayout throws ClassCastException rather than the
      // missing-view error.
      LinearLayout innerLayout = (LinearLayout) rootView;

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar's children are bound only after its container id is confirmed present.
      IncludeToolbarBinding binding_toolbarView = IncludeToolbarBinding.bind(toolbarView);

      return new ActivityForgetPwdBinding((LinearLayout) rootView, nextButton, submitCodeButton,
          codeEditText, phoneEditText, subTitleText, titleText, scrollView, innerLayout,
          binding_toolbarView);
    }
    // This is reached only through a break. A layout lacking forget_btn_submit_code fails with
    // that name even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
