/*
 * Binds the zm_imview_tablet layout, a ConstraintLayout content area, a ZMNavigationView and a
 * ViewPager2. inflate adds the layout into a required parent and binds that parent, so the root is
 * the caller's ViewGroup. bind checks the three ids in field order and throws a
 * NullPointerException naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belrozo.videobox.navigation.ZMNavigationView;

import us.zoom.videomeetings.AppResources;

public final class ZmImviewTabletBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The field is named navigationRail but its resource id is navigation_rail, so a missing view is
   * reported under navigation_rail.
   */
  @NonNull
  public final ZMNavigationView navigationRail;

  @NonNull
  public final ViewPager2 viewpager;

  private ZmImviewTabletBinding(@NonNull View rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull ZMNavigationView navigationRail, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.navigationRail = navigationRail;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImviewTabletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search rootView's descendants; contentLayout is checked first, so it is the one
      // named if several views are absent.
      id = AppResources.ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navigation_rail;
      ZMNavigationView navigationRail = ViewBindings.findChildViewById(rootView, id);
      if (navigationRail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast; only its descendants are typed.
      return new ZmImviewTabletBinding(rootView, contentLayout, navigationRail, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmImviewTabletBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflating, since the NonNull annotation does not block a null parent at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views into parent, which the following bind(parent) then searches for all
    // three ids.
    inflater.inflate(AppResources.layout.zm_imview_tablet, parent);
    return bind(parent);
  }
}
