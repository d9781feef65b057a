/*
 * Wraps the subgroup options layout, a LinearLayout root holding five text views used as actions,
 * and exposes them as final fields. inflate creates the tree and passes it to bind. bind checks
 * each view and only then runs the private constructor, throwing a NullPointerException naming the
 * first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMeetingSubgroupOptViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddGroupMember;

  @NonNull
  public final TextView btnDeleteGroup;

  @NonNull
  public final TextView btnGroupInfo;

  @NonNull
  public final TextView btnLeaveChat;

  @NonNull
  public final TextView btnRenameGroup;

  private ZmMeetingSubgroupOptViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddGroupMember, @NonNull TextView btnDeleteGroup,
      @NonNull TextView btnGroupInfo, @NonNull TextView btnLeaveChat,
      @NonNull TextView btnRenameGroup) {
    this.rootView = rootView;
    this.btnAddGroupMember = btnAddGroupMember;
    this.btnDeleteGroup = btnDeleteGroup;
    this.btnGroupInfo = btnGroupInfo;
    this.btnLeaveChat = btnLeaveChat;
    this.btnRenameGroup = btnRenameGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingSubgroupOptViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's XML layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingSubgroupOptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the new root is returned; the optional parent only provides
    // layout parameters.
    View root = inflater.inflate(AppResources.layout.zm_meeting_subgroup_opt_view, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingSubgroupOptViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The checks stop at the first null, with id left at that view's ID. For example, a missing
    // btnGroupInfo halts after the two earlier finds, and its resource name becomes the exception
    // message.
    missingId: {
      id = AppResources.ViewIds.btnAddGroupMember;
      TextView btnAddGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGroupMember == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDeleteGroup;
      TextView btnDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnGroupInfo;
      TextView btnGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLeaveChat;
      TextView btnLeaveChat = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveChat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRenameGroup;
      TextView btnRenameGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnRenameGroup == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ZmMeetingSubgroupOptViewBinding((LinearLayout) rootView, btnAddGroupMember,
          btnDeleteGroup, btnGroupInfo, btnLeaveChat, btnRenameGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
