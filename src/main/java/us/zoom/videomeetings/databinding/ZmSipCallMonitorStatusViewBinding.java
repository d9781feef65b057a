/*
 * Binds the zm_sip_call_monitor_status_view layout, whose root is a SipCallMonitorStatusView
 * containing a TextView with id tvMonitorStatus. bind casts the root so it serves as both rootView
 * and sipCallMonitorStatusView, then looks up the text view. The binding is built only when that
 * view is found; otherwise a NullPointerException names the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.SipCallMonitorStatusView;

public final class ZmSipCallMonitorStatusViewBinding implements ViewBinding {
  @NonNull
  private final SipCallMonitorStatusView rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final SipCallMonitorStatusView sipCallMonitorStatusView;

  @NonNull
  public final TextView tvMonitorStatus;

  private ZmSipCallMonitorStatusViewBinding(@NonNull SipCallMonitorStatusView rootView,
      @NonNull SipCallMonitorStatusView sipCallMonitorStatusView,
      @NonNull TextView tvMonitorStatus) {
    this.rootView = rootView;
    this.sipCallMonitorStatusView = sipCallMonitorStatusView;
    this.tvMonitorStatus = tvMonitorStatus;
  }

  @Override
  @NonNull
  public SipCallMonitorStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipCallMonitorStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipCallMonitorStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_sip_call_monitor_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipCallMonitorStatusViewBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps its resource id for the error message.
    int id;
    // id is assigned only before the tvMonitorStatus lookup. The cast below needs no id: a wrong
    // root type throws ClassCastException before any lookup runs.
    missingId: {
      // The root itself is the monitor status view, so no search is done for it.
      SipCallMonitorStatusView sipCallMonitorStatusView = (SipCallMonitorStatusView) rootView;

      id = AppResources.ViewIds.tvMonitorStatus;
      TextView tvMonitorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorStatus == null) {
        break missingId;
      }

      return new ZmSipCallMonitorStatusViewBinding((SipCallMonitorStatusView) rootView,
          sipCallMonitorStatusView, tvMonitorStatus);
    }
    // Reached only when tvMonitorStatus is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
