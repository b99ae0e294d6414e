/*
 * Binds the welcome screen layout: a RecyclerView, a clickable-looking TextView and a
 * MyPageIndicator inside a FrameLayout root. inflate creates the tree detached, optionally adds it
 * to the parent, and passes it to bind. bind checks each required id in order and fails with the
 * first missing id's name. container is the root itself, so content can be reached through either
 * container or getRoot.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.obtaza.widget.MyPageIndicator;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView channelRecycler;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView btn;

  @NonNull
  public final MyPageIndicator pageIndicator;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView channelRecycler, @NonNull FrameLayout container, @NonNull TextView btn,
      @NonNull MyPageIndicator pageIndicator) {
    this.rootView = rootView;
    this.channelRecycler = channelRecycler;
    this.container = container;
    this.btn = btn;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root; the parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is recycler, button, indicator; that order decides which id is named when
    // several are missing.
    missingId: {
      id = R.id.RecyclerViewMyChannel;
      RecyclerView channelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (channelRecycler == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a FrameLayout fails with
      // ClassCastException only after the recycler has been found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.myPageIndicator;
      MyPageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((FrameLayout) rootView, channelRecycler, container, btn,
          pageIndicator);
    }
    // id still holds the id that was not found; its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
