/*
 * Builds a binding for the share-out fragment layout, whose root must be a ConstraintLayout
 * holding an image button and a frame container. Both inflate overloads create the view tree
 * detached, optionally add it to parent, and hand the root to bind. bind finds both children by ID
 * and throws, naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ShareOutUiFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton flashLightButton;

  @NonNull
  public final FrameLayout shareOutUiContainer;

  private ShareOutUiFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton flashLightButton, @NonNull FrameLayout shareOutUiContainer) {
    this.rootView = rootView;
    this.flashLightButton = flashLightButton;
    this.shareOutUiContainer = shareOutUiContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareOutUiFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareOutUiFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take the root's layout parameters
    // from parent without attaching it; the attaching is done on the next lines instead.
    View root = inflater.inflate(AppResources.layout.share_out_ui_fragment_layout, parent, false);
    // parent may be null only when attachToParent is false; the one-argument overload always
    // passes exactly that combination.
    if (attachToParent) {
      parent.addView(root);
    }
    return ShareOutUiFragmentLayoutBinding.bind(root);
  }

  @NonNull
  public static ShareOutUiFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.flashLightButton;
      ImageButton flashLightButton = ViewBindings.findChildViewById(rootView, id);
      if (flashLightButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shareOutUiContainer;
      FrameLayout shareOutUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareOutUiContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout,
      // which lets getRoot return that type.
      return new ShareOutUiFragmentLayoutBinding((ConstraintLayout) rootView, flashLightButton,
          shareOutUiContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
