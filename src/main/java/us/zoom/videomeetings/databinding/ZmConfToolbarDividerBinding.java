/*
 * Wraps an inflated layout whose root is a RelativeLayout and keeps no child views, so the binding
 * holds only that root. inflate builds the view, attaches it to a parent only on request, then
 * hands it to bind, which checks and casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmConfToolbarDividerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ZmConfToolbarDividerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfToolbarDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmConfToolbarDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false lets the parent supply layout params without
    // attaching. The caller must pass a non-null parent when attachToParent is true, since addView
    // is called on it directly.
    View root = inflater.inflate(AppResources.layout.zm_conf_toolbar_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfToolbarDividerBinding bind(@NonNull View rootView) {
    // A non-RelativeLayout root gets past this check and fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmConfToolbarDividerBinding((RelativeLayout) rootView);
  }
}
