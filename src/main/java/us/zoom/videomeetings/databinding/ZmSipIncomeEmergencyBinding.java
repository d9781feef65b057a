/*
 * Gives typed access to the views of the zm_sip_income_emergency layout, so callers use final
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds twelve required children by id and calls the private constructor only
 * when every one is present; otherwise it throws with the first missing id. The object holds only
 * these references, so it stays useful as long as the inflated tree does.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.SipEmergencyTopView;

public final class ZmSipIncomeEmergencyBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and exposed only through getRoot. bind casts the given
   * view to ConstraintLayout, so a layout with any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is a child that bind located under the root. None can be null, because
   * bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnListenerCall;

  @NonNull
  public final SipEmergencyTopView emergencyTopView;

  @NonNull
  public final LinearLayout panelCallBtns;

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
   * Private so that instances come only from bind, which guarantees every argument was found under
   * the same root.
   */
  private ZmSipIncomeEmergencyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnListenerCall, @NonNull SipEmergencyTopView emergencyTopView,
      @NonNull LinearLayout panelCallBtns, @NonNull LinearLayout panelMonitorCall,
      @NonNull FrameLayout topView, @NonNull TextView tvBuddyName, @NonNull TextView tvPeerNumber,
      @NonNull TextView tvStatus, @NonNull TextView txtEmergencyView,
      @NonNull TextView txtListenerCall, @NonNull Chronometer txtTimer) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout parameters from the layout file are not
   * applied and the tree stays detached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static ZmSipIncomeEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipIncomeEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs. A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(AppResources.layout.zm_sip_income_emergency, parent, false);
    // Attaching happens here instead of inside the inflater. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipIncomeEmergencyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out of the labeled block straight to the throw below, with id still
    // set to the view that failed. Reaching the return means all twelve lookups succeeded. Lookups
    // run in field order, so if two views are missing only the earlier one is reported.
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

      return new ZmSipIncomeEmergencyBinding((ConstraintLayout) rootView, btnClose, btnListenerCall,
          emergencyTopView, panelCallBtns, panelMonitorCall, topView, tvBuddyName, tvPeerNumber,
          tvStatus, txtEmergencyView, txtListenerCall, txtTimer);
    }
    // Example: if only txtTimer is absent, the first eleven checks pass and id holds txtTimer's
    // id. The message then ends with that id's full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
