/*
 * Binds the transfer-call slot layout, a ZMPrismLinearLayout holding a description, a recipient
 * area, a switch with its tip text and a transfer button. inflate creates the tree from its layout
 * resource and passes the root to bind. bind resolves the five children by ID in a fixed order;
 * the first absent one ends binding with a NullPointerException naming its resource. No bound
 * child is the root itself, so every field except rootView comes from a lookup, and all are final
 * once the private constructor runs.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxTransferCallSlotLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView transferCallDesc;

  @NonNull
  public final ZMPrismConstraintLayout transferCallRecipientLayout;

  @NonNull
  public final ZMPrismSwitch transferCallSlotSwitch;

  @NonNull
  public final ZMPrismTextView transferCallSlotSwitchTips;

  @NonNull
  public final ZMPrismButton transferCallTransferBtn;

  private ZmPbxTransferCallSlotLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView transferCallDesc,
      @NonNull ZMPrismConstraintLayout transferCallRecipientLayout,
      @NonNull ZMPrismSwitch transferCallSlotSwitch,
      @NonNull ZMPrismTextView transferCallSlotSwitchTips,
      @NonNull ZMPrismButton transferCallTransferBtn) {
    this.rootView = rootView;
    this.transferCallDesc = transferCallDesc;
    this.transferCallRecipientLayout = transferCallRecipientLayout;
    this.transferCallSlotSwitch = transferCallSlotSwitch;
    this.transferCallSlotSwitchTips = transferCallSlotSwitchTips;
    this.transferCallTransferBtn = transferCallTransferBtn;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root has no container-derived layout parameters until
   * it is added somewhere.
   */
  @NonNull
  public static ZmPbxTransferCallSlotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, to which the root is added after inflation.
   * Passing the parent even when not attaching lets the inflater derive the root's layout
   * parameters from it.
   */
  @NonNull
  public static ZmPbxTransferCallSlotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_transfer_call_slot_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxTransferCallSlotLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    // Order matters only for the error. If both the switch and the button are missing, id holds
    // transfer_call_slot_switch when the block is left, so that name is reported.
    missingId: {
      id = AppResources.ViewIds.transfer_call_desc;
      ZMPrismTextView transferCallDesc = ViewBindings.findChildViewById(rootView, id);
      if (transferCallDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.transfer_call_recipient_layout;
      // findChildViewById is generic, so its result is assigned directly to the declared type. A
      // view with this ID but another class fails with ClassCastException at this assignment.
      ZMPrismConstraintLayout transferCallRecipientLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferCallRecipientLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.transfer_call_slot_switch;
      ZMPrismSwitch transferCallSlotSwitch = ViewBindings.findChildViewById(rootView, id);
      if (transferCallSlotSwitch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.transfer_call_slot_switch_tips;
      ZMPrismTextView transferCallSlotSwitchTips = ViewBindings.findChildViewById(rootView, id);
      if (transferCallSlotSwitchTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.transfer_call_transfer_btn;
      ZMPrismButton transferCallTransferBtn = ViewBindings.findChildViewById(rootView, id);
      if (transferCallTransferBtn == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root must be a ZMPrismLinearLayout for
      // this cast.
      return new ZmPbxTransferCallSlotLayoutBinding((ZMPrismLinearLayout) rootView, transferCallDesc,
          transferCallRecipientLayout, transferCallSlotSwitch, transferCallSlotSwitchTips,
          transferCallTransferBtn);
    }
    // getResourceName resolves the recorded ID to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
