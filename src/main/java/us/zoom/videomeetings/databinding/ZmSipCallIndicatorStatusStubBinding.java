/*
 * Wraps the zm_sip_call_indicator_status_stub layout, whose root is itself a
 * SipCallIndicatorStatusView. bind therefore does no child lookup, and rootView and
 * sipCallIndicatorStatus refer to the same object. inflate creates the view and passes it straight
 * to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.SipCallIndicatorStatusView;

public final class ZmSipCallIndicatorStatusStubBinding implements ViewBinding {
  @NonNull
  private final SipCallIndicatorStatusView rootView;

  /**
   * Same instance as rootView, exposed under its own name.
   */
  @NonNull
  public final SipCallIndicatorStatusView sipCallIndicatorStatus;

  private ZmSipCallIndicatorStatusStubBinding(@NonNull SipCallIndicatorStatusView rootView,
      @NonNull SipCallIndicatorStatusView sipCallIndicatorStatus) {
    this.rootView = rootView;
    this.sipCallIndicatorStatus = sipCallIndicatorStatus;
  }

  @Override
  @NonNull
  public SipCallIndicatorStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipCallIndicatorStatusStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipCallIndicatorStatusStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_sip_call_indicator_status_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipCallIndicatorStatusStubBinding bind(@NonNull View rootView) {
    // The explicit null check throws a NullPointerException labelled rootView before any cast
    // runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    SipCallIndicatorStatusView sipCallIndicatorStatus = (SipCallIndicatorStatusView) rootView;

    return new ZmSipCallIndicatorStatusStubBinding((SipCallIndicatorStatusView) rootView, sipCallIndicatorStatus);
  }
}
