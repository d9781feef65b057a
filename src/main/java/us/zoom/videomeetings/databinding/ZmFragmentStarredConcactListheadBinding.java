/*
 * Binds a layout that exposes only its LinearLayout root, with no child views, so bind just checks
 * and casts the root.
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

public final class ZmFragmentStarredConcactListheadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ZmFragmentStarredConcactListheadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentStarredConcactListheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentStarredConcactListheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_fragment_starred_concact_listhead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentStarredConcactListheadBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check gives a null root a named
    // NullPointerException here instead of a later failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ZmFragmentStarredConcactListheadBinding((LinearLayout) rootView);
  }
}
