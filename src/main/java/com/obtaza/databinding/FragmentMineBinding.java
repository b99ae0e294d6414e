/*
 * Gives typed access to the views of the fragment_mine layout: a header with avatar and name
 * texts, three body rows each with container, icon and text, two StateButtons, and footer texts.
 * inflate builds the tree without attaching it through the inflater and always passes it to bind.
 * bind resolves twenty child views in a fixed order and stops at the first absent one with a
 * NullPointerException naming it; otherwise it builds the holder. All fields are final, so the
 * references never change after construction.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.obtaza.widget.StateButton;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ConstraintLayout aboutLayout;

  @NonNull
  public final ConstraintLayout collectLayout;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final ImageView aboutIcon;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final StateButton logoutButton;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nameTipText;

  /**
   * rootLayout refers to the same view as the private rootView, because both come from one cast in
   * bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView privacyAgreementText;

  @NonNull
  public final TextView recordIcpText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final StateButton webModelButton;

  /**
   * Only bind calls this, with every reference already checked, so callers can use any field
   * without a null check.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull View statusBarView,
      @NonNull ConstraintLayout aboutLayout, @NonNull ConstraintLayout collectLayout,
      @NonNull ConstraintLayout settingLayout, @NonNull ImageView aboutIcon,
      @NonNull ImageView collectIcon, @NonNull ImageView settingIcon, @NonNull TextView aboutText,
      @NonNull TextView collectText, @NonNull TextView settingText,
      @NonNull StateButton logoutButton, @NonNull ConstraintLayout headLayout,
      @NonNull ImageFilterView avatarImage, @NonNull TextView nameText,
      @NonNull TextView nameTipText, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView toolbarText, @NonNull TextView privacyAgreementText,
      @NonNull TextView recordIcpText, @NonNull TextView versionText,
      @NonNull StateButton webModelButton) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.aboutLayout = aboutLayout;
    this.collectLayout = collectLayout;
    this.settingLayout = settingLayout;
    this.aboutIcon = aboutIcon;
    this.collectIcon = collectIcon;
    this.settingIcon = settingIcon;
    this.aboutText = aboutText;
    this.collectText = collectText;
    this.settingText = settingText;
    this.logoutButton = logoutButton;
    this.headLayout = headLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.nameTipText = nameTipText;
    this.rootLayout = rootLayout;
    this.toolbarText = toolbarText;
    this.privacyAgreementText = privacyAgreementText;
    this.recordIcpText = recordIcpText;
    this.versionText = versionText;
    this.webModelButton = webModelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching through it would return the parent instead of
    // the new root; addView below honours the flag instead. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest in this order is reported.
      id = R.id.fragm_bbt_mine_status_bar_view;
      // statusBarView is typed as a plain View, so a widget of any class with this ID is accepted.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.mine_body_cl_about;
      ConstraintLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.mine_body_cl_collect;
      ConstraintLayout collectLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.mine_body_cl_setting;
      ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.mine_body_iv_about;
      ImageView aboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcon == null) {
        break missingId;
      }

      id = R.id.mine_body_iv_collect;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.mine_body_iv_setting;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.mine_body_tv_about;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.mine_body_tv_collect;
      TextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.mine_body_tv_setting;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      // A view found with this ID that is not a StateButton fails the implicit cast with
      // ClassCastException rather than the missing-view error below.
      id = R.id.mine_btn_login_out;
      StateButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.mine_head_body_cl;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      // avatarImage is typed as ImageFilterView, so the layout must use that class for this ID or
      // the assignment throws ClassCastException.
      id = R.id.mine_head_iv_avatar;
      ImageFilterView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.mine_head_tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.mine_head_tv_name_tip;
      TextView nameTipText = ViewBindings.findChildViewById(rootView, id);
      if (nameTipText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it needs no null check. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.mine_toolbarView;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.mine_tv_privacy_agreement;
      TextView privacyAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementText == null) {
        break missingId;
      }

      id = R.id.mine_tv_record_icp;
      TextView recordIcpText = ViewBindings.findChildViewById(rootView, id);
      if (recordIcpText == null) {
        break missingId;
      }

      id = R.id.mine_tv_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.mine_tv_web_model;
      StateButton webModelButton = ViewBindings.findChildViewById(rootView, id);
      if (webModelButton == null) {
        break missingId;
      }

      return new FragmentMineBinding((ConstraintLayout) rootView, statusBarView, aboutLayout,
          collectLayout, settingLayout, aboutIcon, collectIcon, settingIcon, aboutText, collectText,
          settingText, logoutButton, headLayout, avatarImage, nameText, nameTipText, rootLayout,
          toolbarText, privacyAgreementText, recordIcpText, versionText, webModelButton);
    }
    // id holds the ID of the lookup that failed. For example, a layout lacking mine_tv_version
    // ends with the full resource name that getResourceName gives for that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
