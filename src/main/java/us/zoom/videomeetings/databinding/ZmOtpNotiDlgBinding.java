/*
 * Binds the zm_otp_noti_dlg layout, a LinearLayout root holding four ZMTextView fields:
 * txtBrowser, txtLoc, txtOS and txtTime. inflate builds the root and passes it to bind, which
 * looks up the four views by id in that order and throws on the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmOtpNotiDlgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMTextView txtBrowser;

  @NonNull
  public final ZMTextView txtLoc;

  @NonNull
  public final ZMTextView txtOS;

  @NonNull
  public final ZMTextView txtTime;

  @NonNull
  public static ZmOtpNotiDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOtpNotiDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; parent, if given, still provides layout
    // params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_otp_noti_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmOtpNotiDlgBinding(@NonNull LinearLayout rootView, @NonNull ZMTextView txtBrowser,
      @NonNull ZMTextView txtLoc, @NonNull ZMTextView txtOS, @NonNull ZMTextView txtTime) {
    this.rootView = rootView;
    this.txtBrowser = txtBrowser;
    this.txtLoc = txtLoc;
    this.txtOS = txtOS;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ZmOtpNotiDlgBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the failure path names exactly the first absent
    // view; for example, a missing txtOS stops the search before txtTime is checked, and the
    // message carries txtOS's resource name.
    missingId: {
      id = AppResources.ViewIds.txtBrowser;
      ZMTextView txtBrowser = (ZMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBrowser == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLoc;
      ZMTextView txtLoc = (ZMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLoc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOS;
      ZMTextView txtOS = (ZMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOS == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTime;
      ZMTextView txtTime = (ZMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ZmOtpNotiDlgBinding((LinearLayout) rootView, txtBrowser, txtLoc, txtOS, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
