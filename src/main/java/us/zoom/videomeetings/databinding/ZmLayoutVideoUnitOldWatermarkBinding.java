/*
 * Wraps an inflated layout whose root is a ZmOldWatermarkView, so the binding exposes only that
 * root and holds no child views. inflate creates the view and passes it to bind, which checks for
 * null and casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmOldWatermarkView;

import us.zoom.videomeetings.AppResources;

public final class ZmLayoutVideoUnitOldWatermarkBinding implements ViewBinding {
  @NonNull
  private final ZmOldWatermarkView rootView;

  private ZmLayoutVideoUnitOldWatermarkBinding(@NonNull ZmOldWatermarkView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZmOldWatermarkView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitOldWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitOldWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent build params. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_layout_video_unit_old_watermark, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitOldWatermarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException. No child lookups happen, so no missing-ID
    // error can arise.
    return new ZmLayoutVideoUnitOldWatermarkBinding((ZmOldWatermarkView) rootView);
  }
}
