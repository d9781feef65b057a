/*
 * Wraps the layout_zm_multi_tab_view_pager layout, whose root is itself a ViewPager2. As a result
 * bind does no child lookups and cannot fail on a missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import us.zoom.videomeetings.AppResources;

public final class LayoutZmMultiTabViewPagerBinding implements ViewBinding {
  @NonNull private final ViewPager2 rootView;

  /**
   * Same object as the root, since bind assigns both from one cast.
   */
  @NonNull public final ViewPager2 viewPager;

  private LayoutZmMultiTabViewPagerBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZmMultiTabViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZmMultiTabViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(AppResources.layout.layout_zm_multi_tab_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZmMultiTabViewPagerBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this guard a null root would produce a holder with null
    // fields. A root of another type still throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewPager2 viewPager = (ViewPager2) rootView;

    return new LayoutZmMultiTabViewPagerBinding((ViewPager2) rootView, viewPager);
  }
}
