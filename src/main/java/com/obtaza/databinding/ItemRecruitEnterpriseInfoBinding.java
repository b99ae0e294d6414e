/*
 * Wraps the item_bjt_recruit_enterprise_info layout, whose binding exposes only its
 * ConstraintLayout root because no child ids need checking. inflate builds the view unattached,
 * optionally adds it to the parent, and returns bind's result.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtaza.R;

public final class ItemRecruitEnterpriseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemRecruitEnterpriseInfoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecruitEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecruitEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bjt_recruit_enterprise_info, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecruitEnterpriseInfoBinding bind(@NonNull View rootView) {
    // The explicit null test matters because casting null succeeds, so without it a null root
    // would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ItemRecruitEnterpriseInfoBinding((ConstraintLayout) rootView);
  }
}
