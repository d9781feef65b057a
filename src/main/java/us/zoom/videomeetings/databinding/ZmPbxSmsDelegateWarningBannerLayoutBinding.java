/*
 * Wraps a layout whose root element is itself an SmsDelegateBannerView, so the binding exposes
 * only that root and holds no child references. inflate hands the inflated view to bind, which
 * checks it for null and casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.sms.SmsDelegateBannerView;

public final class ZmPbxSmsDelegateWarningBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final SmsDelegateBannerView rootView;

  @NonNull
  public static ZmPbxSmsDelegateWarningBannerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSmsDelegateWarningBannerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_sms_delegate_warning_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SmsDelegateBannerView getRoot() {
    return rootView;
  }

  private ZmPbxSmsDelegateWarningBannerLayoutBinding(@NonNull SmsDelegateBannerView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmPbxSmsDelegateWarningBannerLayoutBinding bind(@NonNull View rootView) {
    // There are no child IDs to look up, so the only failure bind reports itself is a null root,
    // with the parameter name as the message. A root of another type fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmPbxSmsDelegateWarningBannerLayoutBinding((SmsDelegateBannerView) rootView);
  }
}
