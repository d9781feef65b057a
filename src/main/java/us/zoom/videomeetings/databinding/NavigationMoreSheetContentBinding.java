/*
 * Binds navigation_more_sheet_content, a linear layout holding a paged view, a page indicator, a
 * reorder text and a placeholder for a subscription banner. It is built either by its own inflate
 * methods or by NavigationMoreSheetBinding.bind, which passes in the included content view. bind
 * checks five required children in a fixed order and throws a NullPointerException naming the
 * first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import us.zoom.android.navigation.IndicatorView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class NavigationMoreSheetContentBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final IndicatorView moreSheetIndicator;

  @NonNull
  public final ViewPager2 moreSheetPages;

  @NonNull
  public final ZMPrismTextView moreSheetReorder;

  /**
   * A ViewStub placeholder. Once it inflates it leaves the hierarchy, and this reference still
   * points at the detached stub.
   */
  @NonNull
  public final ViewStub optionSubscriptionBanner;

  @NonNull
  public final FrameLayout optionSubscriptionBannerParent;

  private NavigationMoreSheetContentBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull IndicatorView moreSheetIndicator, @NonNull ViewPager2 moreSheetPages,
      @NonNull ZMPrismTextView moreSheetReorder, @NonNull ViewStub optionSubscriptionBanner,
      @NonNull FrameLayout optionSubscriptionBannerParent) {
    this.rootView = rootView;
    this.moreSheetIndicator = moreSheetIndicator;
    this.moreSheetPages = moreSheetPages;
    this.moreSheetReorder = moreSheetReorder;
    this.optionSubscriptionBanner = optionSubscriptionBanner;
    this.optionSubscriptionBannerParent = optionSubscriptionBannerParent;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationMoreSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationMoreSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true the root is added below,
    // and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.navigation_more_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationMoreSheetContentBinding bind(@NonNull View rootView) {
    // Holds the ID of each lookup in turn, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.moreSheetIndicator;
      IndicatorView moreSheetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moreSheetIndicator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.moreSheetPages;
      ViewPager2 moreSheetPages = ViewBindings.findChildViewById(rootView, id);
      if (moreSheetPages == null) {
        break missingId;
      }

      id = AppResources.ViewIds.moreSheetReorder;
      ZMPrismTextView moreSheetReorder = ViewBindings.findChildViewById(rootView, id);
      if (moreSheetReorder == null) {
        break missingId;
      }

      // bind must run before the stub inflates, because an inflated ViewStub removes itself from
      // its parent and this lookup may then find nothing.
      id = AppResources.ViewIds.optionSubscriptionBanner;
      ViewStub optionSubscriptionBanner = ViewBindings.findChildViewById(rootView, id);
      if (optionSubscriptionBanner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionSubscriptionBannerParent;
      FrameLayout optionSubscriptionBannerParent = ViewBindings.findChildViewById(rootView, id);
      if (optionSubscriptionBannerParent == null) {
        break missingId;
      }

      // The cast matches getRoot's type; a root of another type throws ClassCastException.
      return new NavigationMoreSheetContentBinding((ZMPrismLinearLayout) rootView,
          moreSheetIndicator, moreSheetPages, moreSheetReorder, optionSubscriptionBanner,
          optionSubscriptionBannerParent);
    }
    // Reached only through a break; getResourceName converts id into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
