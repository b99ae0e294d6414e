/*
 * Binds the activity_home_news_page_detail layout (a LinearLayout root) to the news detail's
 * views: the included toolbar, the body frame that the empty view covers, the article block with
 * its title, issue date and source, and the frame that receives the WebView. bind looks each one
 * up and throws, naming the first missing id, when one is absent.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;

/**
 * Gives the news detail screen typed access to its views, found once by bind; construction only
 * happens through bind or one of the inflate overloads.
 */
public final class ActivityHomeNewsPageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final FrameLayout recommendDetailBodyView;

  @NonNull
  public final LinearLayout detailContentView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvIssueDate;

  @NonNull
  public final TextView tvDataSource;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * The constructor only stores; every check has already happened in bind.
   */
  private ActivityHomeNewsPageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeToolbarBinding includeToolbar, @NonNull FrameLayout recommendDetailBodyView,
      @NonNull LinearLayout detailContentView, @NonNull TextView tvTitle,
      @NonNull TextView tvIssueDate, @NonNull TextView tvDataSource,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.recommendDetailBodyView = recommendDetailBodyView;
    this.detailContentView = detailContentView;
    this.tvTitle = tvTitle;
    this.tvIssueDate = tvIssueDate;
    this.tvDataSource = tvDataSource;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root gets no layout params from its XML
   * attributes until it is added to a container.
   */
  @NonNull
  public static ActivityHomeNewsPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeNewsPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_home_news_page_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeNewsPageDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block carries the id of the first
    // absent view to the message below.
    missingId: {
      // The include's id names the included layout's root, so this finds that root and hands it to
      // IncludeToolbarBinding.bind for the toolbar's own views; the toolbar is checked before any
      // body view.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      IncludeToolbarBinding includeToolbarBinding = IncludeToolbarBinding.bind(includeToolbar);

      id = R.id.recommend_detail_body_view;
      FrameLayout recommendDetailBodyView = ViewBindings.findChildViewById(rootView, id);
      if (recommendDetailBodyView == null) {
        break missingId;
      }

      id = R.id.detail_content_view;
      LinearLayout detailContentView = ViewBindings.findChildViewById(rootView, id);
      if (detailContentView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_issue_date;
      TextView tvIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueDate == null) {
        break missingId;
      }

      id = R.id.tv_data_source;
      TextView tvDataSource = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSource == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // Reached only with every view present; a root that is not a LinearLayout fails here with a
      // ClassCastException rather than the missing-id error.
      return new ActivityHomeNewsPageDetailBinding((LinearLayout) rootView, includeToolbarBinding,
          recommendDetailBodyView, detailContentView, tvTitle, tvIssueDate, tvDataSource,
          webContainer);
    }
    // The message carries the full resource name, package:id/name, of the failing view, for
    // example ending in id/tv_issue_date when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
