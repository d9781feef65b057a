/*
 * Binds the silent-mode panel, which nests three other bindings. bind finds the roots of the
 * included on-hold, no-host and waiting-room views by id and runs each one's own bind on it. It
 * also does plain lookups for a tip layer and a status text. inflate creates the tree from the
 * layout resource and may attach it to a parent before calling bind. Nested views are reached
 * through the nested binding objects, for example onHoldView.btnLeave.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;

public final class ZmConfStateSilentPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout confStateSilent;

  /**
   * A binding over the included on-hold subtree rather than a view; its getRoot gives that
   * subtree's root.
   */
  @NonNull
  public final ZmConfOnHoldViewBinding onHoldView;

  @NonNull
  public final ZMTipLayer tipLayerForSilentMode;

  @NonNull
  public final TextView txtPipStatus;

  /**
   * Built by ZmConfNoHostViewBinding.bind from the view with id vNoHostView.
   */
  @NonNull
  public final ZmConfNoHostViewBinding vNoHostView;

  @NonNull
  public final ZmConfWaitingRoomViewBinding vWaitingRoomView;

  private ZmConfStateSilentPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout confStateSilent, @NonNull ZmConfOnHoldViewBinding onHoldView,
      @NonNull ZMTipLayer tipLayerForSilentMode, @NonNull TextView txtPipStatus,
      @NonNull ZmConfNoHostViewBinding vNoHostView,
      @NonNull ZmConfWaitingRoomViewBinding vWaitingRoomView) {
    this.rootView = rootView;
    this.confStateSilent = confStateSilent;
    this.onHoldView = onHoldView;
    this.tipLayerForSilentMode = tipLayerForSilentMode;
    this.txtPipStatus = txtPipStatus;
    this.vNoHostView = vNoHostView;
    this.vWaitingRoomView = vWaitingRoomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfStateSilentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmConfStateSilentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; the root is attached below so bind receives the
    // layout root.
    View root = inflater.inflate(AppResources.layout.zm_conf_state_silent_panel, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfStateSilentPanelBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id set to the missing view. Failures inside a nested bind do
    // not pass through here; that bind throws its own exception.
    missingId: {
      // The root carries this id, and findChildViewById searches only below rootView, so it is
      // cast instead.
      ConstraintLayout confStateSilent = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.onHoldView;
      View onHoldView = ViewBindings.findChildViewById(rootView, id);
      if (onHoldView == null) {
        break missingId;
      }
      // If the included layout lacks one of its own views, this call throws a NullPointerException
      // naming that inner id, and none of the lookups after it run.
      ZmConfOnHoldViewBinding binding_onHoldView = ZmConfOnHoldViewBinding.bind(onHoldView);

      id = AppResources.ViewIds.tipLayerForSilentMode;
      ZMTipLayer tipLayerForSilentMode = ViewBindings.findChildViewById(rootView, id);
      if (tipLayerForSilentMode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPipStatus;
      TextView txtPipStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPipStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vNoHostView;
      View vNoHostView = ViewBindings.findChildViewById(rootView, id);
      if (vNoHostView == null) {
        break missingId;
      }
      ZmConfNoHostViewBinding binding_vNoHostView = ZmConfNoHostViewBinding.bind(vNoHostView);

      id = AppResources.ViewIds.vWaitingRoomView;
      View vWaitingRoomView = ViewBindings.findChildViewById(rootView, id);
      if (vWaitingRoomView == null) {
        break missingId;
      }
      // Same pattern as the two nested binds above: a missing inner view aborts here with the
      // inner id's name.
      ZmConfWaitingRoomViewBinding binding_vWaitingRoomView = ZmConfWaitingRoomViewBinding.bind(vWaitingRoomView);

      return new ZmConfStateSilentPanelBinding((ConstraintLayout) rootView, confStateSilent,
          binding_onHoldView, tipLayerForSilentMode, txtPipStatus, binding_vNoHostView,
          binding_vWaitingRoomView);
    }
    // Resolves the id of the failed outer lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
