/*
 * Binds the camera screen's layout to typed view fields, so callers can reach each view without
 * searching for it. Either inflate overload builds the view tree and hands it to bind, which looks
 * up every required child in a fixed order and stops at the first one it cannot find. If any is
 * missing, bind throws a NullPointerException that names that id, and no partial binding is
 * returned. The root view has two handles: it is kept in rootView and also exposed as
 * contentLayout. The included toolbar is wrapped in its own IncludeToolbarBinding.
 */
package com.obtaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtaza.R;
import com.otaliastudios.cameraview.CameraView;
import com.wiser.dragzoomrotatelayout.DragZoomRotateController;

public final class ActivityMyCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Camera preview found under the id mCameraView; the field name differs from the id, so search
   * for the id when editing the layout.
   */
  @NonNull
  public final CameraView mCameraView;

  /**
   * Not a separate child: bind casts the root itself into this field, so contentLayout and
   * getRoot() always return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DragZoomRotateController dragZoomRotateView;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final LinearLayout layoutAlbum;

  @NonNull
  public final FrameLayout layoutBitmapView;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final FrameLayout layoutCameraModel;

  @NonNull
  public final LinearLayout layoutExit;

  @NonNull
  public final LinearLayout layoutMy;

  @NonNull
  public final LinearLayout layoutMyPhoto;

  @NonNull
  public final LinearLayout layoutReTake;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutSnap;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final LinearLayout layoutWatermark;

  @NonNull
  public final TextView textTake;

  /**
   * Nested binding for the included toolbar, built by IncludeToolbarBinding.bind from the view with id
   * toolbarView, so its children are reached through this object rather than directly.
   */
  @NonNull
  public final IncludeToolbarBinding toolbarView;

  @NonNull
  public final TextView watermarkSubTitle;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once one
   * exists.
   */
  private ActivityMyCameraBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView cameraView,
      @NonNull ConstraintLayout contentLayout, @NonNull DragZoomRotateController dragZoomRotateView,
      @NonNull ImageView imageContent, @NonNull LinearLayout layoutAlbum,
      @NonNull FrameLayout layoutBitmapView, @NonNull LinearLayout layoutButton,
      @NonNull FrameLayout layoutCameraModel, @NonNull LinearLayout layoutExit,
      @NonNull LinearLayout layoutMy, @NonNull LinearLayout layoutMyPhoto,
      @NonNull LinearLayout layoutReTake, @NonNull LinearLayout layoutShare,
      @NonNull LinearLayout layoutSnap, @NonNull LinearLayout layoutSwitch,
      @NonNull LinearLayout layoutWatermark, @NonNull TextView textTake,
      @NonNull IncludeToolbarBinding toolbarView, @NonNull TextView watermarkSubTitle) {
    this.rootView = rootView;
    this.mCameraView = cameraView;
    this.contentLayout = contentLayout;
    this.dragZoomRotateView = dragZoomRotateView;
    this.imageContent = imageContent;
    this.layoutAlbum = layoutAlbum;
    this.layoutBitmapView = layoutBitmapView;
    this.layoutButton = layoutButton;
    this.layoutCameraModel = layoutCameraModel;
    this.layoutExit = layoutExit;
    this.layoutMy = layoutMy;
    this.layoutMyPhoto = layoutMyPhoto;
    this.layoutReTake = layoutReTake;
    this.layoutShare = layoutShare;
    this.layoutSnap = layoutSnap;
    this.layoutSwitch = layoutSwitch;
    this.layoutWatermark = layoutWatermark;
    this.textTake = textTake;
    this.toolbarView = toolbarView;
    this.watermarkSubTitle = watermarkSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and the root is left
   * detached.
   */
  @NonNull
  public static ActivityMyCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params; the
    // attach step is done below, so that bind always receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_my_camera, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException before
    // any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCameraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id that failed, and
    // only a complete set of views reaches the return inside it.
    missingId: {
      // id is assigned before each lookup so that the message after the block names exactly the
      // view that was missing, e.g. a layout lacking only layoutSnap reports layoutSnap even
      // though eleven lookups before it succeeded.
      id = R.id.imgContent;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.layoutAlbum;
      LinearLayout layoutAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbum == null) {
        break missingId;
      }

      // The resource id is spelled layoutBitMapView while the field is layoutBitmapView; renaming
      // one without the other breaks this lookup.
      id = R.id.layoutBitMapView;
      FrameLayout layoutBitmapView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBitmapView == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutCameraModel;
      FrameLayout layoutCameraModel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraModel == null) {
        break missingId;
      }

      id = R.id.layoutExit;
      LinearLayout layoutExit = ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.layoutMy;
      LinearLayout layoutMy = ViewBindings.findChildViewById(rootView, id);
      if (layoutMy == null) {
        break missingId;
      }

      id = R.id.layoutMyPhoto;
      LinearLayout layoutMyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPhoto == null) {
        break missingId;
      }

      id = R.id.layoutReTake;
      LinearLayout layoutReTake = ViewBindings.findChildViewById(rootView, id);
      if (layoutReTake == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layoutSnap;
      LinearLayout layoutSnap = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnap == null) {
        break missingId;
      }

      id = R.id.layoutSwitch;
      LinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.layoutWatermark;
      LinearLayout layoutWatermark = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatermark == null) {
        break missingId;
      }

      id = R.id.mCameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.mDragZoomRotateView;
      DragZoomRotateController dragZoomRotateView = ViewBindings.findChildViewById(rootView, id);
      if (dragZoomRotateView == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so there is no missing-id case here; a root that
      // is not a ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.textTake;
      TextView textTake = ViewBindings.findChildViewById(rootView, id);
      if (textTake == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Binding the included toolbar can fail inside IncludeToolbarBinding.bind with its own missing-view
      // error, which names the toolbar's child rather than an id from this layout.
      IncludeToolbarBinding toolbarBinding = IncludeToolbarBinding.bind(toolbarView);

      id = R.id.watermark_camera_tv_sub_title;
      TextView watermarkSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (watermarkSubTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object already held in contentLayout.
      return new ActivityMyCameraBinding((ConstraintLayout) rootView, cameraView, contentLayout,
          dragZoomRotateView, imageContent, layoutAlbum, layoutBitmapView, layoutButton,
          layoutCameraModel, layoutExit, layoutMy, layoutMyPhoto, layoutReTake, layoutShare,
          layoutSnap, layoutSwitch, layoutWatermark, textTake, toolbarBinding, watermarkSubTitle);
    }
    // getResourceName turns the numeric id back into its full resource name so the error names the
    // view, e.g. a name ending in id/textTake when textTake is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
