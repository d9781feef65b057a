/*
 * Binds the onboarding screen layout, exposing a ZMViewPager and a ZMViewPagerIndicator as typed
 * fields. inflate creates the view tree from the layout resource and hands its root to bind, which
 * performs the lookups; bind can also be called directly on a view inflated elsewhere. Both
 * children are required, and construction happens only after both are found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.uicommon.widget.view.ZMViewPagerIndicator;
import us.zoom.videomeetings.AppResources;

public final class ZmNavigationOnboardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMViewPager viewPager;

  @NonNull
  public final ZMViewPagerIndicator viewPagerIndicator;

  private ZmNavigationOnboardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMViewPager viewPager, @NonNull ZMViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNavigationOnboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNavigationOnboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_navigation_onboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNavigationOnboardFragmentBinding bind(@NonNull View rootView) {
    // When a child view is missing, id still holds the ID that was not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.view_pager;
      // A view found under this ID but of another class fails at this assignment with
      // ClassCastException, because the generic lookup result is cast to the declared type.
      ZMViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view_pager_indicator;
      ZMViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      return new ZmNavigationOnboardFragmentBinding((ConstraintLayout) rootView, viewPager,
          viewPagerIndicator);
    }
    // Only reached through a break, so id holds the ID of whichever of the two views was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
