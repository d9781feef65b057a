/*
 * Wraps the layout for the full subgroup list screen, whose root is a LinearLayout, and exposes
 * six child views as final fields. inflate builds the tree and always routes through bind, which
 * finds every child before running the private constructor. If any required ID is missing, bind
 * throws a NullPointerException naming it instead of returning a partial binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import us.zoom.zmeetingmsg.view.SubgroupAllListView;

public final class ZmMeetingSubgroupMoreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ZMEditText edtSelected;

  /**
   * Typed as the custom list view class, so the view found under this ID must be of that class.
   */
  @NonNull
  public final SubgroupAllListView groupsListView;

  @NonNull
  public final ZMAlertView panelInviteMaxAlert;

  @NonNull
  public final LinearLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmMeetingSubgroupMoreListBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ZMEditText edtSelected, @NonNull SubgroupAllListView groupsListView,
      @NonNull ZMAlertView panelInviteMaxAlert, @NonNull LinearLayout panelTitleBar,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.edtSelected = edtSelected;
    this.groupsListView = groupsListView;
    this.panelInviteMaxAlert = panelInviteMaxAlert;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingSubgroupMoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps unresolved layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingSubgroupMoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root; any parent passed only supplies
    // layout parameters.
    View root = inflater.inflate(AppResources.layout.zm_meeting_subgroup_more_list, parent, false);
    // Attachment is done manually, and a null parent here throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingSubgroupMoreListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each check assigns id before searching, so breaking out reports the first missing view. For
    // example, if groupsListView is absent, id holds its ID and later checks never run.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSelected;
      ZMEditText edtSelected = ViewBindings.findChildViewById(rootView, id);
      if (edtSelected == null) {
        break missingId;
      }

      id = AppResources.ViewIds.groupsListView;
      SubgroupAllListView groupsListView = ViewBindings.findChildViewById(rootView, id);
      if (groupsListView == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all children
      // were found.
      return new ZmMeetingSubgroupMoreListBinding((LinearLayout) rootView, btnBack, edtSelected,
          groupsListView, panelInviteMaxAlert, panelTitleBar, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
