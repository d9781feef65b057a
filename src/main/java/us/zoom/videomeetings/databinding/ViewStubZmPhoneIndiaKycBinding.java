/*
 * Binds a layout whose root is itself the SipIndiaKYCConnectZMAlertView, so binding needs no child
 * lookups. inflate creates the layout and hands its root to bind. bind checks it for null and
 * casts it, then stores the same view as both the root and panelIndiaKYCAlert.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.SipIndiaKYCConnectZMAlertView;

public final class ViewStubZmPhoneIndiaKycBinding implements ViewBinding {
  @NonNull
  private final SipIndiaKYCConnectZMAlertView rootView;

  @NonNull
  public final SipIndiaKYCConnectZMAlertView panelIndiaKYCAlert;

  @NonNull
  public static ViewStubZmPhoneIndiaKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubZmPhoneIndiaKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the alert view itself, which bind casts. Attaching, when
    // requested, is done by hand just below.
    View root = inflater.inflate(AppResources.layout.view_stub_zm_phone_india_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SipIndiaKYCConnectZMAlertView getRoot() {
    return rootView;
  }

  private ViewStubZmPhoneIndiaKycBinding(@NonNull SipIndiaKYCConnectZMAlertView rootView,
      @NonNull SipIndiaKYCConnectZMAlertView panelIndiaKYCAlert) {
    this.rootView = rootView;
    this.panelIndiaKYCAlert = panelIndiaKYCAlert;
  }

  @NonNull
  public static ViewStubZmPhoneIndiaKycBinding bind(@NonNull View rootView) {
    // The null check runs despite the annotation, so a null root throws a NullPointerException
    // naming the argument, not a less clear failure at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The bound view is the root. A root of any other type throws ClassCastException here.
    SipIndiaKYCConnectZMAlertView panelIndiaKycAlert = (SipIndiaKYCConnectZMAlertView) rootView;

    return new ViewStubZmPhoneIndiaKycBinding((SipIndiaKYCConnectZMAlertView) rootView, panelIndiaKycAlert);
  }
}
