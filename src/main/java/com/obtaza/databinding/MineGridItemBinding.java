/*
 * Shows a BjtMineGridModel in a grid item as an icon loaded from its url and a text set from its
 * name. Setting the model records a dirty bit and requests a rebind. executeBindings later reads
 * the model and writes both views. A long bit mask, guarded by synchronized(this), links setters
 * to the binding pass: 0x1 marks a model change and 0x2 marks a full invalidation. The superclass
 * BaseDataBinding supplies the model, itemLayout, iconImage and nameText fields.
 */
package com.obtaza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obtaza.util.BaseBindingAdapter;

import model.BjtMineGridModel;

public class MineGridItemBinding extends BaseDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    public MineGridItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 3 bound views into an array, with no includes and no extra id
        // map; indices 0 to 2 are the root layout, the image and the text, in the order the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }

    private MineGridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                 , (ConstraintLayout) bindings[0]
                 , (ImageView) bindings[1]
                 , (TextView) bindings[2]
        );
        // Clears the tags that mark these views in the layout once they are captured; setRootTag
        // then ties this binding to the root.
        this.itemLayout.setTag(null);
        this.iconImage.setTag(null);
        this.nameText.setTag(null);

        setRootTag(root);
        // Forces a first pass even if setModel is never called; in that case the model is null and
        // both views receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so a pending 0x1 bit is overwritten.
                // executeBindings tests 0x3 as a whole, so either bit triggers the same full
                // update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false. A value that is not
        // a BjtMineGridModel throws ClassCastException in the cast.
        if (1 == variableId) {
            setModel((BjtMineGridModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable BjtMineGridModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of variable 1 are told first, and then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A setModel that arrives during the
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        java.lang.String modelUrl = null;
        BjtMineGridModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null, so loadImage gets a null url and the
                // text is set to null.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.url
                    modelUrl = model.getUrl();
                }
        }
        // After setModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so both views update. The
        // initial value of all ones passes too.
        if ((dirtyFlags & 0x3L) != 0) {

            BaseBindingAdapter.loadImage(this.iconImage, modelUrl);
            TextViewBindingAdapter.setText(this.nameText, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
