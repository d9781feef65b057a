/*
 * Binds the views of the zm_new_joinflow_waiting_room_video layout to typed fields. inflate
 * creates the view tree and hands its root to bind, which looks up twelve required children by id
 * and passes them, with the root, to the private constructor. A caller that already holds a root
 * view can call bind directly instead of inflate. Every field is final and set once, so a missing
 * child stops construction with an exception rather than leaving a null field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmNewJoinflowWaitingRoomVideoBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReloadVideo;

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
  public final ImageView layourDivider;

  @NonNull
  public final ConstraintLayout panelDescriptionView;

  @NonNull
  public final ProgressBar pbLoadingVidoe;

  @NonNull
  public final ZMCommonTextView tvVidoeStatus;

  @NonNull
  public final ZMCommonTextView txtDescription;

  /**
   * Looked up under the id video_view, not videoView, so renaming that id in the layout must be
   * matched in bind.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public static ZmNewJoinflowWaitingRoomVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not resolved against any
    // container, so callers that will add the view to a known parent should use the three-argument
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewJoinflowWaitingRoomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, while attaching
    // stays false and is done by hand below; that way the inflated root, not the parent, is what
    // bind receives whichever way attachToParent is set.
    View root = inflater.inflate(AppResources.layout.zm_new_joinflow_waiting_room_video, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmNewJoinflowWaitingRoomVideoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReloadVideo, @NonNull Guideline guideline,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineLow, @NonNull ImageView imgTitleIcon,
      @NonNull ImageView layourDivider, @NonNull ConstraintLayout panelDescriptionView,
      @NonNull ProgressBar pbLoadingVidoe, @NonNull ZMCommonTextView tvVidoeStatus,
      @NonNull ZMCommonTextView txtDescription, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.btnReloadVideo = btnReloadVideo;
    this.guideline = guideline;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLow = guidelineLow;
    this.imgTitleIcon = imgTitleIcon;
    this.layourDivider = layourDivider;
    this.panelDescriptionView = panelDescriptionView;
    this.pbLoadingVidoe = pbLoadingVidoe;
    this.tvVidoeStatus = tvVidoeStatus;
    this.txtDescription = txtDescription;
    this.videoView = videoView;
  }

  @NonNull
  public static ZmNewJoinflowWaitingRoomVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed; for example, if the first three lookups succeed and guidelineCenter is missing,
    // the message names guidelineCenter and the remaining eight lookups never run.
    missingId: {
      id = AppResources.ViewIds.btnReloadVideo;
      Button btnReloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadVideo == null) {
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

      id = AppResources.ViewIds.layourDivider;
      ImageView layourDivider = ViewBindings.findChildViewById(rootView, id);
      if (layourDivider == null) {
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

      id = AppResources.ViewIds.tvVidoeStatus;
      ZMCommonTextView tvVidoeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVidoeStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDescription;
      ZMCommonTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ZmNewJoinflowWaitingRoomVideoBinding((LinearLayout) rootView, btnReloadVideo,
          guideline, guidelineBottom, guidelineCenter, guidelineLow, imgTitleIcon, layourDivider,
          panelDescriptionView, pbLoadingVidoe, tvVidoeStatus, txtDescription, videoView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
