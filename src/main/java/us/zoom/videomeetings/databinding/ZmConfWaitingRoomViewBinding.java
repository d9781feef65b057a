/*
 * Wraps one inflated layout in a holder that exposes its 27 required child views as final fields:
 * buttons, image views, text views, guidelines, a group, a progress bar and a media player view.
 * Callers get an instance in one of two ways: inflate builds the view tree and passes it to bind,
 * or they call bind directly on a tree that already exists. bind looks up each child by id beneath
 * the root, in a fixed order. At the first id it cannot find, it throws with that id's resource
 * name. Otherwise it passes the root, cast to ConstraintLayout, and every child to the private
 * constructor. Instances keep no state beyond these references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * A view binding which corresponds to zm_conf_waiting_room_view layout file.
 */
public final class ZmConfWaitingRoomViewBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to ConstraintLayout and returned by getRoot; every child
   * field below was found somewhere beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind throws rather than
   * construct with a missing view, so callers need no null checks.
   */
  @NonNull
  public final Button btnCancelLeaveMeeting;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final Button btnReloadVideo;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final ImageView dropDown;

  @NonNull
  public final ImageView encryption;

  /**
   * The four Guideline fields are ConstraintLayout anchors that other views are constrained to,
   * yet bind still requires each one, so dropping one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineLow;

  @NonNull
  public final ImageView imgTitleIcon;

  @NonNull
  public final ImageView ivBubble;

  @NonNull
  public final ImageView ivReport;

  /**
   * A ConstraintLayout Group applies a visibility or elevation change to every view it references,
   * so this one field can show or hide several views together.
   */
  @NonNull
  public final Group leaveCancelGroup;

  @NonNull
  public final Button left;

  @NonNull
  public final ZMCommonTextView meetingTopic;

  @NonNull
  public final ConstraintLayout panelDescriptionView;

  @NonNull
  public final ProgressBar pbLoadingVidoe;

  /**
   * Typed as plain View, so any view class declared with this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View placehoder;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final ConstraintLayout topToolbar;

  @NonNull
  public final ZMCommonTextView tvVidoeStatus;

  @NonNull
  public final ZMCommonTextView txtBubble;

  @NonNull
  public final ZMCommonTextView txtDescription;

  @NonNull
  public final ZMCommonTextView txtMeetingNumber;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * The ExoPlayer UI player view; its id in the layout is video_view, while the field is named
   * videoView.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ZmConfWaitingRoomViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ZmConfWaitingRoomViewBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build the root's layout
    // params from it without adding the view; any attaching happens in the next step.
    View root = layoutInflater.inflate(AppResources.layout.zm_conf_waiting_room_view, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the same tree goes to bind, so a layout lacking any required id throws here
    // as well.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private so every instance comes from bind, which has already found every argument; the
   * constructor only stores the references.
   */
  private ZmConfWaitingRoomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelLeaveMeeting, @NonNull Button btnLeave,
      @NonNull Button btnReloadVideo, @NonNull LinearLayout center, @NonNull ImageView dropDown,
      @NonNull ImageView encryption, @NonNull Guideline guideline,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineLow, @NonNull ImageView imgTitleIcon, @NonNull ImageView ivBubble,
      @NonNull ImageView ivReport, @NonNull Group leaveCancelGroup, @NonNull Button left,
      @NonNull ZMCommonTextView meetingTopic, @NonNull ConstraintLayout panelDescriptionView,
      @NonNull ProgressBar pbLoadingVidoe, @NonNull View placehoder, @NonNull LinearLayout right,
      @NonNull ConstraintLayout topToolbar, @NonNull ZMCommonTextView tvVidoeStatus,
      @NonNull ZMCommonTextView txtBubble, @NonNull ZMCommonTextView txtDescription,
      @NonNull ZMCommonTextView txtMeetingNumber, @NonNull ZMCommonTextView txtTitle,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
    this.btnLeave = btnLeave;
    this.btnReloadVideo = btnReloadVideo;
    this.center = center;
    this.dropDown = dropDown;
    this.encryption = encryption;
    this.guideline = guideline;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLow = guidelineLow;
    this.imgTitleIcon = imgTitleIcon;
    this.ivBubble = ivBubble;
    this.ivReport = ivReport;
    this.leaveCancelGroup = leaveCancelGroup;
    this.left = left;
    this.meetingTopic = meetingTopic;
    this.panelDescriptionView = panelDescriptionView;
    this.pbLoadingVidoe = pbLoadingVidoe;
    this.placehoder = placehoder;
    this.right = right;
    this.topToolbar = topToolbar;
    this.tvVidoeStatus = tvVidoeStatus;
    this.txtBubble = txtBubble;
    this.txtDescription = txtDescription;
    this.txtMeetingNumber = txtMeetingNumber;
    this.txtTitle = txtTitle;
    this.videoView = videoView;
  }

  /**
   * rootView must be the inflated root of this layout, not a container around it, since lookups
   * search beneath it. On the first id not found, this throws NullPointerException. For example,
   * if btnLeave is absent, the message ends with btnLeave's full resource name and none of the
   * later views are searched.
   */
  @NonNull
  public static ZmConfWaitingRoomViewBinding bind(@NonNull View rootView) {
    // id holds the view id that was being looked up when a lookup fails
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw below with id still holding the view that was missing.
    missingId: {
      id = AppResources.ViewIds.btnCancelLeaveMeeting;
      // findChildViewById is generic, so its result is cast to the local variable's type; a view
      // with this id but of another class fails with ClassCastException, not the missing-view
      // error.
      Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeaveMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLeave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnReloadVideo;
      Button btnReloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.center;
      LinearLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dropDown;
      ImageView dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      id = AppResources.ViewIds.encryption;
      ImageView encryption = ViewBindings.findChildViewById(rootView, id);
      if (encryption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guidelineLow;
      Guideline guidelineLow = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgTitleIcon;
      ImageView imgTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivBubble;
      ImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leaveCancelGroup;
      Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveCancelGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.left;
      Button left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = AppResources.ViewIds.meetingTopic;
      ZMCommonTextView meetingTopic = ViewBindings.findChildViewById(rootView, id);
      if (meetingTopic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelDescriptionView;
      ConstraintLayout panelDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (panelDescriptionView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pbLoadingVidoe;
      ProgressBar pbLoadingVidoe = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingVidoe == null) {
        break missingId;
      }

      id = AppResources.ViewIds.placehoder;
      View placehoder = ViewBindings.findChildViewById(rootView, id);
      if (placehoder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The resource id is top_toolbar while the field is topToolbar; renaming the id in the
      // layout requires changing this reference too.
      id = AppResources.ViewIds.top_toolbar;
      ConstraintLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvVidoeStatus;
      ZMCommonTextView tvVidoeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVidoeStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBubble;
      ZMCommonTextView txtBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtBubble == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDescription;
      ZMCommonTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingNumber;
      ZMCommonTextView txtMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 27 children were found.
      id = AppResources.ViewIds.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a root of another type
      // throws ClassCastException here even though every child was found.
      return new ZmConfWaitingRoomViewBinding((ConstraintLayout) rootView, btnCancelLeaveMeeting,
          btnLeave, btnReloadVideo, center, dropDown, encryption, guideline, guidelineBottom,
          guidelineCenter, guidelineLow, imgTitleIcon, ivBubble, ivReport, leaveCancelGroup, left,
          meetingTopic, panelDescriptionView, pbLoadingVidoe, placehoder, right, topToolbar,
          tvVidoeStatus, txtBubble, txtDescription, txtMeetingNumber, txtTitle, videoView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
