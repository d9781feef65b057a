/*
 * Wraps a layout whose root is a ConstraintLayout and looks up no child views, so the binding
 * exposes only that root. Both inflate overloads end in bind.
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

public final class ZmSdkNewMeetingLayoutMultitaskingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ZmSdkNewMeetingLayoutMultitaskingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSdkNewMeetingLayoutMultitaskingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSdkNewMeetingLayoutMultitaskingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so parent supplies only layout parameters; attaching happens below and
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_sdk_new_meeting_layout_multitasking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSdkNewMeetingLayoutMultitaskingBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would yield a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmSdkNewMeetingLayoutMultitaskingBinding((ConstraintLayout) rootView);
  }
}
