/*
 * Wraps the camera_share_out_control_ui_layout layout, a LinearLayout that contains the
 * zoomInButton and zoomOutButton image views. inflate creates the tree and hands the root to bind,
 * which finds both views in that order and builds the binding. The first absent view aborts with
 * an exception naming its ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class CameraShareOutControlUiLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView zoomInButton;

  @NonNull
  public final ImageView zoomOutButton;

  private CameraShareOutControlUiLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView zoomInButton, @NonNull ImageView zoomOutButton) {
    this.rootView = rootView;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraShareOutControlUiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from any container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraShareOutControlUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.camera_share_out_control_ui_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraShareOutControlUiLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step assigns id before searching, so the failure path can report exactly which lookup
      // returned null.
      id = AppResources.ViewIds.zoomInButton;
      ImageView zoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomInButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zoomOutButton;
      ImageView zoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutButton == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout. This runs only after
      // both buttons are found.
      return new CameraShareOutControlUiLayoutBinding((LinearLayout) rootView, zoomInButton,
          zoomOutButton);
    }
    // getResourceName gives the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
