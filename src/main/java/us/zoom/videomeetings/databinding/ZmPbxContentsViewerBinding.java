/*
 * Wraps the viewer layout, whose root is itself a ViewPager, so rootView and zmMmContentViewPager
 * are the same object. inflate builds the tree and passes its root to bind, which only checks for
 * null and casts.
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

public final class ZmPbxContentsViewerBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager zmMmContentViewPager;

  @NonNull
  public static ZmPbxContentsViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxContentsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_contents_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  private ZmPbxContentsViewerBinding(@NonNull ViewPager rootView,
      @NonNull ViewPager zmMmContentViewPager) {
    this.rootView = rootView;
    this.zmMmContentViewPager = zmMmContentViewPager;
  }

  @NonNull
  public static ZmPbxContentsViewerBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below unchanged, because casting null
    // succeeds in Java.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens because the root is the pager; a root of any other class throws
    // ClassCastException here.
    ViewPager zmMmContentViewPager = (ViewPager) rootView;

    return new ZmPbxContentsViewerBinding((ViewPager) rootView, zmMmContentViewPager);
  }
}
