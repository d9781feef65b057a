/*
 * Binds a layout whose root is a ConstraintLayout holding one required text view for system
 * messages. Both inflate overloads build the view tree unattached, optionally add it to a parent,
 * and hand it to bind, which finds the child or throws naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmMessageCmcMeetingSystemMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMDynTextSizeTextView txtSysMessage;

  private ZmMessageCmcMeetingSystemMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMDynTextSizeTextView txtSysMessage) {
    this.rootView = rootView;
    this.txtSysMessage = txtSysMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout parameters declared on the layout's root are not applied until the view
   * is added somewhere.
   */
  @NonNull
  public static ZmMessageCmcMeetingSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageCmcMeetingSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout parameters without adding
    // the view yet; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.zm_message_cmc_meeting_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageCmcMeetingSystemMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.txtSysMessage;
      ZMDynTextSizeTextView txtSysMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSysMessage == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ZmMessageCmcMeetingSystemMsgBinding((ConstraintLayout) rootView, txtSysMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
