/*
 * The data-binding base of the mine-grid item (item_bjt_mine_grid): its root layout, icon and name
 * views, and the model variable that MineGridItemBinding binds into them.
 */
package com.obtaza.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.BjtMineGridModel;

public abstract class BaseDataBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @Nullable
  protected BjtMineGridModel mModel;

  protected BaseDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ConstraintLayout itemLayout, ImageView iconImage, TextView nameText) {
    super(bindingComponent, root, localFieldCount);
    this.itemLayout = itemLayout;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  public abstract void setModel(@Nullable BjtMineGridModel model);
}
