/*
 * Wraps the "plus" variant of the transfer-meeting item, whose root is a ZMPrismLinearLayout, and
 * exposes six required children typed as prism widgets. It looks up the same AppResources.ViewIds
 * names as ZmTransferMeetingItemBinding. The inflate overloads create the tree and delegate to
 * bind. bind either returns a fully populated binding or throws, naming the first id it could not
 * find. No field can be null or reassigned after construction.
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
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmTransferMeetingItemPlusBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to ZMPrismLinearLayout; a root of any other type
   * throws ClassCastException in bind.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnConnectCompanionMode;

  @NonNull
  public final ZMPrismButton btnTransferSwitch;

  @NonNull
  public final ZMPrismButton btnTransferSwitchToMyDevice;

  @NonNull
  public final ZMPrismImageView imgInProgress;

  @NonNull
  public final ZMPrismTextView txtMeetingTopic;

  @NonNull
  public final ZMPrismTextView txtTransferDescription;

  private ZmTransferMeetingItemPlusBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismButton btnConnectCompanionMode, @NonNull ZMPrismButton btnTransferSwitch,
      @NonNull ZMPrismButton btnTransferSwitchToMyDevice, @NonNull ZMPrismImageView imgInProgress,
      @NonNull ZMPrismTextView txtMeetingTopic, @NonNull ZMPrismTextView txtTransferDescription) {
    this.rootView = rootView;
    this.btnConnectCompanionMode = btnConnectCompanionMode;
    this.btnTransferSwitch = btnTransferSwitch;
    this.btnTransferSwitchToMyDevice = btnTransferSwitchToMyDevice;
    this.imgInProgress = imgInProgress;
    this.txtMeetingTopic = txtMeetingTopic;
    this.txtTransferDescription = txtTransferDescription;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTransferMeetingItemPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params, since neither a parent nor attaching
    // is requested.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTransferMeetingItemPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params sized for that parent while
    // keeping the returned view the item root, not the parent.
    View root = inflater.inflate(AppResources.layout.zm_transfer_meeting_item_plus, parent, false);
    if (attachToParent) {
      // The parent is required here: calling with attachToParent true and a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTransferMeetingItemPlusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A child found under an expected id but of a non-prism type does not take the missing-id
    // path. Its assignment to the typed local throws ClassCastException instead.
    missingId: {
      id = AppResources.ViewIds.btnConnectCompanionMode;
      ZMPrismButton btnConnectCompanionMode = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectCompanionMode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnTransferSwitch;
      ZMPrismButton btnTransferSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferSwitch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnTransferSwitchToMyDevice;
      ZMPrismButton btnTransferSwitchToMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferSwitchToMyDevice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgInProgress;
      ZMPrismImageView imgInProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgInProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingTopic;
      ZMPrismTextView txtMeetingTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTopic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTransferDescription;
      ZMPrismTextView txtTransferDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferDescription == null) {
        break missingId;
      }

      // The constructor runs only after all six lookups succeed, so callers never see a partly
      // bound instance.
      return new ZmTransferMeetingItemPlusBinding((ZMPrismLinearLayout) rootView,
          btnConnectCompanionMode, btnTransferSwitch, btnTransferSwitchToMyDevice, imgInProgress,
          txtMeetingTopic, txtTransferDescription);
    }
    // After any break, id holds the last id tried, which is the one that failed. It is converted
    // to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
