/*
 * Inflates the photo picker activity layout, a LinearLayout whose one required child is a
 * FrameLayout container, and keeps a reference to that container. bind looks the container up by
 * id and throws a NullPointerException with its resource name when it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPickerActivityPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ZmPickerActivityPhotoPickerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPickerActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPickerActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params. The addView below needs
    // that parent non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_picker_activity_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPickerActivityPhotoPickerBinding bind(@NonNull View rootView) {
    // findChildViewById searches below the root for this id; a null result stops binding before
    // the constructor runs.
    int id = AppResources.ViewIds.container;
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ZmPickerActivityPhotoPickerBinding((LinearLayout) rootView, container);
  }
}
