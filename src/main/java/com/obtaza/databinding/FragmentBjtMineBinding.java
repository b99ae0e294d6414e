/*
 * Wraps the inflated fragment_bjt_mine layout and exposes twelve of its descendant views, plus the
 * root itself, as typed final fields. Either inflate overload inflates the layout, optionally adds
 * it to a parent, and passes the root to bind. bind looks up every required child by id in a fixed
 * order, stops at the first one that is absent and throws, and otherwise passes all the views to
 * the private constructor. An instance never changes after it is built, and getRoot returns the
 * exact view that bind received.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.obtaza.widget.StateButton;

public final class FragmentBjtMineBinding implements ViewBinding {
/**
 * Kept private and returned by getRoot, which satisfies the ViewBinding contract with the narrower
 * ConstraintLayout type.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * The same object as rootView, cast a second time in bind; it is the layout root, not a separate
 * child.
 */
@NonNull
public final ConstraintLayout rootLayout;

@NonNull
public final ConstraintLayout fragBjtMineHeadBodyCl;

@NonNull
public final ImageView fragBjtMineIvTopHeader;

@NonNull
public final RecyclerView fragBjtMineRecyclerViewApps;

@NonNull
public final RecyclerView fragBjtMineRecyclerViewService;

@NonNull
public final StateButton fragBjtMineSbWebModel;

@NonNull
public final View fragBjtMineStatusBarView;

@NonNull
public final NestedScrollView fragBjtMineStatusScrollView;

@NonNull
public final TextView fragBjtMineTvPrivacyAgreement;

@NonNull
public final TextView fragBjtMineTvRecordIcp;

@NonNull
public final ImageFilterView mineHeadIvAvatar;

@NonNull
public final TextView mineHeadTvName;

@NonNull
public final TextView mineHeadTvNameTip;

/**
 * Private, so instances come only from bind, which has already confirmed that every argument was
 * found.
 */
private FragmentBjtMineBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout fragBjtMineHeadBodyCl, @NonNull ImageView fragBjtMineIvTopHeader,
        @NonNull RecyclerView fragBjtMineRecyclerViewApps,
        @NonNull RecyclerView fragBjtMineRecyclerViewService,
        @NonNull StateButton fragBjtMineSbWebModel, @NonNull View fragBjtMineStatusBarView,
        @NonNull NestedScrollView fragBjtMineStatusScrollView,
        @NonNull TextView fragBjtMineTvPrivacyAgreement, @NonNull TextView fragBjtMineTvRecordIcp,
        @NonNull ImageFilterView mineHeadIvAvatar, @NonNull TextView mineHeadTvName,
        @NonNull TextView mineHeadTvNameTip) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.fragBjtMineHeadBodyCl = fragBjtMineHeadBodyCl;
    this.fragBjtMineIvTopHeader = fragBjtMineIvTopHeader;
    this.fragBjtMineRecyclerViewApps = fragBjtMineRecyclerViewApps;
    this.fragBjtMineRecyclerViewService = fragBjtMineRecyclerViewService;
    this.fragBjtMineSbWebModel = fragBjtMineSbWebModel;
    this.fragBjtMineStatusBarView = fragBjtMineStatusBarView;
    this.fragBjtMineStatusScrollView = fragBjtMineStatusScrollView;
    this.fragBjtMineTvPrivacyAgreement = fragBjtMineTvPrivacyAgreement;
    this.fragBjtMineTvRecordIcp = fragBjtMineTvRecordIcp;
    this.mineHeadIvAvatar = mineHeadIvAvatar;
    this.mineHeadTvName = mineHeadTvName;
    this.mineHeadTvNameTip = mineHeadTvNameTip;
}

/**
 * Bind view.
 */
@NonNull
public static FragmentBjtMineBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below it, while success
    // returns from inside the block, so the throw is reached only when a view is missing.
    missingId:
    {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException instead of the missing-view error.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        id = R.id.frag_bjt_mine_head_body_cl;
        // findChildViewById returns null when no descendant has the id. The assignment target sets
        // the expected type, so a view with this id but a different class raises
        // ClassCastException.
        ConstraintLayout headBodyLayout = ViewBindings.findChildViewById(rootView, id);
        if (headBodyLayout == null) {
            break missingId;
        }

        id = R.id.frag_bjt_mine_iv_top_header;
        ImageView topHeaderImage = ViewBindings.findChildViewById(rootView, id);
        if (topHeaderImage == null) {
            break missingId;
        }

        id = R.id.frag_bjt_mine_recycler_view_apps;
        RecyclerView appsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (appsRecyclerView == null) {
            break missingId;
        }

        id = R.id.frag_bjt_mine_recycler_view_service;
        RecyclerView serviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (serviceRecyclerView == null) {
            break missingId;
        }

        id = R.id.frag_bjt_mine_sb_web_model;
        StateButton webModelButton = ViewBindings.findChildViewById(rootView, id);
        if (webModelButton == null) {
            break missingId;
        }

        id = R.id.frag_bjt_mine_status_bar_view;
        View statusBarView = ViewBindings.findChildViewById(rootView, id);
        if (statusBarView == null) {
            break missingId;
        }

        id = R.id.frag_bjt_mine_status_scroll_view;
        NestedScrollView statusScrollView = ViewBindings.findChildViewById(rootView, id);
        if (statusScrollView == null) {
            break missingId;
        }

        id = R.id.frag_bjt_mine_tv_privacy_agreement;
        TextView privacyAgreementText = ViewBindings.findChildViewById(rootView, id);
        if (privacyAgreementText == null) {
            break missingId;
        }

        id = R.id.frag_bjt_mine_tv_record_icp;
        TextView recordIcpText = ViewBindings.findChildViewById(rootView, id);
        if (recordIcpText == null) {
            break missingId;
        }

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

        // Reached only after all twelve lookups succeed; the root is passed both as the private
        // root and as the public rootLayout.
        return new FragmentBjtMineBinding(
                (ConstraintLayout) rootView,
                rootLayout,
                headBodyLayout,
                topHeaderImage,
                appsRecyclerView,
                serviceRecyclerView,
                webModelButton,
                statusBarView,
                statusScrollView,
                privacyAgreementText,
                recordIcpText,
                avatarImage,
                nameText, nameTipText);
    }
    // Example: if only frag_bjt_mine_sb_web_model is absent, four lookups succeed and the fifth
    // breaks out with id still set to that value. getResourceName then turns it into the
    // package-qualified "type/entry" name for the message. Only the first missing view in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

/**
 * Inflate view binding object.  This does not attach the returned view to
 * the parent.
 */
@NonNull
public static FragmentBjtMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
}

/**
 * Inflate view binding object.  If {@code attachToParent} is {@code true},
 * the returned view is attached to the provided parent.
 */
@NonNull
public static FragmentBjtMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params and bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_bjt_mine, parent, false);
    if (attachToParent) {
        // A true attachToParent requires a non-null parent, because addView is called on it
        // without a check.
        parent.addView(root);
    }
    return bind(root);
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}
}
