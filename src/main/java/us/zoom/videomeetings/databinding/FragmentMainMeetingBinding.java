/*
 * Binds a layout whose only referenced view is its root. bind casts the root to ConstraintLayout
 * and stores it both as rootView and as mainFrameLayout, so both fields name the same object.
 * There are no child lookups, so there is no missing-ID error path.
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

public final class FragmentMainMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainFrameLayout;

  @NonNull
  public static FragmentMainMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_main_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentMainMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainFrameLayout) {
    this.rootView = rootView;
    this.mainFrameLayout = mainFrameLayout;
  }

  @NonNull
  public static FragmentMainMeetingBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, so a null view fails with the message rootView before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No descendant search; throws ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout mainFrameLayout = (ConstraintLayout) rootView;

    return new FragmentMainMeetingBinding((ConstraintLayout) rootView, mainFrameLayout);
  }
}
