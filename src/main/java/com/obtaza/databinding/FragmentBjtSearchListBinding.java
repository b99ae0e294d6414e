/*
 * Binds the fragment_bjt_search_list layout, whose root is a SmartRefreshLayout holding a
 * RecyclerView and a FrameLayout. bind finds both children by id, reports the first missing one in
 * the exception, and exposes the root as getRoot, rootView and refreshLayout. The inflate overloads inflate the layout, optionally attach it to a parent, and
 * then call bind.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBjtSearchListBinding implements ViewBinding {
@NonNull
public final SmartRefreshLayout rootView;

@NonNull
public final RecyclerView fragBjtSearchRecyclerView;

@NonNull
public final FrameLayout fragBjtSearchRlBody;

/**
 * The same object as rootView, so anything set on it acts on the root returned by getRoot.
 */
@NonNull
public final SmartRefreshLayout refreshLayout;

private FragmentBjtSearchListBinding(@NonNull SmartRefreshLayout rootView,
        @NonNull RecyclerView fragBjtSearchRecyclerView, @NonNull FrameLayout fragBjtSearchRlBody,
        @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.fragBjtSearchRecyclerView = fragBjtSearchRecyclerView;
    this.fragBjtSearchRlBody = fragBjtSearchRlBody;
    this.refreshLayout = refreshLayout;
}

/**
 * Bind view.
 */
@NonNull
public static FragmentBjtSearchListBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
        // The RecyclerView is looked up first, so it is the one reported if both children are
        // missing.
        id = R.id.frag_bjt_search_recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }

        id = R.id.frag_bjt_search_rl_body;
        FrameLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
        if (bodyLayout == null) {
            break missingId;
        }

        // The cast runs only after both lookups, so a root of the wrong type fails with
        // ClassCastException only when both children exist.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

        return new FragmentBjtSearchListBinding((SmartRefreshLayout) rootView, recyclerView, bodyLayout,
                refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

/**
 * Inflate view binding object.  This does not attach the returned view to
 * the parent.
 */
@NonNull
public static FragmentBjtSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * Inflate view binding object.  If {@code attachToParent} is {@code true},
 * the returned view is attached to the provided parent.
 */
@NonNull
public static FragmentBjtSearchListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the SmartRefreshLayout root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_bjt_search_list, parent, false);
    if (attachToParent) {
        // When attachToParent is true, the parent must be non-null.
        parent.addView(root);
    }
    return bind(root);
}

@Override
@NonNull
public SmartRefreshLayout getRoot() {
    // Returns the root typed as SmartRefreshLayout rather than as a plain View.
    return rootView;
}
}
