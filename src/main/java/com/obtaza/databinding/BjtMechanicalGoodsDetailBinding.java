/*
 * Pushes fields of a BjtMechanicalGoodsDetailModel into the detail screen's views using the data
 * binding library's dirty-flag cycle. The constructor maps the inflated tree into an 18-slot
 * array, hands most views to the parent class and keeps three itself, then marks everything dirty.
 * setModel, or setVariable with ID 2, stores the model and sets a flag, and the requested rebind
 * later runs executeBindings. executeBindings snapshots and clears the flags under the object
 * lock, then rewrites five texts and the phone row's visibility. The flags are only read or
 * written inside synchronized blocks.
 */
package com.obtaza.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obtaza.R;

public class BjtMechanicalGoodsDetailBinding extends MechanicalGoodsDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 17 are found by view ID through this map. Slots 0 to 6 are absent here, so
        // mapBindings fills them from the layout's binding tags. The constructor casts each slot
        // to a fixed widget type, so an index changed here must also change there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bjt_mechanical_goods_detail_include_toolbar, 7);
        sViewsWithIds.put(R.id.bjt_mechanical_detail_fl_body, 8);
        sViewsWithIds.put(R.id.bjt_mechanical_detail_refresh_layout, 9);
        sViewsWithIds.put(R.id.bjt_mechanical_banner, 10);
        sViewsWithIds.put(R.id.bjt_goods_detail_title, 11);
        sViewsWithIds.put(R.id.bjt_goods_detail_cl_params, 12);
        sViewsWithIds.put(R.id.bjt_goods_detail_params_tv, 13);
        sViewsWithIds.put(R.id.bjt_goods_detail_params_iv, 14);
        sViewsWithIds.put(R.id.bjt_mechanical_web_fl, 15);
        sViewsWithIds.put(R.id.bjt_mechanical_web_tv_empty, 16);
        sViewsWithIds.put(R.id.bjt_mechanical_detail_btn_call, 17);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.TextView addressText;

    public BjtMechanicalGoodsDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, one more than the highest index used, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private BjtMechanicalGoodsDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is the included toolbar's root: it is wrapped with IncludeToolbarBinding.bind
        // when found and passed as null otherwise. The 0 says no observable local fields are
        // tracked, which matches onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.obtaza.widget.TagTextView) bindings[11]
            , (com.stx.xhb.androidx.XBanner) bindings[10]
            , (com.obtaza.widget.StateButton) bindings[17]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , bindings[7] != null ? IncludeToolbarBinding.bind((View) bindings[7]) : null
            , (com.obtaza.widget.StateButton) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Clearing the tags that mapBindings read frees each view's tag, and setRootTag then links
        // the root back to this binding.
        this.bottomBar.setTag(null);
        this.brandButton.setTag(null);
        this.enAddressText.setTag(null);
        this.shopNameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (android.widget.TextView) bindings[1];
        this.priceText.setTag(null);
        this.addressText = (android.widget.TextView) bindings[2];
        this.addressText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag, so the first pass writes every view even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any other pending bits. 0x2 alone is enough because
                // executeBindings tests against 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        // 2 is the binding id of the model variable
        if (2 == variableId) {
            setModel((com.obtaza.domain.BjtMechanicalGoodsDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            // false tells the caller that this binding has no variable with that ID.
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.obtaza.domain.BjtMechanicalGoodsDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps any full-rebind request that is already pending, and 0x1 alone passes the
            // 0x3 test.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so only setModel and invalidateAll ever mark the views
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setModel racing this pass sets fresh
            // bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obtaza.domain.BjtMechanicalGoodsDetailModel model = this.mModel;
        java.lang.String modelPhoneNumber = null;
        boolean phoneIsEmpty = false;
        java.lang.String modelBrandFormat = null;
        java.lang.String modelAddressFormat = null;
        java.lang.String modelPriceFormat = null;
        java.lang.String modelEnAddress = null;
        java.lang.String modelShopName = null;
        int bottomBarVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every string stays null, and the views below receive null
                // text.
                if (model != null) {
                    // read model.getPhoneNumber()
                    modelPhoneNumber = model.getPhoneNumber();
                    // read model.getEnAddress()
                    modelEnAddress = model.getEnAddress();
                    // read model.brandFormat()
                    modelBrandFormat = model.brandFormat();
                    // read model.addressFormat()
                    modelAddressFormat = model.addressFormat();
                    // read model.priceFormat()
                    modelPriceFormat = model.priceFormat();
                    // read model.getShopName()
                    modelShopName = model.getShopName();
                }


                // read phoneIsEmpty
                phoneIsEmpty = android.text.TextUtils.isEmpty(modelPhoneNumber);
            // TextUtils.isEmpty treats null and "" alike, so a null model or a blank number gives
            // GONE for the phone row, while any non-empty number gives VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(phoneIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read phoneIsEmpty ? View.GONE : View.VISIBLE
                bottomBarVisibility = ((phoneIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each source feeds a fixed view: brandFormat goes to brandButton, getEnAddress to
            // enAddressText, getShopName to shopNameText, priceFormat to priceText and addressFormat to
            // addressText.
            this.bottomBar.setVisibility(bottomBarVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandButton, modelBrandFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.enAddressText, modelEnAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameText, modelShopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, modelPriceFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, modelAddressFormat);
        }
    }
    // 0x1L: model changed, 0x2L: rebind everything,
    // 0x4L / 0x8L: phone number present / empty
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
