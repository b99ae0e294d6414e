/*
 * The concrete binding of item_feed_back_type (processed form: root "layout/item_feed_back_type_0",
 * checkbox "binding_1"): the checkbox shows the type's name and its isSelect, and a tap writes the
 * new state back into the model (two-way, as android:checked="@={feedBackType.isSelect}").
 */
package com.obtaza.databinding;

import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.obtaza.domain.FeedBackTypeModel;

/**
 * Keeps the checkbox and a FeedBackTypeModel in step in both directions. setFeedBackType stores
 * the model, marks it dirty and schedules a rebind, and executeBindings later copies name and
 * isSelect onto the checkbox. The checked-change listener pushes each toggle back through
 * setSelect, and mDirtyFlags, guarded by synchronized(this), records what still needs rebinding.
 */
public class ItemFeedBackTypeBindingImpl extends ItemFeedBackTypeBinding {
    // flag 0 (0x1L): feedBackType, flag 1 (0x2L): invalidate all
    private long mDirtyFlags = 0x2L;

    public ItemFeedBackTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two tagged views, the root at index 0 and the checkbox at index
        // 1, and the constructor then clears their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemFeedBackTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (CheckBox) bindings[1]);
        this.container.setTag(null);
        this.checkBox.setTag(null);
        this.checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (mFeedBackType != null) mFeedBackType.setSelect(checked);
        });
        setRootTag(root);
        // Starting from the invalidate flag makes the first executeBindings run even if no model
        // is ever set. With a null model the checkbox gets null text and stays unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 is accepted; any other id returns false and leaves the model
        // untouched.
        if (variableId != 1) return false;
        setFeedBackType((FeedBackTypeModel) variable);
        return true;
    }

    @Override
    public void setFeedBackType(@Nullable FeedBackTypeModel feedBackType) {
        this.mFeedBackType = feedBackType;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        FeedBackTypeModel type = mFeedBackType;
        this.checkBox.setText(type == null ? null : type.getName());
        // When the state changes, setChecked fires the listener set in the constructor, which
        // writes the same value back into the model.
        this.checkBox.setChecked(type != null && type.isSelect());
    }
}
