/*
 * Gives typed access to the views of a LinearLayout-rooted screen: two buttons, an edit text, a
 * ViewStub, an alert view, a title bar panel and a title text. inflate creates the tree and calls
 * bind. bind resolves each child by ID in a fixed order and constructs the binding only when all
 * seven are present. A missing child makes bind throw with that child's resource name, so every
 * public field of a returned binding is set.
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

public final class ZmMeetingInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final ZMEditText edtSelected;

  /**
   * Holds the stub itself; once the stub is inflated it leaves the hierarchy, and this field still
   * refers to the stub rather than to the view that replaced it.
   */
  @NonNull
  public final ViewStub inviteBuddyListView;

  @NonNull
  public final ZMAlertView panelInviteMaxAlert;

  @NonNull
  public final LinearLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public static ZmMeetingInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root, which bind needs; parent, when
    // given, only supplies layout params here.
    View root = inflater.inflate(AppResources.layout.zm_meeting_invite, parent, false);
    if (attachToParent) {
      // Throws if parent is null, so attaching requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmMeetingInviteBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnInvite, @NonNull ZMEditText edtSelected,
      @NonNull ViewStub inviteBuddyListView, @NonNull ZMAlertView panelInviteMaxAlert,
      @NonNull LinearLayout panelTitleBar, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnInvite = btnInvite;
    this.edtSelected = edtSelected;
    this.inviteBuddyListView = inviteBuddyListView;
    this.panelInviteMaxAlert = panelInviteMaxAlert;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmMeetingInviteBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so at a break it names the child that failed, and the
    // children after it are not searched.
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

      id = AppResources.ViewIds.edtSelected;
      ZMEditText edtSelected = ViewBindings.findChildViewById(rootView, id);
      if (edtSelected == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inviteBuddyListView;
      // The stub must still be in the tree when bind runs; after it has been inflated it is gone,
      // and this lookup returns null.
      ViewStub inviteBuddyListView = ViewBindings.findChildViewById(rootView, id);
      if (inviteBuddyListView == null) {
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

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException after
      // all lookups have succeeded.
      return new ZmMeetingInviteBinding((LinearLayout) rootView, btnBack, btnInvite, edtSelected,
          inviteBuddyListView, panelInviteMaxAlert, panelTitleBar, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
