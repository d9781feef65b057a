/*
 * Wraps the inflated subgroup invite layout, whose root is a LinearLayout, and exposes its eight
 * required child views as final fields so callers avoid repeated lookups. Both inflate overloads
 * end in bind, the only code that runs the private constructor. Because bind checks every child
 * before construction, a binding that exists never holds a null field. A layout that lacks any
 * listed ID fails inside bind with a NullPointerException naming that ID, not later when the view
 * is first used.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.videomeetings.AppResources;

public final class ZmMeetingSubgroupInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final ZMEditText editChatTopic;

  @NonNull
  public final ZMEditText edtSelected;

  @NonNull
  public final ZMAlertView panelInviteMaxAlert;

  @NonNull
  public final LinearLayout panelTitleBar;

  /**
   * Holds the ViewStub itself. Once the stub is inflated the platform removes it from its parent,
   * so this field then points at a detached stub rather than at the inflated content.
   */
  @NonNull
  public final ViewStub subgroupBuddyListView;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmMeetingSubgroupInviteBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnInvite, @NonNull ZMEditText editChatTopic, @NonNull ZMEditText edtSelected,
      @NonNull ZMAlertView panelInviteMaxAlert, @NonNull LinearLayout panelTitleBar,
      @NonNull ViewStub subgroupBuddyListView, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnInvite = btnInvite;
    this.editChatTopic = editChatTopic;
    this.edtSelected = edtSelected;
    this.panelInviteMaxAlert = panelInviteMaxAlert;
    this.panelTitleBar = panelTitleBar;
    this.subgroupBuddyListView = subgroupBuddyListView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingSubgroupInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the XML root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingSubgroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the new root rather than the parent. A
    // non-null parent only supplies layout parameters, and attaching happens separately below.
    View root = inflater.inflate(AppResources.layout.zm_meeting_subgroup_invite, parent, false);
    // If attachToParent is true while parent is null, addView runs on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingSubgroupInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step sets id before it searches, so a break leaves id at the ID that failed. For
    // example, if btnBack is found but btnInvite is absent, id holds the btnInvite ID and the
    // message names that resource. ViewBindings.findChildViewById searches the root's descendants,
    // not the root itself.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnInvite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editChatTopic;
      ZMEditText editChatTopic = ViewBindings.findChildViewById(rootView, id);
      if (editChatTopic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSelected;
      ZMEditText edtSelected = ViewBindings.findChildViewById(rootView, id);
      if (edtSelected == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelInviteMaxAlert;
      ZMAlertView panelInviteMaxAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelInviteMaxAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      LinearLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subgroupBuddyListView;
      ViewStub subgroupBuddyListView = ViewBindings.findChildViewById(rootView, id);
      if (subgroupBuddyListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ZmMeetingSubgroupInviteBinding((LinearLayout) rootView, btnBack, btnInvite,
          editChatTopic, edtSelected, panelInviteMaxAlert, panelTitleBar, subgroupBuddyListView,
          txtTitle);
    }
    // Converts the numeric ID into its resource name so the exception message names the layout
    // entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
