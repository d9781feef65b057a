/*
 * Binds a video preview screen under a ScrollView root. It holds two join buttons, the btnLeave
 * and btnVB image views, a checked text option, a download progress area, top and bottom panels, a
 * video container with its preview view, an included name tag layout and several text views. bind
 * resolves eighteen children in a fixed order, breaking out with the id of the first one missing,
 * and builds the instance only when all are present. For the included layout, bind finds its root
 * view and hands it to that layout's own binding class, so that field holds a nested binding
 * rather than a view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.video.views.ZmPreviewVideoView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPreviewVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ScrollView. bind casts the passed view to ScrollView only after
   * every child lookup succeeds.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnJoinWithVideo;

  @NonNull
  public final Button btnJoinWithoutVideo;

  @NonNull
  public final ImageView btnLeave;

  @NonNull
  public final ImageView btnVB;

  @NonNull
  public final ZMCheckedTextView chkTurnOnVideoWithoutPreview;

  @NonNull
  public final LinearLayout containerVB;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final LinearLayout hostSelectVBDownloadPanel;

  @NonNull
  public final ImageView imgDownloadStatus;

  @NonNull
  public final LinearLayout optionTurnOnVideoWithoutPreview;

  @NonNull
  public final LinearLayout panelBottom;

  @NonNull
  public final FrameLayout panelTopBar;

  @NonNull
  public final FrameLayout panelVideoContainer;

  /**
   * Holds the binding built from the view found under the panelWebinarNameTag id, so the included
   * layout's children are reached through it rather than through this class.
   */
  @NonNull
  public final ZmLayoutVideoUnitNameTagBinding panelWebinarNameTag;

  @NonNull
  public final ZmPreviewVideoView previewVideoView;

  @NonNull
  public final ZMCommonTextView tipVB;

  @NonNull
  public final ZMCommonTextView txtDownloadStatus;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public static ZmPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the caller gets a detached root to add to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params here. Attaching happens in the next step, which
    // calls addView on parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Private: bind is the only caller, and it passes only views it has already checked, so every
   * public field is set once and is never null.
   */
  private ZmPreviewVideoBinding(@NonNull ScrollView rootView, @NonNull Button btnJoinWithVideo,
      @NonNull Button btnJoinWithoutVideo, @NonNull ImageView btnLeave, @NonNull ImageView btnVB,
      @NonNull ZMCheckedTextView chkTurnOnVideoWithoutPreview,
      @NonNull LinearLayout containerVB, @NonNull ProgressBar downloadProgressBar,
      @NonNull LinearLayout hostSelectVBDownloadPanel, @NonNull ImageView imgDownloadStatus,
      @NonNull LinearLayout optionTurnOnVideoWithoutPreview,
      @NonNull LinearLayout panelBottom, @NonNull FrameLayout panelTopBar,
      @NonNull FrameLayout panelVideoContainer,
      @NonNull ZmLayoutVideoUnitNameTagBinding panelWebinarNameTag,
      @NonNull ZmPreviewVideoView previewVideoView, @NonNull ZMCommonTextView tipVB,
      @NonNull ZMCommonTextView txtDownloadStatus, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnJoinWithVideo = btnJoinWithVideo;
    this.btnJoinWithoutVideo = btnJoinWithoutVideo;
    this.btnLeave = btnLeave;
    this.btnVB = btnVB;
    this.chkTurnOnVideoWithoutPreview = chkTurnOnVideoWithoutPreview;
    this.containerVB = containerVB;
    this.downloadProgressBar = downloadProgressBar;
    this.hostSelectVBDownloadPanel = hostSelectVBDownloadPanel;
    this.imgDownloadStatus = imgDownloadStatus;
    this.optionTurnOnVideoWithoutPreview = optionTurnOnVideoWithoutPreview;
    this.panelBottom = panelBottom;
    this.panelTopBar = panelTopBar;
    this.panelVideoContainer = panelVideoContainer;
    this.panelWebinarNameTag = panelWebinarNameTag;
    this.previewVideoView = previewVideoView;
    this.tipVB = tipVB;
    this.txtDownloadStatus = txtDownloadStatus;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmPreviewVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With btnJoinWithVideo found but btnJoinWithoutVideo missing, the throw names
      // btnJoinWithoutVideo and no later lookup runs.
      id = AppResources.ViewIds.btnJoinWithVideo;
      Button btnJoinWithVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinWithVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnJoinWithoutVideo;
      Button btnJoinWithoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinWithoutVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLeave;
      ImageView btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnVB;
      ImageView btnVB = ViewBindings.findChildViewById(rootView, id);
      if (btnVB == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkTurnOnVideoWithoutPreview;
      // As with every lookup here, a view with this id but a different type fails the typed
      // assignment with ClassCastException rather than the missing-view error.
      ZMCheckedTextView chkTurnOnVideoWithoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (chkTurnOnVideoWithoutPreview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.containerVB;
      LinearLayout containerVB = ViewBindings.findChildViewById(rootView, id);
      if (containerVB == null) {
        break missingId;
      }

      id = AppResources.ViewIds.downloadProgressBar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hostSelectVBDownloadPanel;
      LinearLayout hostSelectVBDownloadPanel = ViewBindings.findChildViewById(rootView, id);
      if (hostSelectVBDownloadPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgDownloadStatus;
      ImageView imgDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTurnOnVideoWithoutPreview;
      LinearLayout optionTurnOnVideoWithoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (optionTurnOnVideoWithoutPreview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelBottom;
      LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTopBar;
      FrameLayout panelTopBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTopBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelVideoContainer;
      FrameLayout panelVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelVideoContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelWebinarNameTag;
      // The included layout is found as a plain View, so only its presence matters at this step.
      View panelWebinarNameTag = ViewBindings.findChildViewById(rootView, id);
      if (panelWebinarNameTag == null) {
        break missingId;
      }
      // Runs before previewVideoView and the later lookups, so any exception from the nested bind
      // leaves this method and the remaining ids are never checked.
      ZmLayoutVideoUnitNameTagBinding binding_panelWebinarNameTag = ZmLayoutVideoUnitNameTagBinding.bind(panelWebinarNameTag);

      id = AppResources.ViewIds.previewVideoView;
      ZmPreviewVideoView previewVideoView = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipVB;
      ZMCommonTextView tipVB = ViewBindings.findChildViewById(rootView, id);
      if (tipVB == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDownloadStatus;
      ZMCommonTextView txtDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only now, after all eighteen children are found; a root of another type
      // raises ClassCastException here.
      return new ZmPreviewVideoBinding((ScrollView) rootView, btnJoinWithVideo, btnJoinWithoutVideo,
          btnLeave, btnVB, chkTurnOnVideoWithoutPreview, containerVB, downloadProgressBar,
          hostSelectVBDownloadPanel, imgDownloadStatus, optionTurnOnVideoWithoutPreview,
          panelBottom, panelTopBar, panelVideoContainer, binding_panelWebinarNameTag,
          previewVideoView, tipVB, txtDownloadStatus, txtTitle);
    }
    // The numeric id becomes its resource name for the message, so the failure points at the first
    // absent id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
