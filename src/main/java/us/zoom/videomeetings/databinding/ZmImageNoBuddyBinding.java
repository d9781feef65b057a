/*
 * Wraps the zm_image_no_buddy layout, whose root is a single ImageView; no child lookups are done,
 * so binding only null-checks and casts the root.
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

public final class ZmImageNoBuddyBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public static ZmImageNoBuddyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached ImageView without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImageNoBuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_image_no_buddy, parent, false);
    // parent must be non-null whenever attachToParent is true.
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

  private ZmImageNoBuddyBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmImageNoBuddyBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView instead of being stored; a non-null view that
    // is not an ImageView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmImageNoBuddyBinding((ImageView) rootView);
  }
}
