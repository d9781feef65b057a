/*
 * Ties the views of one inflated layout to typed final fields so callers can reach each child
 * without calling findViewById themselves. The static bind method looks up every required child id
 * under a given root, in a fixed order, and builds the instance only when all of them are found;
 * the first id that is absent stops it with an exception naming that id. The static inflate method
 * adds the layout's contents to a caller-supplied parent and then binds that same parent, so
 * getRoot returns the parent. Fields are set once in the private constructor and never change.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.DateTimeTextView;
import us.zoom.zmsg.view.mm.message.LimitLengthTextView;

/**
 * Instances come only from bind, directly or through inflate, so every public field refers to a
 * view that was present when binding ran.
 */
public final class ZmMeetingScheduleImprovementBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout actionsViewGroup;

  @NonNull
  public final ZMPrismButton aiImage;

  @NonNull
  public final LinearLayout attachmentGroupView;

  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final TextView attachmentsText;

  /**
   * A Guideline is a zero-size ConstraintLayout anchor with nothing to draw, but bind still
   * requires its id, and a layout without it fails binding.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final FrameLayout bottomViewGroup;

  @NonNull
  public final ZMPrismButton btnChat;

  /**
   * Looked up as a child under the root like every other field, so it is a different view from
   * rootView even though its name suggests a root.
   */
  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final DateTimeTextView dateTimeText;

  @NonNull
  public final TextView docLabelText;

  /**
   * Declared as plain View, so a view of any class carrying this id passes the lookup without a
   * cast failure.
   */
  @NonNull
  public final View hostDevider;

  @NonNull
  public final ZMPrismAvatarView hostImage;

  @NonNull
  public final LinearLayout meetingInfoLayout;

  @NonNull
  public final LimitLengthTextView messageText;

  @NonNull
  public final LinearLayout panelAvatars;

  @NonNull
  public final LinearLayout panelMembers;

  @NonNull
  public final ZMCommonTextView participantsText;

  @NonNull
  public final ImageView pendingImage;

  @NonNull
  public final ZMCommonTextView pendingText;

  /**
   * The field name differs from its resource id, which is play_img. Renaming the field does not
   * change which id bind looks up.
   */
  @NonNull
  public final ImageView playImg;

  @NonNull
  public final TextView recordStatusText;

  @NonNull
  public final ImageView recordingImage;

  @NonNull
  public final ImageView recordingPreviewImage;

  @NonNull
  public final ConstraintLayout recordingPreviewLayout;

  @NonNull
  public final View recoredPreviewDivider;

  @NonNull
  public final ImageView recurringImage;

  @NonNull
  public final ZMCommonTextView recurringLabel;

  @NonNull
  public final ConstraintLayout recurringLayout;

  @NonNull
  public final ConstraintLayout restrictedHintLayout;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ImageView summaryImage;

  @NonNull
  public final ZMCommonTextView timestampText;

  @NonNull
  public final ImageView transcriptImage;

  @NonNull
  public final ZMPrismTextView txtCanceled;

  @NonNull
  public final ZMCommonTextView txtMeetingTitle;

  @NonNull
  public final ZMCommonTextView txtMoreCount;

  /**
   * Parameters must keep the order used by the single call in bind. Many neighbours share a type,
   * such as the runs of ImageView and ZMCommonTextView, so swapping two of them would still
   * compile and silently wire the wrong views.
   */
  private ZmMeetingScheduleImprovementBinding(@NonNull View rootView,
      @NonNull ConstraintLayout actionsViewGroup, @NonNull ZMPrismButton aiImage,
      @NonNull LinearLayout attachmentGroupView, @NonNull ImageView attachmentImage,
      @NonNull TextView attachmentsText, @NonNull Guideline bottomGuide,
      @NonNull FrameLayout bottomViewGroup, @NonNull ZMPrismButton btnChat,
      @NonNull LinearLayout cardRoot, @NonNull DateTimeTextView dateTimeText,
      @NonNull TextView docLabelText, @NonNull View hostDevider,
      @NonNull ZMPrismAvatarView hostImage, @NonNull LinearLayout meetingInfoLayout,
      @NonNull LimitLengthTextView messageText, @NonNull LinearLayout panelAvatars,
      @NonNull LinearLayout panelMembers, @NonNull ZMCommonTextView participantsText,
      @NonNull ImageView pendingImage, @NonNull ZMCommonTextView pendingText,
      @NonNull ImageView playImg, @NonNull TextView recordStatusText,
      @NonNull ImageView recordingImage, @NonNull ImageView recordingPreviewImage,
      @NonNull ConstraintLayout recordingPreviewLayout, @NonNull View recoredPreviewDivider,
      @NonNull ImageView recurringImage, @NonNull ZMCommonTextView recurringLabel,
      @NonNull ConstraintLayout recurringLayout, @NonNull ConstraintLayout restrictedHintLayout,
      @NonNull Button shareButton, @NonNull ImageView summaryImage,
      @NonNull ZMCommonTextView timestampText, @NonNull ImageView transcriptImage,
      @NonNull ZMPrismTextView txtCanceled, @NonNull ZMCommonTextView txtMeetingTitle,
      @NonNull ZMCommonTextView txtMoreCount) {
    // Plain reference copies. Every value was already null-checked in bind, which is why the
    // fields can carry @NonNull.
    this.rootView = rootView;
    this.actionsViewGroup = actionsViewGroup;
    this.aiImage = aiImage;
    this.attachmentGroupView = attachmentGroupView;
    this.attachmentImage = attachmentImage;
    this.attachmentsText = attachmentsText;
    this.bottomGuide = bottomGuide;
    this.bottomViewGroup = bottomViewGroup;
    this.btnChat = btnChat;
    this.cardRoot = cardRoot;
    this.dateTimeText = dateTimeText;
    this.docLabelText = docLabelText;
    this.hostDevider = hostDevider;
    this.hostImage = hostImage;
    this.meetingInfoLayout = meetingInfoLayout;
    this.messageText = messageText;
    this.panelAvatars = panelAvatars;
    this.panelMembers = panelMembers;
    this.participantsText = participantsText;
    this.pendingImage = pendingImage;
    this.pendingText = pendingText;
    this.playImg = playImg;
    this.recordStatusText = recordStatusText;
    this.recordingImage = recordingImage;
    this.recordingPreviewImage = recordingPreviewImage;
    this.recordingPreviewLayout = recordingPreviewLayout;
    this.recoredPreviewDivider = recoredPreviewDivider;
    this.recurringImage = recurringImage;
    this.recurringLabel = recurringLabel;
    this.recurringLayout = recurringLayout;
    this.restrictedHintLayout = restrictedHintLayout;
    this.shareButton = shareButton;
    this.summaryImage = summaryImage;
    this.timestampText = timestampText;
    this.transcriptImage = transcriptImage;
    this.txtCanceled = txtCanceled;
    this.txtMeetingTitle = txtMeetingTitle;
    this.txtMoreCount = txtMoreCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the exact view that bind received, with no lookup at call time.
    return rootView;
  }

  @NonNull
  public static ZmMeetingScheduleImprovementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail here with the
    // message "parent" rather than deeper inside inflation or lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the result to a non-null root. The returned
    // view is ignored because the lookups below search the parent, which now holds the inflated
    // views.
    inflater.inflate(AppResources.layout.zm_meeting_schedule_improvement, parent);
    // Binding the parent instead of the inflated view means any other children the parent already
    // had are searched too.
    return bind(parent);
  }

  /**
   * Expects rootView to already contain all of the required ids. It either returns a fully
   * populated binding or throws, and never yields one with a missing field.
   */
  @NonNull
  public static ZmMeetingScheduleImprovementBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed,
    // which the error path needs for its message.
    int id;
    // Each lookup that finds nothing breaks out of this block, skipping the return and landing on
    // the exception code after it.
    missingId: {
      id = AppResources.ViewIds.actionsViewGroup;
      // ViewBindings.findChildViewById searches inside rootView. A rootView that is not a
      // ViewGroup yields null here, so binding fails at once and names actionsViewGroup.
      ConstraintLayout actionsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionsViewGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.aiImage;
      // The generic lookup casts to the declared local type. A view with this id but of another
      // class would raise ClassCastException here instead of the missing-id exception.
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
      ImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.attachmentsText;
      TextView attachmentsText = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bottomGuide;
      // Reached only if the five earlier lookups all succeeded. When several ids are absent, the
      // message names only the earliest one in this order; if both attachmentImage and bottomGuide
      // are missing, only attachmentImage is reported.
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bottomViewGroup;
      FrameLayout bottomViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnChat;
      ZMPrismButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cardRoot;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dateTimeText;
      DateTimeTextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.docLabelText;
      TextView docLabelText = ViewBindings.findChildViewById(rootView, id);
      if (docLabelText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hostDevider;
      // The target type is View, so unlike the other lookups this one cannot fail on a type
      // mismatch, only on absence.
      View hostDevider = ViewBindings.findChildViewById(rootView, id);
      if (hostDevider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hostImage;
      ZMPrismAvatarView hostImage = ViewBindings.findChildViewById(rootView, id);
      if (hostImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.meetingInfoLayout;
      LinearLayout meetingInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingInfoLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.messageText;
      LimitLengthTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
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

      id = AppResources.ViewIds.participantsText;
      ZMCommonTextView participantsText = ViewBindings.findChildViewById(rootView, id);
      if (participantsText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pendingImage;
      ImageView pendingImage = ViewBindings.findChildViewById(rootView, id);
      if (pendingImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pendingText;
      ZMCommonTextView pendingText = ViewBindings.findChildViewById(rootView, id);
      if (pendingText == null) {
        break missingId;
      }

      // Uses the resource id play_img; the local and the field are called playImg.
      id = AppResources.ViewIds.play_img;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recordStatusText;
      TextView recordStatusText = ViewBindings.findChildViewById(rootView, id);
      if (recordStatusText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recordingImage;
      ImageView recordingImage = ViewBindings.findChildViewById(rootView, id);
      if (recordingImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recordingPreviewImage;
      ImageView recordingPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (recordingPreviewImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recordingPreviewLayout;
      // ConstraintLayout is required here, so replacing this container in the layout with another
      // ViewGroup class would break binding through a cast error rather than a missing-id message.
      ConstraintLayout recordingPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingPreviewLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recoredPreviewDivider;
      View recoredPreviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (recoredPreviewDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recurringImage;
      ImageView recurringImage = ViewBindings.findChildViewById(rootView, id);
      if (recurringImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recurringLabel;
      ZMCommonTextView recurringLabel = ViewBindings.findChildViewById(rootView, id);
      if (recurringLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recurringLayout;
      ConstraintLayout recurringLayout = ViewBindings.findChildViewById(rootView, id);
      if (recurringLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.restrictedHintLayout;
      ConstraintLayout restrictedHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (restrictedHintLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.summaryImage;
      ImageView summaryImage = ViewBindings.findChildViewById(rootView, id);
      if (summaryImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.timestampText;
      ZMCommonTextView timestampText = ViewBindings.findChildViewById(rootView, id);
      if (timestampText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.transcriptImage;
      ImageView transcriptImage = ViewBindings.findChildViewById(rootView, id);
      if (transcriptImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCanceled;
      ZMPrismTextView txtCanceled = ViewBindings.findChildViewById(rootView, id);
      if (txtCanceled == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingTitle;
      ZMCommonTextView txtMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMoreCount;
      // Last of the 37 required lookups. Adding a required view means a new lookup in this chain,
      // a new field, and a matching constructor parameter in the same position.
      ZMCommonTextView txtMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreCount == null) {
        break missingId;
      }

      // Only reachable when every lookup above returned non-null, so each argument here is a found
      // view of the declared type.
      return new ZmMeetingScheduleImprovementBinding(rootView, actionsViewGroup, aiImage,
          attachmentGroupView, attachmentImage, attachmentsText, bottomGuide, bottomViewGroup,
          btnChat, cardRoot, dateTimeText, docLabelText, hostDevider, hostImage, meetingInfoLayout,
          messageText, panelAvatars, panelMembers, participantsText, pendingImage, pendingText,
          playImg, recordStatusText, recordingImage, recordingPreviewImage, recordingPreviewLayout,
          recoredPreviewDivider, recurringImage, recurringLabel, recurringLayout,
          restrictedHintLayout, shareButton, summaryImage, timestampText, transcriptImage,
          txtCanceled, txtMeetingTitle, txtMoreCount);
    }
    // Runs only after a break from the block above. getResourceName turns the numeric id into its
    // package:type/entry form for the message, and it throws Resources.NotFoundException if the id
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers cannot tell it apart from
    // other null failures by exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
