/*
 * Wraps a layout whose root is a single alert view, with no child views bound. inflate builds the
 * tree and passes its root to bind, which only checks it for null and casts it; getRoot returns
 * that same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxSmsWarningBannerBinding implements ViewBinding {
  @NonNull
  private final ZMAlertView rootView;

  private ZmPbxSmsWarningBannerBinding(@NonNull ZMAlertView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZMAlertView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxSmsWarningBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSmsWarningBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_sms_warning_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxSmsWarningBannerBinding bind(@NonNull View rootView) {
    // The parameter annotation is not enforced at run time, so a null root is rejected here with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ZMAlertView fails here with ClassCastException.
    return new ZmPbxSmsWarningBannerBinding((ZMAlertView) rootView);
  }
}
