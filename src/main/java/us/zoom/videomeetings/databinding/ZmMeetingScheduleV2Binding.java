/*
 * Holds typed references to the views of the zm_meeting_schedule_v2 layout, so callers do not have
 * to look each one up themselves. inflate adds the layout's views directly into a caller-supplied
 * parent and then hands that parent to bind. bind looks up all twenty-five required child views by
 * resource id in a fixed order. When every lookup succeeds, bind passes the views to the private
 * constructor, which only stores them. The first missing view instead ends the lookup and becomes
 * a NullPointerException naming that view's resource, so callers never receive a partly filled
 * binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.DateTimeTextView;

/**
 * Every field is final and set once from bind's lookups, so the set of views cannot change after
 * construction.
 */
public final class ZmMeetingScheduleV2Binding implements ViewBinding {
  /**
   * This is the view that bind searched. When the binding is built through inflate, it is the
   * caller's parent group, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ZMPrismButton aiImage;

  @NonNull
  public final LinearLayout attachmentGroupView;

  @NonNull
  public final ZMPrismImageView attachmentImage;

  @NonNull
  public final ZMPrismTextView attachmentsText;

  @NonNull
  public final ZMPrismButton btnAction;

  @NonNull
  public final ZMPrismButton btnChat;

  @NonNull
  public final View hostDivider;

  @NonNull
  public final LinearLayout panelAvatars;

  @NonNull
  public final LinearLayout panelMembers;

  @NonNull
  public final ZMPrismImageView recordingImage;

  @NonNull
  public final ZMPrismImageView recurring;

  @NonNull
  public final ZMPrismImageView summaryImage;

  @NonNull
  public final ZMPrismImageView transcriptImage;

  @NonNull
  public final DateTimeTextView txtDate;

  @NonNull
  public final ConstraintLayout txtDatePanel;

  @NonNull
  public final ZMPrismTextView txtDuration;

  @NonNull
  public final ZMPrismTextView txtHost;

  @NonNull
  public final ZMPrismTextView txtInviteesCount;

  @NonNull
  public final ZMPrismTextView txtJoinedCount;

  @NonNull
  public final ZMPrismTextView txtMeetingStatus;

  @NonNull
  public final ZMPrismTextView txtMeetingTitle;

  @NonNull
  public final ZMPrismTextView txtMoreCount;

  @NonNull
  public final ZMPrismTextView txtStatus;

  /**
   * The constructor is private, so an instance can only come from bind, directly or through
   * inflate, and bind has already checked each argument. The constructor does no checks of its own
   * and only assigns.
   */
  private ZmMeetingScheduleV2Binding(@NonNull View rootView, @NonNull View actionDivider,
      @NonNull LinearLayout actionLayout, @NonNull ZMPrismButton aiImage,
      @NonNull LinearLayout attachmentGroupView, @NonNull ZMPrismImageView attachmentImage,
      @NonNull ZMPrismTextView attachmentsText, @NonNull ZMPrismButton btnAction,
      @NonNull ZMPrismButton btnChat, @NonNull View hostDivider,
      @NonNull LinearLayout panelAvatars, @NonNull LinearLayout panelMembers,
      @NonNull ZMPrismImageView recordingImage, @NonNull ZMPrismImageView recurring,
      @NonNull ZMPrismImageView summaryImage, @NonNull ZMPrismImageView transcriptImage,
      @NonNull DateTimeTextView txtDate, @NonNull ConstraintLayout txtDatePanel,
      @NonNull ZMPrismTextView txtDuration, @NonNull ZMPrismTextView txtHost,
      @NonNull ZMPrismTextView txtInviteesCount, @NonNull ZMPrismTextView txtJoinedCount,
      @NonNull ZMPrismTextView txtMeetingStatus, @NonNull ZMPrismTextView txtMeetingTitle,
      @NonNull ZMPrismTextView txtMoreCount, @NonNull ZMPrismTextView txtStatus) {
    this.rootView = rootView;
    this.actionDivider = actionDivider;
    this.actionLayout = actionLayout;
    this.aiImage = aiImage;
    this.attachmentGroupView = attachmentGroupView;
    this.attachmentImage = attachmentImage;
    this.attachmentsText = attachmentsText;
    this.btnAction = btnAction;
    this.btnChat = btnChat;
    this.hostDivider = hostDivider;
    this.panelAvatars = panelAvatars;
    this.panelMembers = panelMembers;
    this.recordingImage = recordingImage;
    this.recurring = recurring;
    this.summaryImage = summaryImage;
    this.transcriptImage = transcriptImage;
    this.txtDate = txtDate;
    this.txtDatePanel = txtDatePanel;
    this.txtDuration = txtDuration;
    this.txtHost = txtHost;
    this.txtInviteesCount = txtInviteesCount;
    this.txtJoinedCount = txtJoinedCount;
    this.txtMeetingStatus = txtMeetingStatus;
    this.txtMeetingTitle = txtMeetingTitle;
    this.txtMoreCount = txtMoreCount;
    this.txtStatus = txtStatus;
  }

  /**
   * Returns exactly the view passed to bind; for inflate-built bindings that is the parent group.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each step sets id before searching, so when a view is missing, id still holds that view's
   * resource id for the error message. The order of the checks decides which view is reported when
   * several are missing: with both actionDivider and aiImage absent, the search stops at
   * actionDivider and reports only that one.
   */
  @NonNull
  public static ZmMeetingScheduleV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each break jumps past the return to the error path below, while passing all twenty-five
    // checks reaches the constructor call.
    missingId: {
      // findChildViewById returns null rather than throwing when nothing matches. Its result is
      // assigned to the declared type without a check here, so a view of a different class under
      // this id fails with a ClassCastException instead of a missing-view message.
      id = AppResources.ViewIds.actionDivider;
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.aiImage;
      ZMPrismButton aiImage = ViewBindings.findChildViewById(rootView, id);
      if (aiImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.attachmentGroupView;
      LinearLayout attachmentGroupView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGroupView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.attachmentImage;
      ZMPrismImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.attachmentsText;
      ZMPrismTextView attachmentsText = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAction;
      ZMPrismButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnChat;
      ZMPrismButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hostDivider;
      View hostDivider = ViewBindings.findChildViewById(rootView, id);
      if (hostDivider == null) {
        break missingId;
      }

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

      id = AppResources.ViewIds.recordingImage;
      ZMPrismImageView recordingImage = ViewBindings.findChildViewById(rootView, id);
      if (recordingImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recurring;
      ZMPrismImageView recurring = ViewBindings.findChildViewById(rootView, id);
      if (recurring == null) {
        break missingId;
      }

      id = AppResources.ViewIds.summaryImage;
      ZMPrismImageView summaryImage = ViewBindings.findChildViewById(rootView, id);
      if (summaryImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.transcriptImage;
      ZMPrismImageView transcriptImage = ViewBindings.findChildViewById(rootView, id);
      if (transcriptImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDate;
      DateTimeTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDatePanel;
      ConstraintLayout txtDatePanel = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDuration;
      ZMPrismTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtHost;
      ZMPrismTextView txtHost = ViewBindings.findChildViewById(rootView, id);
      if (txtHost == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtInviteesCount;
      ZMPrismTextView txtInviteesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteesCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtJoinedCount;
      ZMPrismTextView txtJoinedCount = ViewBindings.findChildViewById(rootView, id);
      if (txtJoinedCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingStatus;
      ZMPrismTextView txtMeetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingTitle;
      ZMPrismTextView txtMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMoreCount;
      ZMPrismTextView txtMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtStatus;
      ZMPrismTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null. The arguments must follow the
      // constructor's parameter order: many neighbours share a type, for example txtDuration and
      // txtHost, so a swap would compile but store the wrong view in the field.
      return new ZmMeetingScheduleV2Binding(rootView, actionDivider, actionLayout, aiImage,
          attachmentGroupView, attachmentImage, attachmentsText, btnAction, btnChat, hostDivider,
          panelAvatars, panelMembers, recordingImage, recurring, summaryImage, transcriptImage,
          txtDate, txtDatePanel, txtDuration, txtHost, txtInviteesCount, txtJoinedCount,
          txtMeetingStatus, txtMeetingTitle, txtMoreCount, txtStatus);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the message
    // identifies the missing view. If the id itself is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to report a required view that is absent from the hierarchy,
    // even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only this two-argument form exists: the layout is always added to parent, and the returned
   * binding wraps parent rather than a freshly created root.
   */
  @NonNull
  public static ZmMeetingScheduleV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check fails before any
    // inflation, with a message naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated views to parent, which is
    // what lets bind find them among parent's children.
    inflater.inflate(AppResources.layout.zm_meeting_schedule_v2, parent);
    // bind searches all of parent's children, including any that were there before inflation, so a
    // view already present under one of these ids can be matched.
    return bind(parent);
  }
}
