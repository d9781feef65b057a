/*
 * Binds the navigation parent screen layout, rooted in a ZMPrismCoordinatorLayout, into typed
 * fields for its app bar, chip tabs, fab, banner, progress indicator, top bars and containers.
 * inflate creates the layout and hands its root to bind, and bind can also be called on an
 * existing root. bind resolves nine required views in a fixed order and throws on the first one
 * absent. The search top bar is looked up without a check, so it is the one field that may be
 * null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import us.zoom.android.navigation.ZmNavigationBannerView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.indicators.ZMPrismProgressIndicatorView;
import us.zoom.prism.layout.ZMPrismCoordinatorLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.topbar.ZMPrismMainScreenTopBar;
import us.zoom.prism.topbar.ZMPrismSearchTopBar;
import us.zoom.videomeetings.AppResources;

public final class NavigationParentFragmentBinding implements ViewBinding {
  @NonNull
  private final ZMPrismCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ZMPrismChipTabLayout chipLayout;

  @NonNull
  public final ZMPrismButton fab;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup and callers get no
   * narrower type.
   */
  @NonNull
  public final View fragmentContainer;

  @NonNull
  public final ZmNavigationBannerView navigationBanner;

  @NonNull
  public final ZMPrismFrameLayout navigationFragment;

  @NonNull
  public final ZMPrismProgressIndicatorView progressBar;

  /**
   * Holds whatever the lookup returned, null included, because bind never breaks out for it;
   * callers must check for null before use.
   */
  @Nullable
  public final ZMPrismSearchTopBar searchTopBar;

  @NonNull
  public final FrameLayout skeletonContainer;

  @NonNull
  public final ZMPrismMainScreenTopBar topBar;

  private NavigationParentFragmentBinding(@NonNull ZMPrismCoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ZMPrismChipTabLayout chipLayout,
      @NonNull ZMPrismButton fab, @NonNull View fragmentContainer,
      @NonNull ZmNavigationBannerView navigationBanner,
      @NonNull ZMPrismFrameLayout navigationFragment,
      @NonNull ZMPrismProgressIndicatorView progressBar, @Nullable ZMPrismSearchTopBar searchTopBar,
      @NonNull FrameLayout skeletonContainer, @NonNull ZMPrismMainScreenTopBar topBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chipLayout = chipLayout;
    this.fab = fab;
    this.fragmentContainer = fragmentContainer;
    this.navigationBanner = navigationBanner;
    this.navigationFragment = navigationFragment;
    this.progressBar = progressBar;
    this.searchTopBar = searchTopBar;
    this.skeletonContainer = skeletonContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ZMPrismCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationParentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the coordinator root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the coordinator root; a given parent still supplies
    // layout params for it.
    View root = inflater.inflate(AppResources.layout.navigation_parent_fragment, parent, false);
    // A null parent with attachToParent set to true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationParentFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters, and each one sets id before
      // searching so that a break leaves the failing id behind.
      id = AppResources.ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chip_layout;
      ZMPrismChipTabLayout chipLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fab;
      ZMPrismButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fragment_container;
      View fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navigation_banner;
      ZmNavigationBannerView navigationBanner = ViewBindings.findChildViewById(rootView, id);
      if (navigationBanner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navigation_fragment;
      ZMPrismFrameLayout navigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragment == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progress_bar;
      ZMPrismProgressIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      ZMPrismSearchTopBar searchTopBar = ViewBindings.findChildViewById(rootView,
          AppResources.ViewIds.searchTopBar);

      // The search top bar lookup above neither breaks out nor touches id, so id is set afresh
      // here. A failure from here on reports skeleton_container or topBar, never the search bar.
      id = AppResources.ViewIds.skeleton_container;
      FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismMainScreenTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a
      // ZMPrismCoordinatorLayout.
      return new NavigationParentFragmentBinding((ZMPrismCoordinatorLayout) rootView, appBar,
          chipLayout, fab, fragmentContainer, navigationBanner, navigationFragment, progressBar,
          searchTopBar, skeletonContainer, topBar);
    }
    // Reports a single view only. If fab and topBar are both absent, fab is checked first, so id
    // holds fab's id and the message names fab. getResourceName gives the full package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
