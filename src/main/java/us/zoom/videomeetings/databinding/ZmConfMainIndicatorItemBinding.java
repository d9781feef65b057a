/*
 * Wraps the conference indicator item layout, which is a single ImageView serving as both root and
 * indicator. inflate expands the layout and passes it to bind, which checks for null and casts. No
 * child lookup happens, so the missing-view error used by larger bindings cannot occur here.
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

public final class ZmConfMainIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as rootView, since the layout holds nothing but this image.
   */
  @NonNull
  public final ImageView imgIndicator;

  private ZmConfMainIndicatorItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView imgIndicator) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfMainIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so a non-null parent supplies layout params, then adds the view
   * itself when asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ZmConfMainIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_conf_main_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfMainIndicatorItemBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The indicator is the root itself, so it is cast rather than searched for among children.
    ImageView imgIndicator = (ImageView) rootView;

    return new ZmConfMainIndicatorItemBinding((ImageView) rootView, imgIndicator);
  }
}
