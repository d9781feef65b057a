/*
 * Binds the zm_sip_income_emergency_pop layout to typed fields. It uses the same twelve child ids
 * as the emergency binding above, but its root must be a LinearLayout. The inflate overloads
 * create the tree and always end in bind, which checks that each child exists before building the
 * instance. If a lookup fails, bind throws with that id's resource name and no binding is
 * returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.SipEmergencyTopView;

public final class ZmSipIncomeEmergencyPopBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot. bind casts the incoming view to LinearLayout, so
   * passing a view of another type raises ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public child references, all set once by the constructor. They are never null, since bind
   * refuses to construct with a missing view.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnListenerCall;

  @NonNull
  public final SipEmergencyTopView emergencyTopView;

  @NonNull
  public final LinearLayout panelCallBtns;

  /**
   * Same type as the root, but a distinct view found by its own id under the root.
   */
  @NonNull
  public final LinearLayout panelMonitorCall;

  @NonNull
  public final FrameLayout topView;

  @NonNull
  public final TextView tvBuddyName;

  @NonNull
  public final TextView tvPeerNumber;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView txtEmergencyView;

  @NonNull
  public final TextView txtListenerCall;

  @NonNull
  public final Chronometer txtTimer;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ZmSipIncomeEmergencyPopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnListenerCall,
      @NonNull SipEmergencyTopView emergencyTopView, @NonNull LinearLayout panelCallBtns,
      @NonNull LinearLayout panelMonitorCall, @NonNull FrameLayout topView,
      @NonNull TextView tvBuddyName, @NonNull TextView tvPeerNumber, @NonNull TextView tvStatus,
      @NonNull TextView txtEmergencyView, @NonNull TextView txtListenerCall,
      @NonNull Chronometer txtTimer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnListenerCall = btnListenerCall;
    this.emergencyTopView = emergencyTopView;
    this.panelCallBtns = panelCallBtns;
    this.panelMonitorCall = panelMonitorCall;
    this.topView = topView;
    this.tvBuddyName = tvBuddyName;
    this.tvPeerNumber = tvPeerNumber;
    this.tvStatus = tvStatus;
    this.txtEmergencyView = txtEmergencyView;
    this.txtListenerCall = txtListenerCall;
    this.txtTimer = txtTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. The inflated root is left detached, and its layout
   * parameters from the file are not applied, because there is no container to generate them from.
   */
  @NonNull
  public static ZmSipIncomeEmergencyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipIncomeEmergencyPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the inflated root itself, which bind needs as its
    // search root. A non-null parent is still used for that root's layout parameters.
    View root = inflater.inflate(AppResources.layout.zm_sip_income_emergency_pop, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipIncomeEmergencyPopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The labeled block acts as a shared failure exit: each null check breaks to the throw with id
    // naming the view just sought. The return inside runs only when all twelve views were found.
    // The first missing view in field order is the one reported.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnListenerCall;
      ImageView btnListenerCall = ViewBindings.findChildViewById(rootView, id);
      if (btnListenerCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emergencyTopView;
      SipEmergencyTopView emergencyTopView = ViewBindings.findChildViewById(rootView, id);
      if (emergencyTopView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelCallBtns;
      LinearLayout panelCallBtns = ViewBindings.findChildViewById(rootView, id);
      if (panelCallBtns == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMonitorCall;
      LinearLayout panelMonitorCall = ViewBindings.findChildViewById(rootView, id);
      if (panelMonitorCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topView;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvBuddyName;
      TextView tvBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvPeerNumber;
      TextView tvPeerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPeerNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmergencyView;
      TextView txtEmergencyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmergencyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtListenerCall;
      TextView txtListenerCall = ViewBindings.findChildViewById(rootView, id);
      if (txtListenerCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTimer;
      Chronometer txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      // The assignment to each typed local casts whatever view holds that id. So a view of a
      // different class under a required id fails here with ClassCastException, not with the
      // missing-view error.
      return new ZmSipIncomeEmergencyPopBinding((LinearLayout) rootView, btnClose, btnListenerCall,
          emergencyTopView, panelCallBtns, panelMonitorCall, topView, tvBuddyName, tvPeerNumber,
          tvStatus, txtEmergencyView, txtListenerCall, txtTimer);
    }
    // Example: if panelMonitorCall is absent, lookups one to four pass and the fifth breaks out.
    // The message then names panelMonitorCall's id as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
