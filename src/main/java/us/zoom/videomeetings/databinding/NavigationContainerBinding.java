/*
 * Binds navigation_container, a layout holding a view pager, a navigation bar of tabs, a custom
 * bottom container and a coordinator for a more sheet. bind resolves four required children and
 * reuses the root itself as navigationContainer, so that field and getRoot return the same object.
 * A missing child raises a NullPointerException naming its ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.navigationbar.ZMPrismNavigationBar;
import us.zoom.videomeetings.AppResources;

public final class NavigationContainerBinding implements ViewBinding {
  /**
   * Typed as plain View, so storing the root needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CoordinatorLayout moreSheetContainer;

  /**
   * The same instance as rootView, not a separate child.
   */
  @NonNull
  public final View navigationContainer;

  @NonNull
  public final ZMPrismFrameLayout navigationCustomBottomContainer;

  @NonNull
  public final ZMPrismNavigationBar navigationTabs;

  @NonNull
  public final ViewPager2 viewPager;

  private NavigationContainerBinding(@NonNull View rootView,
      @NonNull CoordinatorLayout moreSheetContainer, @NonNull View navigationContainer,
      @NonNull ZMPrismFrameLayout navigationCustomBottomContainer,
      @NonNull ZMPrismNavigationBar navigationTabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.moreSheetContainer = moreSheetContainer;
    this.navigationContainer = navigationContainer;
    this.navigationCustomBottomContainer = navigationCustomBottomContainer;
    this.navigationTabs = navigationTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; when attachToParent is true the root is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.navigation_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.moreSheetContainer;
      CoordinatorLayout moreSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreSheetContainer == null) {
        break missingId;
      }

      // Taken from the root instead of being looked up, since findChildViewById searches only
      // below the root. This step cannot fail, so id is left unchanged.
      View navigationContainer = rootView;

      id = AppResources.ViewIds.navigationCustomBottomContainer;
      ZMPrismFrameLayout navigationCustomBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationCustomBottomContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navigationTabs;
      ZMPrismNavigationBar navigationTabs = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabs == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root.
      return new NavigationContainerBinding(rootView, moreSheetContainer, navigationContainer,
          navigationCustomBottomContainer, navigationTabs, viewPager);
    }
    // Reached only after a break; id then holds the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
