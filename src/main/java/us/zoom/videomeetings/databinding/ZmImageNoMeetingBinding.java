/*
 * Wraps the zm_image_no_meeting layout, whose root is one ImageView; there are no child views to
 * look up, so bind just null-checks and casts the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmImageNoMeetingBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public static ZmImageNoMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImageNoMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_image_no_meeting, parent, false);
    // Attaching is done by hand after inflating with attachToRoot false; parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  private ZmImageNoMeetingBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmImageNoMeetingBinding bind(@NonNull View rootView) {
    // Rejects a null root by name; a root of another view type throws ClassCastException at the
    // cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmImageNoMeetingBinding((ImageView) rootView);
  }
}
