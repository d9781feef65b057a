/*
 * Maps a ConstraintLayout-rooted layout onto seven typed fields: two LinearLayout panels and five
 * text views. inflate builds the tree from the layout resource and delegates to bind, and bind can
 * also be called alone on an existing tree. bind checks each child in declaration order and stops
 * at the first absent one. It turns that child's ID into a resource name for a
 * NullPointerException, so no half-filled binding is ever returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmMeetingInfoCardBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it typed as ConstraintLayout, which is narrower
   * than the View the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout panelAvatars;

  @NonNull
  public final LinearLayout panelMembers;

  @NonNull
  public final ZMCommonTextView txtMeetingChat;

  @NonNull
  public final ZMCommonTextView txtMeetingRecord;

  @NonNull
  public final ZMCommonTextView txtMeetingTime;

  @NonNull
  public final ZMCommonTextView txtMeetingTitle;

  @NonNull
  public final ZMCommonTextView txtMoreCount;

  @NonNull
  public static ZmMeetingInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated card itself; attaching to parent is done on the
    // next lines instead.
    View root = inflater.inflate(AppResources.layout.zm_meeting_info_card, parent, false);
    // With attachToParent true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmMeetingInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout panelAvatars, @NonNull LinearLayout panelMembers,
      @NonNull ZMCommonTextView txtMeetingChat, @NonNull ZMCommonTextView txtMeetingRecord,
      @NonNull ZMCommonTextView txtMeetingTime, @NonNull ZMCommonTextView txtMeetingTitle,
      @NonNull ZMCommonTextView txtMoreCount) {
    this.rootView = rootView;
    this.panelAvatars = panelAvatars;
    this.panelMembers = panelMembers;
    this.txtMeetingChat = txtMeetingChat;
    this.txtMeetingRecord = txtMeetingRecord;
    this.txtMeetingTime = txtMeetingTime;
    this.txtMeetingTitle = txtMeetingTitle;
    this.txtMoreCount = txtMoreCount;
  }

  @NonNull
  public static ZmMeetingInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit: every failed lookup breaks to the same error path
    // with id already set to the missing view. For example, if panelAvatars and panelMembers are
    // found but txtMeetingChat is not, id holds txtMeetingChat's ID and the later IDs are never
    // checked.
    missingId: {
      id = AppResources.ViewIds.panelAvatars;
      LinearLayout panelAvatars = ViewBindings.findChildViewById(rootView, id);
      if (panelAvatars == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMembers;
      LinearLayout panelMembers = ViewBindings.findChildViewById(rootView, id);
      if (panelMembers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingChat;
      ZMCommonTextView txtMeetingChat = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingChat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingRecord;
      ZMCommonTextView txtMeetingRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingRecord == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingTime;
      ZMCommonTextView txtMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingTitle;
      ZMCommonTextView txtMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMoreCount;
      ZMCommonTextView txtMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; on any other root type it throws
      // ClassCastException even when all children were found.
      return new ZmMeetingInfoCardBinding((ConstraintLayout) rootView, panelAvatars, panelMembers,
          txtMeetingChat, txtMeetingRecord, txtMeetingTime, txtMeetingTitle, txtMoreCount);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the view
    // by name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
