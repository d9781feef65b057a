/*
 * Gives typed references to a progress bar and a FrameLayout web view container inside a layout
 * whose root is a FrameLayout. They can be reached through inflate, which always ends in bind, or
 * by calling bind on an existing root. An instance is built only after both children are found, so
 * its fields are never null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentZclipsCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout webviewContainer;

  @NonNull
  public static ZmFragmentZclipsCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentZclipsCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the view is attached afterward, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_fragment_zclips_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmFragmentZclipsCommonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress, @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.progress = progress;
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public static ZmFragmentZclipsCommonLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so the exception names whichever view was found missing first;
    // progress is checked before webview_container.
    int id;
    missingId: {
      id = AppResources.ViewIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, and it throws ClassCastException if
      // the root is not a FrameLayout.
      return new ZmFragmentZclipsCommonLayoutBinding((FrameLayout) rootView, progress,
          webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
