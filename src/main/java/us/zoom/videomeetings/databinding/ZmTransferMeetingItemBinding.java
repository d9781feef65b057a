/*
 * Wraps the transfer-meeting item layout, whose root is a CardView, and exposes its six required
 * children as public final fields. The inflate overloads build the view tree and pass it to bind;
 * callers with an already inflated tree call bind directly. bind looks up each child by id under
 * the root, throws for the first one that is absent, and otherwise calls the private constructor.
 * Each field is assigned once there and never changes, so a binding always refers to the tree it
 * was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmTransferMeetingItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to CardView, so a layout whose root is
   * another type throws ClassCastException even when every child is present.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnConnectCompanionMode;

  @NonNull
  public final Button btnTransferSwitch;

  @NonNull
  public final Button btnTransferSwitchToMyDevice;

  @NonNull
  public final ImageView imgInProgress;

  @NonNull
  public final ZMCommonTextView txtMeetingTopic;

  @NonNull
  public final ZMCommonTextView txtTransferDescription;

  private ZmTransferMeetingItemBinding(@NonNull CardView rootView,
      @NonNull Button btnConnectCompanionMode, @NonNull Button btnTransferSwitch,
      @NonNull Button btnTransferSwitchToMyDevice, @NonNull ImageView imgInProgress,
      @NonNull ZMCommonTextView txtMeetingTopic, @NonNull ZMCommonTextView txtTransferDescription) {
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTransferMeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTransferMeetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done by
    // hand below because inflating with attach set would return the parent, and bind needs the
    // layout root itself.
    View root = inflater.inflate(AppResources.layout.zm_transfer_meeting_item, parent, false);
    if (attachToParent) {
      // Despite @Nullable, a null parent with attachToParent true throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTransferMeetingItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // id is declared outside the block so it still holds the failing id after a break. Example: if
    // btnTransferSwitch and imgInProgress are both absent, only btnTransferSwitch is reported,
    // because it is checked first.
    missingId: {
      id = AppResources.ViewIds.btnConnectCompanionMode;
      Button btnConnectCompanionMode = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectCompanionMode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnTransferSwitch;
      Button btnTransferSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferSwitch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnTransferSwitchToMyDevice;
      Button btnTransferSwitchToMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferSwitchToMyDevice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgInProgress;
      ImageView imgInProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgInProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingTopic;
      ZMCommonTextView txtMeetingTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTopic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTransferDescription;
      ZMCommonTextView txtTransferDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferDescription == null) {
        break missingId;
      }

      return new ZmTransferMeetingItemBinding((CardView) rootView, btnConnectCompanionMode,
          btnTransferSwitch, btnTransferSwitchToMyDevice, imgInProgress, txtMeetingTopic,
          txtTransferDescription);
    }
    // Turns the integer id into its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
