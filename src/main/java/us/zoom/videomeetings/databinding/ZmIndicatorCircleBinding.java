/*
 * Wraps a layout whose root is a single ImageView with no child lookups, so bind only checks and
 * casts the root; the two inflate methods build the layout and pass its root to bind.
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

public final class ZmIndicatorCircleBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public static ZmIndicatorCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmIndicatorCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_indicator_circle, parent, false);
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

  private ZmIndicatorCircleBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmIndicatorCircleBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name rather than storing null; a non-null root that is not an
    // ImageView throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmIndicatorCircleBinding((ImageView) rootView);
  }
}
