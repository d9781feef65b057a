/*
 * Wraps a layout whose root is a linear layout holding one common text view, and gives callers
 * both as typed fields. inflate builds the views without attaching them, optionally adds the root
 * to a parent, and hands the root to bind, which casts it and looks up the text view.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmMetaMeetingDisabledAlertViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind assigns it from the cast of rootView rather than from a lookup.
   */
  @NonNull
  public final LinearLayout llDisabledAlert;

  @NonNull
  public final ZMCommonTextView txtDisabledAlert;

  private ZmMetaMeetingDisabledAlertViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDisabledAlert, @NonNull ZMCommonTextView txtDisabledAlert) {
    this.rootView = rootView;
    this.llDisabledAlert = llDisabledAlert;
    this.txtDisabledAlert = txtDisabledAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMetaMeetingDisabledAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMetaMeetingDisabledAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take the root's layout params from it while false keeps it
    // detached; attachToParent then adds it explicitly, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_meta_meeting_disabled_alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMetaMeetingDisabledAlertViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast throws ClassCastException, not the missing-view message, when the root is not a
      // linear layout.
      LinearLayout llDisabledAlert = (LinearLayout) rootView;

      id = AppResources.ViewIds.txtDisabledAlert;
      ZMCommonTextView txtDisabledAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtDisabledAlert == null) {
        break missingId;
      }

      return new ZmMetaMeetingDisabledAlertViewBinding((LinearLayout) rootView, llDisabledAlert,
          txtDisabledAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
