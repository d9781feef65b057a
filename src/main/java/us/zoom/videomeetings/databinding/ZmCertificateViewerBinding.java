/*
 * Binds the zm_certificate_viewer layout, whose root is a LinearLayout holding nine TextView
 * children. inflate inflates the layout and calls bind. bind looks up each child by ID in field
 * order and builds the binding only if every lookup succeeds. The first lookup that returns null
 * ends binding with a NullPointerException carrying that ID's resource name, so a layout lacking
 * several of these views reports only the earliest in that order.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmCertificateViewerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the nine TextView fields all sit inside this LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtExpiresOn;

  @NonNull
  public final TextView txtFingerprints;

  @NonNull
  public final TextView txtIssuedByCommonName;

  @NonNull
  public final TextView txtIssuedByOrganization;

  @NonNull
  public final TextView txtIssuedOn;

  @NonNull
  public final TextView txtIssuedToCommonName;

  @NonNull
  public final TextView txtIssuedToOrganization;

  @NonNull
  public final TextView txtIssuedToSerialNumber;

  /**
   * Looked up by the ID zm_btn_close but typed as a plain TextView. A view of an incompatible
   * class under that ID would fail with ClassCastException in bind rather than the missing-view
   * error.
   */
  @NonNull
  public final TextView zmBtnClose;

  @NonNull
  public static ZmCertificateViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCertificateViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by the addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_certificate_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCertificateViewerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step overwrites id before its lookup, so at a break id holds the ID of the view that
    // was just found missing.
    missingId: {
      id = AppResources.ViewIds.txtExpiresOn;
      // findChildViewById is generic, so the returned view is cast to the local's declared type on
      // assignment.
      TextView txtExpiresOn = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiresOn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFingerprints;
      TextView txtFingerprints = ViewBindings.findChildViewById(rootView, id);
      if (txtFingerprints == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtIssuedByCommonName;
      TextView txtIssuedByCommonName = ViewBindings.findChildViewById(rootView, id);
      if (txtIssuedByCommonName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtIssuedByOrganization;
      TextView txtIssuedByOrganization = ViewBindings.findChildViewById(rootView, id);
      if (txtIssuedByOrganization == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtIssuedOn;
      TextView txtIssuedOn = ViewBindings.findChildViewById(rootView, id);
      if (txtIssuedOn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtIssuedToCommonName;
      TextView txtIssuedToCommonName = ViewBindings.findChildViewById(rootView, id);
      if (txtIssuedToCommonName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtIssuedToOrganization;
      TextView txtIssuedToOrganization = ViewBindings.findChildViewById(rootView, id);
      if (txtIssuedToOrganization == null) {
        break missingId;
      }

      // Example: if only txtIssuedToSerialNumber is absent, the first seven lookups pass, the
      // block exits here, and zm_btn_close is never looked up.
      id = AppResources.ViewIds.txtIssuedToSerialNumber;
      TextView txtIssuedToSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtIssuedToSerialNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_btn_close;
      TextView zmBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (zmBtnClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ZmCertificateViewerBinding((LinearLayout) rootView, txtExpiresOn, txtFingerprints,
          txtIssuedByCommonName, txtIssuedByOrganization, txtIssuedOn, txtIssuedToCommonName,
          txtIssuedToOrganization, txtIssuedToSerialNumber, zmBtnClose);
    }
    // Runs only after a break from the block above; a full success returns before this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private constructor; bind is its only caller, so all nine views are non-null once an instance
   * exists.
   */
  private ZmCertificateViewerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtExpiresOn, @NonNull TextView txtFingerprints,
      @NonNull TextView txtIssuedByCommonName, @NonNull TextView txtIssuedByOrganization,
      @NonNull TextView txtIssuedOn, @NonNull TextView txtIssuedToCommonName,
      @NonNull TextView txtIssuedToOrganization, @NonNull TextView txtIssuedToSerialNumber,
      @NonNull TextView zmBtnClose) {
    this.rootView = rootView;
    this.txtExpiresOn = txtExpiresOn;
    this.txtFingerprints = txtFingerprints;
    this.txtIssuedByCommonName = txtIssuedByCommonName;
    this.txtIssuedByOrganization = txtIssuedByOrganization;
    this.txtIssuedOn = txtIssuedOn;
    this.txtIssuedToCommonName = txtIssuedToCommonName;
    this.txtIssuedToOrganization = txtIssuedToOrganization;
    this.txtIssuedToSerialNumber = txtIssuedToSerialNumber;
    this.zmBtnClose = zmBtnClose;
  }
}
