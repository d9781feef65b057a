/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes only that root, so bind
 * does no child lookups and just checks and casts it.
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

public final class ZmFragmentLeaveTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static ZmFragmentLeaveTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentLeaveTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind needs; attaching to parent is
    // done by hand after.
    View root = inflater.inflate(AppResources.layout.zm_fragment_leave_tip, parent, false);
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

  private ZmFragmentLeaveTipBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmFragmentLeaveTipBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root a message naming it; a non-null root of another type
    // fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmFragmentLeaveTipBinding((ConstraintLayout) rootView);
  }
}
