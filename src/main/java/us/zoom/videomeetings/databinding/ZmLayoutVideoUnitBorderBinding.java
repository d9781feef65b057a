/*
 * Wraps an inflated layout whose root is itself a ZmVideoBorderView, so the binding holds no child
 * views. Both inflate overloads create the view and hand it to bind, which only checks for null
 * and casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.component.businessline.meeting.render.extension.ZmVideoBorderView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutVideoUnitBorderBinding implements ViewBinding {
  @NonNull
  private final ZmVideoBorderView rootView;

  private ZmLayoutVideoUnitBorderBinding(@NonNull ZmVideoBorderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZmVideoBorderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent. Adding the view is done separately, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.zm_layout_video_unit_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitBorderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type.
    return new ZmLayoutVideoUnitBorderBinding((ZmVideoBorderView) rootView);
  }
}
