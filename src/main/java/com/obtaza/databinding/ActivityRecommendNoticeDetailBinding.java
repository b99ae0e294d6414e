/*
 * Binds the activity_recommend_notice_detail layout. It holds an included toolbar wrapped in its
 * own IncludeToolbarBinding, two FrameLayout bodies, three TextViews, and the root, which is
 * exposed again as rootLayout. bind finds the include's root by id and hands it to
 * IncludeToolbarBinding.bind, then looks up the remaining views. The first absent id ends the
 * labeled block and is thrown as a NullPointerException that names it. The inflate overloads
 * inflate the layout, optionally attach it, and then bind.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

public final class ActivityRecommendNoticeDetailBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * A nested binding rather than a View. It is built from the descendant with id
 * notice_detail_include_toolbar, so its own fields reach into that included subtree.
 */
@NonNull
public final IncludeToolbarBinding noticeDetailIncludeToolbar;

@NonNull
public final FrameLayout noticeDetailRvBody;

@NonNull
public final TextView noticeDetailTvDate;

@NonNull
public final TextView noticeDetailTvEmpty;

@NonNull
public final TextView noticeDetailTvTitle;

@NonNull
public final FrameLayout recommendDetailBodyView;

/**
 * The same object as rootView; it is cast in bind only after every lookup has succeeded.
 */
@NonNull
public final ConstraintLayout rootLayout;

private ActivityRecommendNoticeDetailBinding(@NonNull ConstraintLayout rootView,
        @NonNull IncludeToolbarBinding noticeDetailIncludeToolbar,
        @NonNull FrameLayout noticeDetailRvBody, @NonNull TextView noticeDetailTvDate,
        @NonNull TextView noticeDetailTvEmpty, @NonNull TextView noticeDetailTvTitle,
        @NonNull FrameLayout recommendDetailBodyView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.noticeDetailIncludeToolbar = noticeDetailIncludeToolbar;
    this.noticeDetailRvBody = noticeDetailRvBody;
    this.noticeDetailTvDate = noticeDetailTvDate;
    this.noticeDetailTvEmpty = noticeDetailTvEmpty;
    this.noticeDetailTvTitle = noticeDetailTvTitle;
    this.recommendDetailBodyView = recommendDetailBodyView;
    this.rootLayout = rootLayout;
}

/**
 * Bind view.
 */
@NonNull
public static ActivityRecommendNoticeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
        id = R.id.notice_detail_include_toolbar;
        // Typed as a plain View because only the include's root is needed here; its inner views
        // are resolved by IncludeToolbarBinding.bind.
        View noticeDetailIncludeToolbar = ViewBindings.findChildViewById(rootView, id);
        if (noticeDetailIncludeToolbar == null) {
            break missingId;
        }
        // Runs before the remaining lookups, so the nested binding is built even when a later
        // lookup fails. Nothing here catches an exception from that call, so any it throws passes
        // straight out of this bind.
        IncludeToolbarBinding toolbarBinding = IncludeToolbarBinding.bind(noticeDetailIncludeToolbar);

        // The remaining lookups follow this order, which decides which id is reported when several
        // are missing.
        id = R.id.notice_detail_rv_body;
        FrameLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
        if (bodyLayout == null) {
            break missingId;
        }

        id = R.id.notice_detail_tv_date;
        TextView dateText = ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
            break missingId;
        }

        id = R.id.notice_detail_tv_empty;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            break missingId;
        }

        id = R.id.notice_detail_tv_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = R.id.recommend_detail_body_view;
        FrameLayout recommendBodyLayout = ViewBindings.findChildViewById(rootView, id);
        if (recommendBodyLayout == null) {
            break missingId;
        }

        // Cast after all lookups, so a missing child is reported before a wrong root type could
        // raise ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        return new ActivityRecommendNoticeDetailBinding((ConstraintLayout) rootView, toolbarBinding,
                bodyLayout, dateText, emptyText, titleText, recommendBodyLayout, rootLayout);
    }
    // Example: if only notice_detail_tv_empty is absent, the toolbar, body and date lookups pass.
    // id then holds R.id.notice_detail_tv_empty, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

/**
 * Inflate view binding object.  This does not attach the returned view to
 * the parent.
 */
@NonNull
public static ActivityRecommendNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * Inflate view binding object.  If {@code attachToParent} is {@code true},
 * the returned view is attached to the provided parent.
 */
@NonNull
public static ActivityRecommendNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent supplies only layout params and bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_recommend_notice_detail, parent, false);
    if (attachToParent) {
        // Requires a non-null parent whenever attachToParent is true.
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
