/*
 * Wraps a layout whose root FrameLayout is the only view it exposes. Inflation passes the root to
 * bind, which needs no child lookups.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmActivityZclipsLaunchingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public static ZmActivityZclipsLaunchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmActivityZclipsLaunchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_activity_zclips_launching, parent, false);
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

  private ZmActivityZclipsLaunchingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmActivityZclipsLaunchingBinding bind(@NonNull View rootView) {
    // The only check bind makes. A null root throws with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ZmActivityZclipsLaunchingBinding((FrameLayout) rootView);
  }
}
