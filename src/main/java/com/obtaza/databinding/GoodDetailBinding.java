/*
 * Binds one BjtGoodDetailModel to the goods detail screen: it sets the product name, the logo and
 * five formatted texts, and shows or hides sections by whether the model's goods list has entries.
 * The constructor maps views into an 18-slot array, hands them to the superclass, then invalidates
 * all so the first pass runs. Setters mark bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, and updates the views only when bit 0x1 or
 * 0x2 was set.
 */
package com.obtaza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obtaza.R;
import com.obtaza.domain.BjtGoodDetailModel;

public class GoodDetailBinding extends ActivityBjtGoodsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed view ID to its slot in the bindings array, using slots 11 to 17. Slots 0 to
     * 10 hold the views the constructor reads for bound values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bjt_goods_detail_include_toolbar, 11);
        sViewsWithIds.put(R.id.bjt_enterprise_detail_fl_body, 12);
        sViewsWithIds.put(R.id.bjt_goods_detail_refresh_layout, 13);
        sViewsWithIds.put(R.id.bjt_goods_detail_cl_params, 14);
        sViewsWithIds.put(R.id.bjt_goods_detail_params_tv, 15);
        sViewsWithIds.put(R.id.bjt_goods_detail_params_iv, 16);
        sViewsWithIds.put(R.id.bjt_enterprise_detail_btn_call, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView productNameView;

    public GoodDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 18 covers slot indexes 0 to 17, the highest used by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private GoodDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor. Slot 11 holds the included
        // toolbar, which is wrapped through IncludeToolbarBinding.bind only when present, so that
        // argument may be null.
        super(bindingComponent, root, 0
            , (com.obtaza.widget.StateButton) bindings[17]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , bindings[11] != null ? IncludeToolbarBinding.bind((android.view.View) bindings[11]) : null
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Each captured view's tag is reset to null, and setRootTag then marks the root for this
        // binding before the first invalidation.
        this.bottomBarLayout.setTag(null);
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.footerLayout.setTag(null);
        this.brandView.setTag(null);
        this.priceView.setTag(null);
        this.shopNameView.setTag(null);
        this.taxView.setTag(null);
        this.priceGcView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productNameView = (android.widget.TextView) bindings[2];
        this.productNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits, including the all-ones
                // start value. 0x2 alone still passes the 0x3 check in executeBindings.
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
        // Only variable ID 2 is accepted. Any other ID leaves the binding unchanged and returns
        // false so the caller knows it was not used.
        if (2 == variableId) {
            setGoodDetailModel((BjtGoodDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field-change callbacks never mark anything dirty here, so only passing a model to
        // setGoodDetailModel or invalidating triggers new values.
        return false;
    }

    @Override
    public void setGoodDetailModel(@Nullable BjtGoodDetailModel GoodDetailModel) {
        // The field is written before the dirty bit is set, so the next pass reads the new model.
        // Null is accepted and blanks the texts.
        this.mGoodDetailModel = GoodDetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits inside the lock means a setter arriving during this pass
        // sets fresh bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bottomBarLayoutViewVISIBLEViewGONE = 0;
        String goodDetailModelBrandFormat = null;
        java.util.List<com.obtaza.domain.BjtGoodDetailModel.Goods> goodDetailModelGoodsList = null;
        BjtGoodDetailModel goodDetailModel = this.mGoodDetailModel;
        java.lang.String goodDetailModelProductLogo = null;
        boolean goodsListNotEmpty = false;
        java.lang.String goodDetailModelTaxFormat = null;
        java.lang.String goodDetailModelPriceGcFormat = null;
        java.lang.String goodDetailModelPriceFormat = null;
        java.lang.String goodDetailModelProductName = null;
        java.lang.String goodDetailModelShopNameFormat = null;
        int goodsListSize = 0;
        int footerLayoutViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves every string and the list null. The size is then 0, so
                // goodsListNotEmpty is false.
                if (goodDetailModel != null) {
                    // read goodDetailModel.brandFormat()
                    goodDetailModelBrandFormat = goodDetailModel.brandFormat();
                    // read goodDetailModel.taxFormat()
                    goodDetailModelTaxFormat = goodDetailModel.taxFormat();
                    // read goodDetailModel.priceGcFormat()
                    goodDetailModelPriceGcFormat = goodDetailModel.priceGcFormat();
                    // read goodDetailModel.priceFormat()
                    goodDetailModelPriceFormat = goodDetailModel.priceFormat();
                    // read goodDetailModel.productName
                    goodDetailModelProductName = goodDetailModel.getProductName();
                    // read goodDetailModel.shopNameFormat()
                    goodDetailModelShopNameFormat = goodDetailModel.shopNameFormat();
                    // read goodDetailModel.productLogo
                    goodDetailModelProductLogo = goodDetailModel.getProductLogo();
                }


                // read goodDetailModel.goodsList
                goodDetailModelGoodsList = (goodDetailModel != null) ? goodDetailModel.getGoodsList() : null;


                // read (goodDetailModel.goodsList.size()) > (0)
                goodsListSize = (goodDetailModelGoodsList != null) ? goodDetailModelGoodsList.size() : 0;
                goodsListNotEmpty = (goodsListSize) > (0);
            // The branch bits follow the flag mapping below but are added only to the local copy.
            // mDirtyFlags itself is not changed here.
            if((dirtyFlags & 0x3L) != 0) {
                if(goodsListNotEmpty) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read (goodsList.size()) > (0) ? View.GONE : View.VISIBLE
                footerLayoutViewGONEViewVISIBLE = (goodsListNotEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
                // read (goodsList.size()) > (0) ? View.VISIBLE : View.GONE
                bottomBarLayoutViewVISIBLEViewGONE = (goodsListNotEmpty) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.bottomBarLayout.setVisibility(bottomBarLayoutViewVISIBLEViewGONE);
            this.cardView.setVisibility(bottomBarLayoutViewVISIBLEViewGONE);
            // The logo value is null when the model is null, and loadImage receives it as is.
            com.obtaza.util.BaseBindingAdapter.loadImage(this.iconView, goodDetailModelProductLogo);
            this.footerLayout.setVisibility(footerLayoutViewGONEViewVISIBLE);
            // The pairings follow the code: brandView shows brandFormat, priceView
            // priceFormat, shopNameView shopNameFormat, taxView taxFormat and priceGcView
            // priceGcFormat.
            TextViewBindingAdapter.setText(this.brandView, goodDetailModelBrandFormat);
            TextViewBindingAdapter.setText(this.priceView, goodDetailModelPriceFormat);
            TextViewBindingAdapter.setText(this.shopNameView, goodDetailModelShopNameFormat);
            TextViewBindingAdapter.setText(this.taxView, goodDetailModelTaxFormat);
            TextViewBindingAdapter.setText(this.priceGcView, goodDetailModelPriceGcFormat);
            TextViewBindingAdapter.setText(this.productNameView, goodDetailModelProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: goodDetailModel
        0x2L: invalidate all
        0x4L, 0x10L: goodDetailModel.goodsList is empty
        0x8L, 0x20L: goodDetailModel.goodsList is not empty
    */
}
