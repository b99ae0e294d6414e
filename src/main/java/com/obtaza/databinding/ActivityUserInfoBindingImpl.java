/*
 * The concrete binding of activity_user_info (processed form: root "layout/activity_user_info_0",
 * expression views "binding_1".."binding_5", the rest found by id). It shows the bound UserInfo: the
 * avatar from headPortrait, the name, 男/女 for sex 1/2, the birthday text and the region as
 * "province city district"; the name field writes back into userName (two-way). A notifyChange on
 * the UserInfo schedules a rebind.
 */
package com.obtaza.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import com.obtaza.R;
import com.obtaza.domain.UserInfo;
import com.obtaza.util.BaseBindingAdapter;
import com.obtaza.widget.ClearEditText;
import com.obtaza.widget.StateButton;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {
    /**
     * Gives slots 6 to 12 of the bindings array to views found by id; slots 0 to 5 are the root
     * and the tagged expression views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_info_include_toolbar, 6);
        sViewsWithIds.put(R.id.user_info_ll_avatar, 7);
        sViewsWithIds.put(R.id.user_info_ll_sex, 8);
        sViewsWithIds.put(R.id.user_info_ll_birthday, 9);
        sViewsWithIds.put(R.id.user_info_ll_region, 10);
        sViewsWithIds.put(R.id.user_info_tv_user_info, 11);
        sViewsWithIds.put(R.id.user_info_btn_submit, 12);
    }

    // flag 0 (0x1L): userInfo or one of its fields, flag 1 (0x2L): invalidate all
    private long mDirtyFlags = 0x2L;
    /**
     * Any property change on the bound UserInfo, whatever its id, marks flag 0 and schedules a
     * rebind, so the whole screen is refreshed.
     */
    private final Observable.OnPropertyChangedCallback mUserInfoChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            synchronized (ActivityUserInfoBindingImpl.this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
        }
    };

    public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size: the root, five tagged views and seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 6 is the included toolbar's root,
        // bound by IncludeToolbarBinding.
        super(bindingComponent, root, 1, IncludeToolbarBinding.bind((View) bindings[6]),
                (LinearLayout) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[10],
                (ImageFilterView) bindings[1], (ClearEditText) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[11], (StateButton) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // Clears the binding_1 to binding_5 tags once the views are mapped, so no view keeps its
        // tag.
        for (int i = 1; i <= 5; i++) ((View) bindings[i]).setTag(null);
        this.nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The user's edits are written back only while a UserInfo is bound; with none,
                // typing changes nothing but the field.
                if (mUserInfo != null) mUserInfo.setUserName(s.toString());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: a full invalidation replaces the pending flags, and
            // executeBindings rebinds everything anyway.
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
        // 1 is the id of the userInfo variable; any other id is declined with false.
        if (variableId != 1) return false;
        setUserInfo((UserInfo) variable);
        return true;
    }

    @Override
    public void setUserInfo(@Nullable UserInfo userInfo) {
        // The old object is unhooked first, so its later changes no longer rebind this screen;
        // passing null only unhooks.
        if (mUserInfo != null) mUserInfo.removeOnPropertyChangedCallback(mUserInfoChanged);
        this.mUserInfo = userInfo;
        if (userInfo != null) userInfo.addOnPropertyChangedCallback(mUserInfoChanged);
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are watched; UserInfo changes come through mUserInfoChanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before reading, so a change made while binding sets them again and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        UserInfo info = mUserInfo;
        // With no UserInfo the views keep what they last showed.
        if (info == null) return;
        BaseBindingAdapter.loadImage(this.avatarImage, info.getHeadPortrait());
        String name = info.getUserName() == null ? "" : info.getUserName();
        // Skipping equal text matters: setText would fire the watcher, call setUserName again and
        // reset the caret while the user types.
        if (!name.equals(this.nameEditText.getText().toString())) this.nameEditText.setText(name);
        Integer sex = info.getSex();
        // sex 1 shows 男 and 2 shows 女; null or any other number, such as 0, shows nothing.
        this.tvSex.setText(sex == null ? "" : sex == 1 ? "男" : sex == 2 ? "女" : "");
        this.tvBirthday.setText(info.getBirthday());
        // The parts are joined with single spaces in province, city, district order, so A, B, C
        // becomes "A B C".
        this.tvRegion.setText(String.format("%s %s %s", info.getProvinceName(), info.getCityName(), info.getRegionName()));
    }
}
