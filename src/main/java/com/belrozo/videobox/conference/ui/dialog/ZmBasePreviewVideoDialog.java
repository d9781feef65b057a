/*
 * Runs a camera preview dialog shown before joining a meeting, with extra panels for
 * virtual-background downloads and a webinar name tag. onCreateView inflates the subclass layout,
 * binds the optional views and sets their initial state. Each onResume starts the preview and
 * registers a config listener, and each onPause removes the listener and stops the preview. The
 * join buttons save the "turn on video without preview" choice, confirm the audio/video preview to
 * the conference and dismiss. The leave button releases the camera and leaves the conference.
 * Subclasses supply the layout, log tag, render-view preparation and a hook run once the preview
 * starts.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.video.views.ZmPreviewVideoView;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.CameraFacingHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.ConfIntegrationHelper;
import us.zoom.proguard.ConfigChangeNotifier;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PermissionUtil;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.proguard.VideoEffectsManager;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public abstract class ZmBasePreviewVideoDialog extends ZMDialogFragment implements View.OnClickListener {
  /**
   * In dp; startPreview converts it to pixels with DisplayUtils.dip2px before applying it to the
   * preview view.
   */
  public static final float DEFAULT_ROUND_RADIUS = 10.0f;

  /**
   * Set before the first permission request and never cleared in this class, so later resumes
   * without the permission request nothing.
   */
  protected boolean cameraPermissionRequested = false;

  @Nullable protected ZmPreviewVideoView previewVideoView;

  @Nullable private View vbButton;

  @Nullable private View vbContainer;

  @Nullable private View vbTip;

  @Nullable private View videoContainerPanel;

  @Nullable private View hostSelectVbPanel;

  @Nullable private View downloadProgressBar;

  @Nullable private ImageView downloadStatusImage;

  @Nullable private TextView downloadStatusText;

  /**
   * Captured from the layout in onCreateView so the downloading and success states can restore the
   * colour that the failure state overrides.
   */
  @Nullable private ColorStateList downloadStatusTextColors;

  /**
   * Unlike the other views it is never null-checked, so every subclass layout must contain
   * chkTurnOnVideoWithoutPreview.
   */
  private ZMCheckedTextView turnOnVideoWithoutPreviewCheck;

  @Nullable private View webinarNameTagPanel;

  @Nullable private View turnOnVideoOption;

  @Nullable private ZMCommonTextView preVideoDescription;

  @NonNull
  private ConfigChangeNotifier.ConfigChangeListener downloadListener = new ConfigChangeNotifier.ConfigChangeListener() {
    @Override
    public void onConfigChanged() {
      if (vbButton != null) {
        updateVbTipVisibility();
      }
    }
  };

  private long getPreviewRenderInfo() {
    // Returns 0 when no preview view exists; this value goes to
    // CameraFacingHelper.refreshBackground.
    if (previewVideoView == null) {
      return 0;
    }
    return previewVideoView.getRenderInfo();
  }

  private void updateVbPromptVisibility() {
    // Any missing panel view, or a null conference context, returns early and leaves the panel's
    // visibility as it was.
    if (hostSelectVbPanel == null || downloadProgressBar == null || downloadStatusImage == null || downloadStatusText == null) {
      return;
    }
    final IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
    if (confContext == null) {
      return;
    }
    // The panel appears only when one of the two preview prompt flags is set and at least one
    // temporary VB exists; it then shows the download status of index 0.
    if (confContext.needPromptOnZoomSummitPreview() || confContext.needPromptBrandingPreview()) {
      VideoEffectsManager videoEffectsManager = VideoEffectsManager.INSTANCE;
      if (videoEffectsManager.getTempVBCount() > 0) {
        hostSelectVbPanel.setVisibility(View.VISIBLE);
        updateDownloadStatus(videoEffectsManager.getDownloadStatus(0));
        return;
      }
    }
    hostSelectVbPanel.setVisibility(View.GONE);
  }

  private void initPreviewState() {
    // The checkbox is the inverse of the never-confirm setting, and joinMeeting writes the inverse
    // back. For example, never-confirm false shows the box as checked.
    turnOnVideoWithoutPreviewCheck.setChecked(!ZmVideoMultiInstHelper.isNeverConfirmVideoPrivacyWhenJoinMeeting());
    if (videoContainerPanel != null) {
      videoContainerPanel.setVisibility(View.VISIBLE);
    }
    updateVbPromptVisibility();
    updateWebinarNameTag();
    if (preVideoDescription != null && BOConfigHelper.isWebinar()) {
      preVideoDescription.setText(R.string.zm_lbl_turn_on_video_without_preview_webinar_632574);
    }
  }

  private void updateWebinarNameTag() {
    if (webinarNameTagPanel == null) {
      return;
    }

    // The panel is hidden when name tags are disabled, no conference context exists or the tag is
    // invalid; only a valid tag reaches the styling below.
    if (!BOConfigHelper.isNameTagEnabled()) {
      webinarNameTagPanel.setVisibility(View.GONE);
      return;
    }
    webinarNameTagPanel.setVisibility(View.VISIBLE);

    IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
    if (context == null) {
      webinarNameTagPanel.setVisibility(View.GONE);
      return;
    }

    CmmUserNameTag nameTag = context.getMyNameTag();
    if (!nameTag.isValid()) {
      webinarNameTagPanel.setVisibility(View.GONE);
      return;
    }

    View indicator = webinarNameTagPanel.findViewById(R.id.indicator);
    TextView txName = webinarNameTagPanel.findViewById(R.id.txtName);
    TextView txPronouns = webinarNameTagPanel.findViewById(R.id.txtPronouns);
    TextView txJobTitle = webinarNameTagPanel.findViewById(R.id.txtJobTitle);

    Drawable bg = webinarNameTagPanel.getBackground();
    if (bg instanceof GradientDrawable) {
      GradientDrawable gradientBg = (GradientDrawable)bg;
      // mutate() gives this view its own drawable state, so changing the colour does not alter
      // other views that share the same background resource.
      gradientBg.mutate();
      gradientBg.setColor(nameTag.getBGColor());
      webinarNameTagPanel.setBackground(gradientBg);
    }

    Drawable bgIndicator = indicator.getBackground();
    if (bgIndicator instanceof GradientDrawable) {
      GradientDrawable gradientBg = (GradientDrawable)bgIndicator;
      gradientBg.mutate();
      gradientBg.setColor(nameTag.getAccentColor());
      indicator.setBackground(gradientBg);
    }

    int textColor = nameTag.getTextColor();

    // Each line of the tag is shown only when its text is non-empty. Pronouns are wrapped in
    // parentheses, so "they/them" displays as "(they/them)".
    String userName = nameTag.getName();
    if (!StringUtils.isEmpty(userName)) {
      txName.setText(nameTag.getName());
      txName.setTextColor(textColor);
      txName.setVisibility(View.VISIBLE);
    } else {
      txName.setVisibility(View.GONE);
    }

    String pronounText = nameTag.getPronouns();
    if (!StringUtils.isEmpty(pronounText)) {
      txPronouns.setText("(" + pronounText + ")");
      txPronouns.setTextColor(textColor);
      txPronouns.setVisibility(View.VISIBLE);
    } else {
      txPronouns.setVisibility(View.GONE);
    }

    String desc = nameTag.getDesc();
    if (!StringUtils.isEmpty(desc)) {
      txJobTitle.setText(desc);
      txJobTitle.setTextColor(textColor);
      txJobTitle.setVisibility(View.VISIBLE);
    } else {
      txJobTitle.setVisibility(View.GONE);
    }
  }

  private void updateVbTipVisibility() {
    // Without any VB items only the container is hidden; with items, the tip stays visible until
    // the btnVB click stores false under ZM_VIDEO_PREVIEW_SHOW_VB_TIP.
    if (vbContainer == null || vbButton == null || vbTip == null) {
      return;
    }
    VideoEffectsManager veManager = VideoEffectsManager.INSTANCE;

    if (veManager.getVBItems().size() > 0) {
      vbContainer.setVisibility(View.VISIBLE);
      vbButton.setVisibility(View.VISIBLE);
      vbButton.setOnClickListener(this);
      if (PreferenceUtil.readBooleanValue("ZM_VIDEO_PREVIEW_SHOW_VB_TIP", true)) {
        vbTip.setVisibility(View.VISIBLE);
      } else {
        vbTip.setVisibility(View.GONE);
      }
    } else {
      vbContainer.setVisibility(View.GONE);
    }
  }

  // status: 1 downloading, 2 failed, 3 succeeded
  @StringRes
  private int getVbStatusStringRes(int status) {
    // The first prompt flag is checked before the branding flag. Any status outside 1–3, or a
    // known status with neither flag set, falls back to zm_alert_unknown_error; for example,
    // status 1 with both flags false gives that fallback.
    final IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
    boolean isOnZoom = confContext != null && confContext.needPromptOnZoomSummitPreview();
    boolean isBranding = confContext != null && confContext.needPromptBrandingPreview();
    if (status == 1) {
      if (isOnZoom) {
        return R.string.zm_lbl_start_preview_host_select_vb_downloading_onzoom_270155;
      } else if (isBranding) {
        return R.string.zm_lbl_start_preview_host_select_vb_downloading_branding_270155;
      }
    } else if (status == 3) {
      if (isOnZoom) {
        return R.string.zm_lbl_start_preview_host_select_vb_download_success_onzoom_270155;
      } else if (isBranding) {
        return R.string.zm_lbl_start_preview_host_select_vb_download_success_branding_270155;
      }
    } else if (status == 2) {
      if (isOnZoom) {
        return R.string.zm_lbl_start_preview_host_select_vb_download_fail_onzoom_270155;
      } else if (isBranding) {
        return R.string.zm_lbl_start_preview_host_select_vb_download_fail_branding_270155;
      }
    }
    return R.string.zm_alert_unknown_error;
  }

  private void updateDownloadStatus(int status) {
    boolean isVbDownloading = false;
    // This early return also skips the setDownloading call at the end, so the shared flag keeps
    // its previous value when the panel views are absent.
    if (hostSelectVbPanel == null || downloadProgressBar == null || downloadStatusImage == null || downloadStatusText == null) {
      return;
    }
    // Only status 1 sets the downloading flag; 2, 3 and any other value clear it. An unrecognised
    // status hides the whole panel.
    if (status == 1) {
      isVbDownloading = true;
      downloadProgressBar.setVisibility(View.VISIBLE);
      downloadStatusImage.setVisibility(View.GONE);
      downloadStatusText.setVisibility(View.VISIBLE);
      downloadStatusText.setText(getVbStatusStringRes(status));
      if (downloadStatusTextColors != null) {
        downloadStatusText.setTextColor(downloadStatusTextColors);
      }
    } else if (status == 3) {
      downloadProgressBar.setVisibility(View.GONE);
      downloadStatusImage.setVisibility(View.VISIBLE);
      downloadStatusImage.setImageResource(R.drawable.reaction_yes);
      downloadStatusText.setVisibility(View.VISIBLE);
      downloadStatusText.setText(getVbStatusStringRes(status));
      if (downloadStatusTextColors != null) {
        downloadStatusText.setTextColor(downloadStatusTextColors);
      }
    } else if (status == 2) {
      downloadProgressBar.setVisibility(View.GONE);
      downloadStatusImage.setVisibility(View.VISIBLE);
      downloadStatusImage.setImageResource(R.drawable.reaction_no);
      downloadStatusText.setVisibility(View.VISIBLE);
      downloadStatusText.setText(getVbStatusStringRes(status));
      // Failure overrides the text colour, which is why the other two branches restore
      // downloadStatusTextColors.
      downloadStatusText.setTextColor(getResources().getColor(R.color.zm_v2_txt_desctructive));
    } else {
      hostSelectVbPanel.setVisibility(View.GONE);
    }
    VideoEffectsManager.INSTANCE.setDownloading(isVbDownloading);
  }

  public abstract void onPreviewStarted();

  @LayoutRes
  public abstract int getLayoutResId();

  @NonNull
  public abstract String getLogTag();

  public abstract void prepareRenderView();

  public void releasePreview() {
    // Clears the shared downloading flag first. The two-argument stopRunning is used when
    // isAtLeastL holds and isAtLeastM does not, and the view is released afterwards. This is
    // reached from dismiss, onDestroy and the leave button.
    VideoEffectsManager.INSTANCE.setDownloading(false);
    if (previewVideoView != null) {
      if (ZmOsUtils.isAtLeastL() && !ZmOsUtils.isAtLeastM()) {
        previewVideoView.stopRunning(true, true);
      } else {
        previewVideoView.stopRunning();
      }

      previewVideoView.release();
    }
  }

  public void startPreview() {
    String tag = getLogTag();
    Logger2.info(tag, "startPreview");

    FragmentActivity activity = getActivity();
    // Hosts that are not ZmBaseConfPermissionActivity get no preview and no permission request.
    if (activity instanceof ZmBaseConfPermissionActivity) {
      ZmBaseConfPermissionActivity host = (ZmBaseConfPermissionActivity) activity;
      if (PermissionUtil.isPermissionGranted(host, "android.permission.CAMERA")) {
        // A true camera_is_freezed preference skips the preview even with the permission granted.
        if (PreferenceUtil.readBooleanValue("camera_is_freezed", false)) {
          return;
        }

        if (previewVideoView == null) {
          return;
        }

        // The user-selected camera is prepared before the subclass render setup and is then passed
        // to startRunning.
        String lastCamera = VideoEffectsManager.INSTANCE.getSource().getUserSelectedCamera();

        CameraFacingHelper.prepareCamera(lastCamera);

        prepareRenderView();

        // The corner radius is applied before startRunning, and onPreviewStarted runs only after
        // the preview has been started.
        previewVideoView.setRoundRadius(DisplayUtils.dip2px(VideoBoxApplication.getNonNullInstance(), DEFAULT_ROUND_RADIUS));

        previewVideoView.startRunning(lastCamera);

        onPreviewStarted();
      } else if (!cameraPermissionRequested) {
        cameraPermissionRequested = true;
        host.requestPermission("android.permission.CAMERA",
            2001,
            0L);
      }
    }
  }

  public void stopPreview() {
    Logger2.info(getLogTag(), "stopPreview");
    if (previewVideoView == null) {
      return;
    }

    // Uses the same version split as releasePreview but does not release the view, so a later
    // resume can start it again.
    if (ZmOsUtils.isAtLeastL() && !ZmOsUtils.isAtLeastM()) {
      previewVideoView.stopRunning(true, true);
    } else {
      previewVideoView.stopRunning();
    }
  }

  public void setCameraSubscription(int cameraIndex) {
    if (previewVideoView != null) {
      previewVideoView.updateCamera(cameraIndex);
    }
  }

  /**
   * The checkbox choice is saved and the conference is told only when a VideoSessionMgr exists.
   * The orientation reset and dismiss happen in either case; both join buttons pass audioOn false
   * and isOld true.
   */
  public void joinMeeting(boolean videoOn, boolean audioOn, boolean isOld) {
    VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
    if (videoSessionMgr != null) {
      videoSessionMgr.setNeverConfirmVideoPrivacyWhenJoinMeeting(!turnOnVideoWithoutPreviewCheck.isChecked());
      String tag = getLogTag();
      Logger2.info(tag, "joinMeeting" + " videoOn==" + videoOn + " audioOn==" + audioOn + " isOld==" + isOld);
      ZmVideoMultiInstHelper.getConfInst().userConfirmAVPreview(null, videoOn, audioOn, isOld);
    }
    Activity activity = getActivity();
    if (activity != null) {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    dismiss();
  }

  @Override
  public void dismiss() {
    releasePreview();
    super.dismiss();
  }

  @Override
  public void onClick(View v) {
    // Only the four ids below are handled; a click from any other view is ignored.
    int id = v.getId();
    if (id == R.id.optionTurnOnVideoWithoutPreview) {
      turnOnVideoWithoutPreviewCheck.setChecked(!turnOnVideoWithoutPreviewCheck.isChecked());
    } else if (id == R.id.btnLeave) {
      ZmEventTracker.trackEvent(63, 29);
      releasePreview();
      // The cast requires the host activity to implement ConfActivityHost.
      ConfActivityHost host = (ConfActivityHost)getActivity();
      if (host != null) {
        ConfIntegrationHelper.leaveConference(host);
      }
    } else if (id == R.id.btnJoinWithoutVideo) {
      joinMeeting(false, false, true);
    } else if (id == R.id.btnJoinWithVideo) {
      joinMeeting(true, false, true);
    } else if (id == R.id.btnVB) {
      ZmEventTracker.trackEvent(4, 29);
      // Storing false here makes the next updateVbTipVisibility call hide the tip.
      PreferenceUtil.saveBooleanValue("ZM_VIDEO_PREVIEW_SHOW_VB_TIP", false);
      VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger2.info(getLogTag(), "onCreate");
    setStyle(STYLE_NORMAL, R.style.ZMDialog_NoTitle);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger2.info(getLogTag(), "onCreateView");
    // Non-cancelable, so only the buttons close the preview.
    setCancelable(false);
    // Inflated without a parent, so the container argument is unused.
    View v = LayoutInflater.from(getActivity()).inflate(getLayoutResId(), null, false);
    previewVideoView = v.findViewById(R.id.previewVideoView);
    vbButton = v.findViewById(R.id.btnVB);
    vbContainer = v.findViewById(R.id.containerVB);
    vbTip = v.findViewById(R.id.tipVB);
    videoContainerPanel = v.findViewById(R.id.panelVideoContainer);
    hostSelectVbPanel = v.findViewById(R.id.hostSelectVBDownloadPanel);
    downloadStatusImage = v.findViewById(R.id.imgDownloadStatus);
    downloadProgressBar = v.findViewById(R.id.downloadProgressBar);
    downloadStatusText = v.findViewById(R.id.txtDownloadStatus);
    if (downloadStatusText != null) {
      downloadStatusTextColors = downloadStatusText.getTextColors();
    }
    // The option row and btnLeave are used without null checks, so the subclass layout must
    // provide both.
    turnOnVideoWithoutPreviewCheck = v.findViewById(R.id.chkTurnOnVideoWithoutPreview);
    webinarNameTagPanel = v.findViewById(R.id.panelWebinarNameTag);
    turnOnVideoOption = v.findViewById(R.id.optionTurnOnVideoWithoutPreview);
    turnOnVideoOption.setOnClickListener(this);
    preVideoDescription = v.findViewById(R.id.txtPreVideoDes);
    v.findViewById(R.id.btnLeave).setOnClickListener(this);

    // Runs last because it reads the fields bound above.
    initPreviewState();

    return v;
  }

  @Override
  public void onDestroy() {
    Logger2.info(getLogTag(), "onDestroy");
    releasePreview();
    super.onDestroy();
  }

  /**
   * Entry point for external download-status callbacks; it routes to the same panel update used at
   * creation.
   */
  public void onDownLoadTempVBStatus(int status) {
    String tag = getLogTag();
    Logger2.debug(tag, "onDownLoadTempVBStatus() called with: status = [" + status + "]");
    updateDownloadStatus(status);
  }

  @Override
  public void onPause() {
    // The listener is removed before the preview stops, mirroring onResume, which starts the
    // preview before adding it.
    ConfigChangeNotifier.getInstance().removeListener(downloadListener);
    stopPreview();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    startPreview();
    ConfigChangeNotifier.getInstance().addListener(downloadListener);

    // Refreshed on each resume, since the VB page opened from btnVB may have changed the items or
    // the tip preference.
    updateVbTipVisibility();
  }

  public void onSettingStatusChanged() {
    Logger2.debug(getLogTag(), "onSettingStatusChanged() called");

    // Passes the current render info, or 0 when there is no preview view, with true as the second
    // argument.
    CameraFacingHelper.refreshBackground(getPreviewRenderInfo(), true);

  }
}
