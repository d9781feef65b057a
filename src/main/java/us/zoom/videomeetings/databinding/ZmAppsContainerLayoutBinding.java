/*
 * Binds the zm_apps_container_layout layout, whose root is itself an AppsContainerLayout with no
 * child views bound. bind only checks for null and casts, and both inflate overloads end there.
 * getRoot hands back that typed root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zapp.view.AppsContainerLayout;

public final class ZmAppsContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final AppsContainerLayout rootView;

  @NonNull
  public static ZmAppsContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppsContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the AppsContainerLayout itself; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.zm_apps_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public AppsContainerLayout getRoot() {
    return rootView;
  }

  private ZmAppsContainerLayoutBinding(@NonNull AppsContainerLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmAppsContainerLayoutBinding bind(@NonNull View view) {
    // With no children to look up, this null check is the only failure path besides the cast; a
    // null view throws NullPointerException with the message rootView.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view passed in is not an AppsContainerLayout.
    return new ZmAppsContainerLayoutBinding((AppsContainerLayout) view);
  }
}
