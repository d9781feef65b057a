/*
 * Gives typed, null-checked access to the views of the zm_preview_video_tablet layout, whose root
 * is a NestedScrollView. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by id and stops at the first one that is absent; when all are
 * present it hands them to the private constructor in one call. The included name tag is wrapped
 * in its own ZmLayoutVideoUnitNameTagBinding instead of being kept as a raw view. Once built,
 * every field is final and points at a view inside the root.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.video.views.ZmPreviewVideoView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * The constructor is private, so bind is the only way to create an instance and a caller never
 * sees a partly filled object.
 */
public final class ZmPreviewVideoTabletBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the NestedScrollView type rather than
   * View, so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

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
   * Holds a nested binding over the included name-tag layout rather than a view; reach that
   * layout's views through its own fields.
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

  /**
   * Only stores its arguments. All lookups and null checks happen in bind before this runs, so no
   * argument can be null here.
   */
  private ZmPreviewVideoTabletBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnJoinWithVideo, @NonNull Button btnJoinWithoutVideo,
      @NonNull ImageView btnLeave, @NonNull ImageView btnVB,
      @NonNull ZMCheckedTextView chkTurnOnVideoWithoutPreview,
      @NonNull LinearLayout containerVB, @NonNull ProgressBar downloadProgressBar,
      @NonNull LinearLayout hostSelectVBDownloadPanel, @NonNull ImageView imgDownloadStatus,
      @NonNull LinearLayout optionTurnOnVideoWithoutPreview, @NonNull LinearLayout panelBottom,
      @NonNull FrameLayout panelTopBar, @NonNull FrameLayout panelVideoContainer,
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

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a container
   * and the view is not attached anywhere; the caller must add it to a container itself.
   */
  @NonNull
  public static ZmPreviewVideoTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPreviewVideoTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root from the parent's
    // type. attachToRoot stays false so the inflater returns the layout's own root rather than
    // parent, and that root is what bind casts.
    View root = inflater.inflate(AppResources.layout.zm_preview_video_tablet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a NestedScrollView, or the cast before the constructor
   * throws ClassCastException. ViewBindings.findChildViewById searches only the views below
   * rootView, never rootView itself.
   */
  @NonNull
  public static ZmPreviewVideoTabletBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view can be named in the error.
    int id;
    // Each lookup leaves this labelled block on its first null, which skips the constructor and
    // falls through to the throw, and the views already found are dropped. Lookups run in field
    // order, so only the first absent id is ever reported.
    missingId: {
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
      View panelWebinarNameTag = ViewBindings.findChildViewById(rootView, id);
      if (panelWebinarNameTag == null) {
        break missingId;
      }
      // Runs only after the include itself was found. Its own bind checks the include's children,
      // and any exception it throws leaves this method unchanged.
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

      // Reached only when all 18 lookups returned non-null.
      return new ZmPreviewVideoTabletBinding((NestedScrollView) rootView, btnJoinWithVideo,
          btnJoinWithoutVideo, btnLeave, btnVB, chkTurnOnVideoWithoutPreview, containerVB,
          downloadProgressBar, hostSelectVBDownloadPanel, imgDownloadStatus,
          optionTurnOnVideoWithoutPreview, panelBottom, panelTopBar, panelVideoContainer,
          binding_panelWebinarNameTag, previewVideoView, tipVB, txtDownloadStatus, txtTitle);
    }
    // For example, if only txtTitle is absent, the 17 earlier lookups pass and id is left at
    // ViewIds.txtTitle. The message then ends with that id's resource name, in package:id/txtTitle
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind need no try block. It means the
    // inflated layout does not match these fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
