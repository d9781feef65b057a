/*
 * Binds a ConstraintLayout holding a Guideline and a ProgressBar. inflate builds the tree and
 * defers to bind. bind finds both children in order and either returns a binding with them or
 * throws a NullPointerException naming the first ID absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmLayoutVideoUnitRtmpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline is an invisible positioning helper that siblings constrain
   * against. It is exposed so callers can move its position at runtime.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar processbar;

  private ZmLayoutVideoUnitRtmpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ProgressBar processbar) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.processbar = processbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitRtmpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitRtmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_layout_video_unit_rtmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitRtmpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id first, so after a break id is the missing view. If guideline is
      // found but processbar is not, id is processbar.
      id = AppResources.ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = AppResources.ViewIds.processbar;
      ProgressBar processbar = ViewBindings.findChildViewById(rootView, id);
      if (processbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new ZmLayoutVideoUnitRtmpBinding((ConstraintLayout) rootView, guideline, processbar);
    }
    // Only a break reaches here. The resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
