/*
 * Holds typed references to the eight status icons of the zm_sip_call_indicator_status layout,
 * whose root is a LinearLayout. Both inflate overloads inflate that layout and pass the root to
 * bind. bind looks up each icon by resource id in a fixed order. It builds the binding through the
 * private constructor only when all eight are found, so callers get either a fully populated
 * binding or an exception. The first id that is not found is reported by name in a
 * NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSipCallIndicatorStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBillableHours;

  @NonNull
  public final ImageView ivSipCallEncrypt;

  @NonNull
  public final ImageView ivSipCallHd;

  @NonNull
  public final ImageView ivSipCallLiveTranscript;

  @NonNull
  public final ImageView ivSipCallNoEmergency;

  @NonNull
  public final ImageView ivSipCallP2p;

  @NonNull
  public final ImageView ivSipCallQuality;

  @NonNull
  public final ImageView ivSummary;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ZmSipCallIndicatorStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBillableHours, @NonNull ImageView ivSipCallEncrypt,
      @NonNull ImageView ivSipCallHd, @NonNull ImageView ivSipCallLiveTranscript,
      @NonNull ImageView ivSipCallNoEmergency, @NonNull ImageView ivSipCallP2p,
      @NonNull ImageView ivSipCallQuality, @NonNull ImageView ivSummary) {
    this.rootView = rootView;
    this.ivBillableHours = ivBillableHours;
    this.ivSipCallEncrypt = ivSipCallEncrypt;
    this.ivSipCallHd = ivSipCallHd;
    this.ivSipCallLiveTranscript = ivSipCallLiveTranscript;
    this.ivSipCallNoEmergency = ivSipCallNoEmergency;
    this.ivSipCallP2p = ivSipCallP2p;
    this.ivSipCallQuality = ivSipCallQuality;
    this.ivSummary = ivSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ZmSipCallIndicatorStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipCallIndicatorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for that
    // parent without attaching. Attaching is done just below, so bind runs on the same root either
    // way.
    View root = inflater.inflate(AppResources.layout.zm_sip_call_indicator_status, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipCallIndicatorStatusBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps its resource id for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first missing view. For
    // example, if ivSipCallHd and ivSummary are both absent, the block exits at the third check
    // and the message names ivSipCallHd.
    missingId: {
      id = AppResources.ViewIds.ivBillableHours;
      ImageView ivBillableHours = ViewBindings.findChildViewById(rootView, id);
      if (ivBillableHours == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivSipCallEncrypt;
      ImageView ivSipCallEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (ivSipCallEncrypt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivSipCallHd;
      ImageView ivSipCallHd = ViewBindings.findChildViewById(rootView, id);
      if (ivSipCallHd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivSipCallLiveTranscript;
      ImageView ivSipCallLiveTranscript = ViewBindings.findChildViewById(rootView, id);
      if (ivSipCallLiveTranscript == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivSipCallNoEmergency;
      ImageView ivSipCallNoEmergency = ViewBindings.findChildViewById(rootView, id);
      if (ivSipCallNoEmergency == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivSipCallP2p;
      ImageView ivSipCallP2p = ViewBindings.findChildViewById(rootView, id);
      if (ivSipCallP2p == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivSipCallQuality;
      ImageView ivSipCallQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivSipCallQuality == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivSummary;
      ImageView ivSummary = ViewBindings.findChildViewById(rootView, id);
      if (ivSummary == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new ZmSipCallIndicatorStatusBinding((LinearLayout) rootView, ivBillableHours,
          ivSipCallEncrypt, ivSipCallHd, ivSipCallLiveTranscript, ivSipCallNoEmergency, ivSipCallP2p,
          ivSipCallQuality, ivSummary);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
