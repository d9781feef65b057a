/*
 * Binds a small card whose CardView root holds a LinearLayout and a TextView. inflate builds the
 * card unattached, optionally adds it to the given parent, and hands the new root to bind. bind
 * finds the LinearLayout first and the TextView second, then wraps the root with both. The
 * one-argument inflate uses no parent and never attaches, leaving placement to the caller.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmZappSidecarCtaTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llZmSidecarLatestCta;

  @NonNull
  public final TextView tvZmSidecarLatestCtaName;

  private ZmZappSidecarCtaTipBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llZmSidecarLatestCta, @NonNull TextView tvZmSidecarLatestCtaName) {
    this.rootView = rootView;
    this.llZmSidecarLatestCta = llZmSidecarLatestCta;
    this.tvZmSidecarLatestCtaName = tvZmSidecarLatestCtaName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappSidecarCtaTipBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup. If the LinearLayout is absent, the error names
    // ll_zm_sidecar_latest_cta and the text view is never searched.
    missingId: {
      id = AppResources.ViewIds.ll_zm_sidecar_latest_cta;
      LinearLayout llZmSidecarLatestCta = ViewBindings.findChildViewById(rootView, id);
      if (llZmSidecarLatestCta == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_zm_sidecar_latest_cta_name;
      TextView tvZmSidecarLatestCtaName = ViewBindings.findChildViewById(rootView, id);
      if (tvZmSidecarLatestCtaName == null) {
        break missingId;
      }

      // The root cast assumes a CardView; any other root type throws ClassCastException after both
      // children were found.
      return new ZmZappSidecarCtaTipBinding((CardView) rootView, llZmSidecarLatestCta,
          tvZmSidecarLatestCtaName);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmZappSidecarCtaTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZappSidecarCtaTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the card's own root is returned, so bind and getRoot work on the
    // card rather than on the parent.
    View root = inflater.inflate(AppResources.layout.zm_zapp_sidecar_cta_tip, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
