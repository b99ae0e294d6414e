/*
 * Binds an enterprise detail model to five text views: service type, description, address, name
 * and phone. The constructor maps 13 views from the layout and hands the seven ID-based ones to
 * the superclass. It keeps the root and five text views itself, then invalidates so the first pass
 * writes text even with no model. setModel and setVariable store the model, set dirty bit 0x1 and
 * request a rebind. executeBindings takes the dirty bits, reads the model, puts model.emptyText()
 * in place of an empty service type, address or description, and writes all five texts.
 */
package com.obtaza.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obtaza.R;

/**
 * Dirty bits 0x1 and 0x2 persist in mDirtyFlags. Bits 0x4 to 0x80 exist only in the local copy
 * during one executeBindings pass, where they record which fields were empty.
 */
public class ActivityEnterpriseDetailBindingImpl extends ActivityEnterpriseDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no include table, the toolbar include is found by its ID like a plain view, then
        // wrapped in the constructor.
        sIncludes = null;
        // Maps view IDs to slots 6 to 12 of the bindings array. Slots 0 to 5 hold the root and the
        // five text views this class fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bjt_enterprise_detail_include_toolbar, 6);
        sViewsWithIds.put(R.id.bjt_enterprise_detail_fl_body, 7);
        sViewsWithIds.put(R.id.bjt_enterprise_detail_refresh_layout, 8);
        sViewsWithIds.put(R.id.bjt_enterprise_detail_tv_name, 9);
        sViewsWithIds.put(R.id.bjt_enterprise_detail_flex_layout, 10);
        sViewsWithIds.put(R.id.bjt_enterprise_detail_ll_bottom_bar, 11);
        sViewsWithIds.put(R.id.bjt_enterprise_detail_btn_call, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView serviceTypeView;
    @NonNull
    private final android.widget.TextView describesView;
    @NonNull
    private final android.widget.TextView addressView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView phoneView;

    public ActivityEnterpriseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, covering slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityEnterpriseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false, because no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (com.obtaza.widget.StateButton) bindings[12]
            , (android.widget.FrameLayout) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[10]
            , (bindings[6] != null) ? com.obtaza.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's layout tag is cleared once the view is held in a field.
        this.rootLayout.setTag(null);
        this.serviceTypeView = (android.widget.TextView) bindings[1];
        this.serviceTypeView.setTag(null);
        this.describesView = (android.widget.TextView) bindings[2];
        this.describesView.setTag(null);
        this.addressView = (android.widget.TextView) bindings[3];
        this.addressView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[4];
        this.nameView.setTag(null);
        this.phoneView = (android.widget.TextView) bindings[5];
        this.phoneView.setTag(null);
        // Registers this binding on the root view so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Forces the first pass to run the 0x3 branch, so every text view is set even if setModel
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone already passes the 0x3 mask, so a full
                // rebind follows.
                mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 2 is the model. Any other ID returns false so the caller knows it was not
        // handled.
        if (2 == variableId) {
            setDetailInfoModel((com.obtaza.domain.BjtEnterpriseDetailInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailInfoModel(@Nullable com.obtaza.domain.BjtEnterpriseDetailInfoModel Model) {
        this.detailInfoModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners that bindable property 2, the model, changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A setModel during this pass then sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNameFormat = null;
        java.lang.String emptyTextVal = null;
        java.lang.String modelPhoneFormat = null;
        com.obtaza.domain.BjtEnterpriseDetailInfoModel model = detailInfoModel;
        java.lang.String modelServiceType = null;
        java.lang.String modelAddress = null;
        boolean modelAddressEmpty = false;
        boolean modelServiceTypeEmpty = false;
        boolean modelDescribesEmpty = false;
        java.lang.String modelDescribes = null;

        // Everything below runs only when the model changed (0x1) or all was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all strings stay null, so all three isEmpty checks are true.
                // emptyTextVal also stays null, so every view is set to null.
                if (model != null) {
                    // read model.phoneFormat()
                    modelPhoneFormat = model.phoneFormat();
                    // read model.serviceType
                    modelServiceType = model.getServiceType();
                    // read model.address
                    modelAddress = model.getAddress();
                    // read model.describes
                    modelDescribes = model.getDescribes();
                    // read model.nameFormat()
                    modelNameFormat = model.nameFormat();
                }


                // read TextUtils.isEmpty(model.serviceType)
                modelServiceTypeEmpty = TextUtils.isEmpty(modelServiceType);
                // read TextUtils.isEmpty(model.address)
                modelAddressEmpty = TextUtils.isEmpty(modelAddress);
                // read TextUtils.isEmpty(model.describes)
                modelDescribesEmpty = TextUtils.isEmpty(modelDescribes);
            // Records per field whether the placeholder is needed: 0x8 or 0x4 for service type,
            // 0x80 or 0x40 for address, 0x20 or 0x10 for description.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelServiceTypeEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelAddressEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelDescribesEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // 0xa8 is 0x80|0x20|0x8, the three empty bits, so emptyText() is called only if some field
        // needs it. Example: empty service type only gives 0x1|0x8|0x40|0x10 = 0x59, and 0x59 &
        // 0xa8 = 0x8, so it is called.
        if ((dirtyFlags & 0xa8L) != 0) {



                if (model != null) {
                    // read model.emptyText()
                    emptyTextVal = model.emptyText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The placeholder replaces the empty service type; description and address follow
                // the same rule below.
                if (modelServiceTypeEmpty) {
                    modelServiceType = emptyTextVal;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                if (modelDescribesEmpty) {
                    modelDescribes = emptyTextVal;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                if (modelAddressEmpty) {
                    modelAddress = emptyTextVal;
                }
        }
        // Name and phone come from the formatting methods and never get the placeholder.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceTypeView, modelServiceType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.describesView, modelDescribes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, modelAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, modelNameFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneView, modelPhoneFormat);
        }
    }
    // dirty flag: 0x1L model changed, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
