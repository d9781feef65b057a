/*
 * Binds the zm_ptt_channel_detail_activity layout, whose root is a ZMPrismFrameLayout. bind does
 * no id lookup: the root itself is used as fragmentContainerView, so getRoot() and that field
 * return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmPttChannelDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ZMPrismFrameLayout rootView;

  @NonNull
  public final ZMPrismFrameLayout fragmentContainerView;

  private ZmPttChannelDetailActivityBinding(@NonNull ZMPrismFrameLayout rootView,
      @NonNull ZMPrismFrameLayout fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public ZMPrismFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPttChannelDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttChannelDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_ptt_channel_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPttChannelDetailActivityBinding bind(@NonNull View rootView) {
    // This explicit null check fails fast with the message rootView before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ZMPrismFrameLayout. The same object
    // is then stored in both fields.
    ZMPrismFrameLayout fragmentContainerView = (ZMPrismFrameLayout) rootView;

    return new ZmPttChannelDetailActivityBinding((ZMPrismFrameLayout) rootView,
        fragmentContainerView);
  }
}
