/*
 * Binds the zm_layout_video_unit_rtms layout, whose binding exposes only its LinearLayout root and
 * no child views. inflate creates the tree and calls bind, which just wraps the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

/**
 * View binding for zm_layout_video_unit_rtms.
 */
public final class ZmLayoutVideoUnitRtmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ZmLayoutVideoUnitRtmsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitRtmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitRtmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_layout_video_unit_rtms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitRtmsBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and does not stop a null at run time, so bind checks for it
    // here. With no child lookups, there is no other point where a null root would fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ZmLayoutVideoUnitRtmsBinding((LinearLayout) rootView);
  }
}
