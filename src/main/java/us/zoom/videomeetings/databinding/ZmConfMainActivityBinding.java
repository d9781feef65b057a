/*
 * Wraps the main conference activity layout, whose root is a ConstraintLayout with no child views
 * looked up by this binding. inflate expands the layout and passes it to bind, which only checks
 * for null and casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmConfMainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ZmConfMainActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmConfMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_conf_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfMainActivityBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a binding with a null root could be
    // built; here the failure names the argument instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new ZmConfMainActivityBinding((ConstraintLayout) rootView);
  }
}
