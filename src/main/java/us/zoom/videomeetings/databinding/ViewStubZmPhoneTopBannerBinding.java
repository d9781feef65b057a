/*
 * Binds a layout whose root is itself the ZMPrismBannerView. The binding needs no lookups, and
 * root and panelTopBanner are one view. inflate creates the layout and hands the root to bind,
 * which checks it for null, casts it and wraps it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.banner.ZMPrismBannerView;
import us.zoom.videomeetings.AppResources;

public final class ViewStubZmPhoneTopBannerBinding implements ViewBinding {
  @NonNull
  private final ZMPrismBannerView rootView;

  @NonNull
  public final ZMPrismBannerView panelTopBanner;

  @NonNull
  public static ViewStubZmPhoneTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubZmPhoneTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means inflate returns the banner itself, which is what bind casts.
    // Attaching to parent, when asked, is done by hand below.
    View root = inflater.inflate(AppResources.layout.view_stub_zm_phone_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismBannerView getRoot() {
    return rootView;
  }

  private ViewStubZmPhoneTopBannerBinding(@NonNull ZMPrismBannerView rootView,
      @NonNull ZMPrismBannerView panelTopBanner) {
    this.rootView = rootView;
    this.panelTopBanner = panelTopBanner;
  }

  @NonNull
  public static ViewStubZmPhoneTopBannerBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView even though the parameter is
    // marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ZMPrismBannerView throws ClassCastException here.
    ZMPrismBannerView panelTopBanner = (ZMPrismBannerView) rootView;

    return new ViewStubZmPhoneTopBannerBinding((ZMPrismBannerView) rootView, panelTopBanner);
  }
}
