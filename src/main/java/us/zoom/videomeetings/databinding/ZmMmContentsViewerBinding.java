/*
 * Binds a layout whose root is itself a ViewPager, so no child lookup happens. bind casts the
 * given view and stores it twice, once as the root and once as zmMmContentViewPager. Both inflate
 * overloads inflate zm_mm_contents_viewer and hand the root to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import us.zoom.videomeetings.AppResources;

public final class ZmMmContentsViewerBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  /**
   * The same ViewPager object that getRoot returns.
   */
  @NonNull
  public final ViewPager zmMmContentViewPager;

  private ZmMmContentsViewerBinding(@NonNull ViewPager rootView,
      @NonNull ViewPager zmMmContentViewPager) {
    this.rootView = rootView;
    this.zmMmContentViewPager = zmMmContentViewPager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmContentsViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmContentsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_mm_contents_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmContentsViewerBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, so a null argument fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ViewPager throws ClassCastException here.
    ViewPager zmMmContentViewPager = (ViewPager) rootView;

    return new ZmMmContentsViewerBinding((ViewPager) rootView, zmMmContentViewPager);
  }
}
