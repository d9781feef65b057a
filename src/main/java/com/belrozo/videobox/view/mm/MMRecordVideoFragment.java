/*
 * Runs a full-screen screen that previews the camera, records a video through the SIP media client
 * into a timestamped .mp4, plays the result back and returns its path to the caller. show() packs
 * the options into a Bundle and opens the fragment through SimpleActivity; onActivityCreated reads
 * them back, and onStart starts the preview once camera and microphone permissions are held. The
 * record button moves recordState from INIT to RECORDING to RECORD_FINISHED: startRecording and
 * startRecordingMedia begin capture, a delayed MSG_STOP_RECORD caps the length, and
 * finishRecording stops capture and shows playback, after which send, retake or cancel return,
 * discard or finish. A single Handler carries the timer ticks and the stop message, so clearing it
 * in resetUi or onDestroyView cancels all of them, and onStop deletes whatever file is still held.
 */
package com.belrozo.videobox.view.mm;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMMediaClient;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.sip.server.IMediaClient;
import com.belrozo.videobox.view.ptvideo.ZmPtCameraView;
import com.belrozo.videobox.view.ptvideo.ZmVideoPlayerView;
import com.belrozo.videobox.view.sip.videomail.RecordState;
import com.belrozo.videobox.view.video.VideoRenderer;

import app.headset.AudioRouteController;
import app.headset.HeadsetListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.CameraIdHelper;
import us.zoom.proguard.ChatLogHelper;
import us.zoom.proguard.ConfInvitationListener;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PermissionUtil;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.VirtualBackgroundFeature;
import us.zoom.proguard.VirtualBkgManager;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zphone.server.ICallServiceListenerUI;

/**
 * Headset and Bluetooth SCO callbacks re-apply the loudspeaker rule while recording, and every
 * button shares the single onClick dispatcher below.
 */
public class MMRecordVideoFragment extends ZMDialogFragment implements HeadsetListener, View.OnClickListener {
   // region Constants
   private static final String TAG = "MMRecordVideoFragment";

   /**
    * Argument keys written by show() and read in onActivityCreated; an argument that show() skips
    * reads back as null, 0 or false.
    */
   public static final String KEY_RECORD_DIR = "mm_record_video_dir";
   public static final String KEY_MAX_DURATION = "mm_record_video_max_duration";
   public static final String KEY_SESSION_ID = "session_id";
   public static final String KEY_IS_FROM_GROUP = "is_from_group";
   public static final String KEY_IS_FROM_COMMENT = "is_from_comment";
   /** The result's extra holding the recorded file's path. */
   public static final String KEY_RECORD_FILE_PATH = "mm_record_video_record_file_path";

   /**
    * Shared by both permission requests; handlePermissionResult acts only on results carrying this
    * code.
    */
   private static final int REQUEST_CODE_PERMISSIONS = 109;
   /**
    * Default limit, 3 × 60 × 1000 = 180,000 ms; it is the delay for MSG_STOP_RECORD when no limit is passed.
    */
   private static final long MAX_DURATION_MS = 3 * 60 * 1000L; // 3 minutes
   /**
    * The handler's auto-stop message; it is sent delayed by maxDurationMs when recording starts
    * and removed by any handler clear.
    */
   private static final int MSG_STOP_RECORD = 1902;
   // endregion

   // region State Variables

   private RecordState recordState = RecordState.INIT;
   // endregion

   // region UI Elements
   private @Nullable ConstraintLayout rootLayout;
   /**
    * Inner area holding the camera and player views; the tablet constraint methods move it and
    * anchor the time labels and option bar to it.
    */
   private @Nullable ConstraintLayout contentLayout;
   private @Nullable ZmPtCameraView cameraView;
   private @Nullable ZmVideoPlayerView playerView;
   private @Nullable TextView timeText;
   private @Nullable ImageButton recordButton;
   private @Nullable ImageButton switchCameraButton;
   private @Nullable Button cancelButton;
   private @Nullable RelativeLayout optionLayout;
   private @Nullable Button retakeButton;
   /**
    * Virtual-background picker, hidden until the showVB button opens it.
    */
   private @Nullable IMVirtualBkgBottomView virtualBkgPanel;
   private @Nullable ImageButton sendButton;
   private @Nullable ImageView showVbButton;
   private @Nullable ImageButton backButton;
   private @Nullable TextView sendTimeText;
   // endregion

   // region Configuration
   private final @NonNull List<IMVirtualBkgBottomView.Tab> virtualBkgTabs =
      Collections.singletonList(IMVirtualBkgBottomView.Tab.Backgrounds);
   private boolean trackFlag;
   /**
    * Read from the arguments and passed to each tracking call; it does not affect recording.
    */
   private @Nullable String sessionId;
   private boolean isFromGroup;
   private boolean isFromComment;
   // endregion

   // region Recording Data

   private @Nullable String recordDir;
   /**
    * A format string with two %02d slots for the elapsed time followed by the fixed limit, for
    * example "%02d:%02d / 03:00" with the default limit.
    */
   private @Nullable String durationFormat;
   private @Nullable String cameraId;
   /**
    * Zero means no capture is running; updateLoudspeaker, startPreviewTimer and stopRecording all
    * test it, and only a successful startRecordingMedia sets it.
    */
   private long recordStartTime; // Start time of current recording interval
   /**
    * Milliseconds; a value of zero or less is replaced by MAX_DURATION_MS in initDurationFormat,
    * so it is positive whenever recording starts.
    */
   private long maxDurationMs;

   /**
    * Non-null while the elapsed-time ticker exists; stopRecording sets it back to null so the next
    * recording builds a fresh ticker.
    */
   private @Nullable Runnable recordTimerTask; // Timer for updating recording duration UI
   private @Nullable Runnable elapsedTimerTask; // Timer for the recorded video time UI

   /**
    * Absolute path of the current output file; null after resetUi and empty after a send, and
    * sendRecord and showRecordedPreview do nothing while it is empty.
    */
   private @Nullable String filePath;
   /**
    * Length of the last recording in milliseconds, computed in finishRecording and zeroed by
    * resetUi.
    */
   private long recordedDuration;

   /**
    * Last seen display rotation; onConfigurationChanged compares against it to decide whether to
    * recompute sizes and camera rotation.
    */
   private int displayRotation;
   // endregion

   // region Lifecycle Methods
   public static void show(final @Nullable Fragment fragment, final @Nullable String recordDir,
                           final long maxDuration, int requestCode, String sessionId,
                           final boolean isFromGroup, final boolean isFromComment) {
      // With no host fragment there is nothing to launch from, so the call is dropped.
      if (fragment == null) {
         return;
      }
      Bundle bundle = new Bundle();
      // Empty directory or session values are left out so the fragment falls back to its own
      // defaults, for example the cache directory in getRecordFilePath.
      if (!StringUtils.isEmptyOrNull(recordDir)) {
         bundle.putString(KEY_RECORD_DIR, recordDir);
      }
      if (!StringUtils.isEmptyOrNull(sessionId)) {
         bundle.putString(KEY_SESSION_ID, sessionId);
      }

      // A limit of zero or less is not stored; the fragment then reads 0 and initDurationFormat
      // substitutes the 180,000 ms default.
      if (maxDuration > 0) {
         bundle.putLong(KEY_MAX_DURATION, maxDuration);
      }

      bundle.putBoolean(KEY_IS_FROM_GROUP, isFromGroup);
      bundle.putBoolean(KEY_IS_FROM_COMMENT, isFromComment);

      // The requestCode is passed on so the caller receives the RESULT_OK intent that sendRecord
      // builds.
      SimpleActivity.show(fragment, MMRecordVideoFragment.class.getName(), bundle,
                          requestCode, true, 1);
   }

   @Override
   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Logger2.info(TAG, "onCreateView");
      Activity activity = getActivity();
      if (activity != null && activity.getWindow() != null){
         // These window flags let the screen light up and show over the lock screen and keep it on
         // during a long recording.
         activity.getWindow().addFlags(
             WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                 WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                 WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                 WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                 WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
         );

         StatusBarHelper.updateStatusBar(activity, true);
      }

      // Phones are locked to portrait; tablets may rotate and are handled by the constraint swaps
      // in onConfigurationChanged.
      if (activity != null && !ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
         activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }

      View ret;
      // Tablets use a separate layout; both layouts must contain every view id looked up below, or
      // the matching field stays null and its block is skipped.
      if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
         ret = inflater.inflate(R.layout.fragment_mm_record_video_tablet, container, false);
      } else {
         ret = inflater.inflate(R.layout.fragment_mm_record_video, container, false);
      }

      rootLayout = ret.findViewById(R.id.constraint_layout_root);
      contentLayout = ret.findViewById(R.id.constraint_layout_content);
      cameraView = ret.findViewById(R.id.previewCameraView);
      playerView = ret.findViewById(R.id.zm_video_player_view);
      timeText = ret.findViewById(R.id.txtTime);
      recordButton = ret.findViewById(R.id.record_video_btn);
      switchCameraButton = ret.findViewById(R.id.switch_camera_btn);
      cancelButton = ret.findViewById(R.id.cancel_btn);
      optionLayout = ret.findViewById(R.id.video_record_option_layout);
      retakeButton = ret.findViewById(R.id.retake_video_btn);
      virtualBkgPanel = ret.findViewById(R.id.vmPanel);
      sendButton = ret.findViewById(R.id.send_video_btn);
      showVbButton = ret.findViewById(R.id.showVB);
      backButton = ret.findViewById(R.id.back_btn);
      sendTimeText = ret.findViewById(R.id.send_time_txt);
      // Every button routes to onClick, which dispatches on the view id.
      if (cancelButton != null) {
         cancelButton.setOnClickListener(this);
      }

      if (backButton != null) {
         backButton.setOnClickListener(this);
      }
      if (switchCameraButton != null) {
         switchCameraButton.setOnClickListener(this);
      }

      if (recordButton != null) {
         recordButton.setOnClickListener(this);
      }

      if (retakeButton != null) {
         retakeButton.setOnClickListener(this);
      }

      if (sendButton != null) {
         sendButton.setOnClickListener(this);
      }

      // The virtual-background button is made visible and clickable only when the feature is
      // enabled; otherwise it keeps the visibility the layout gives it.
      if (showVbButton != null && VirtualBackgroundFeature.Companion.isEnabled()) {
         showVbButton.setVisibility(View.VISIBLE);
         showVbButton.setOnClickListener(this);
      }

      // Each listener added here is removed in onDestroyView, keeping registrations paired with
      // the view's lifetime.
      AudioRouteController.getInstance().addListener(this);
      PTUI.getInstance().addConfInvitationListener(confInvitationListener);
      ICallServiceListenerUI.getInstance().addListener(callServiceListener);

      // A tablet created in portrait gets the portrait constraints now; landscape keeps the
      // inflated constraints until a configuration change swaps them.
      if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())
              && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
         applyPortraitConstraints();
      }

      // Arguments are not read yet, so this first call formats the default limit;
      // onActivityCreated calls it again once the real limit is known.
      initDurationFormat();
      updateVideoMaxHeight();
      // Starts the UI in INIT with the camera visible and the playback controls hidden.
      resetUi();
      return ret;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      Logger2.info(TAG, "onActivityCreated");
      // A missing limit reads as 0 here, which overwrites the default set during onCreateView
      // until initDurationFormat runs again.
      if (getArguments() != null) {
         recordDir = getArguments().getString(KEY_RECORD_DIR);
         sessionId = getArguments().getString(KEY_SESSION_ID);
         maxDurationMs = getArguments().getLong(KEY_MAX_DURATION, 0L); // ms
         isFromGroup = getArguments().getBoolean(KEY_IS_FROM_GROUP);
         isFromComment = getArguments().getBoolean(KEY_IS_FROM_COMMENT);
      }
      // Recomputes the label with the argument limit, for example 60,000 ms gives "%02d:%02d /
      // 01:00".
      initDurationFormat();


      // Baseline for the rotation comparison in onConfigurationChanged.
      displayRotation = ZmDeviceUtils.getDisplayRotation(requireContext());

      if (cameraView != null) {
         // The camera view is set up for preview and video recording; the virtual-background
         // config is null when the account has the feature off.
         cameraView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.VEPreview);
         cameraView.setVideoRecordMode(ZmPtCameraView.RECORD_MODE_VIDEO);
         cameraView.setConfigureVirtualBkg(buildVirtualBkgConfig());
      }

      if (playerView != null) {
         // Playback starts as soon as a source is set and loops; the listener callbacks take no
         // action.
         playerView.setPlayWhenReady(true);
         playerView.setRepeatPlay(true);
         playerView.setPlaybackListener(new ZmVideoPlayerView.PlaybackListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onPlaybackStarted() {

            }

            @Override
            public void onPlaybackPaused() {

            }

            @Override
            public void onPlaybackCompleted() {

            }

            @Override
            public void onPlaybackError() {

            }
         });
      }

      // The media client is initialised here, before any recording can start.
      if (ZmPTApp.getInstance().getSipApp().getZMMediaClient() != null) {
         ZmPTApp.getInstance().getSipApp().getZMMediaClient().init();
      }
   }


   @Override
   public void onStart() {
      super.onStart();
      Logger2.info(TAG, "onStart");
      // The check also requests any missing permission; when the user grants it later,
      // handlePermissionResult starts the preview instead.
      if (hasCameraAndAudioPermissions()) {
         startPreview();
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      Logger2.info(TAG, "onResume");
   }

   @Override
   public void onPause() {
      super.onPause();
      Logger2.info(TAG, "onPause");
   }

   @Override
   public void onStop() {
      super.onStop();

      Logger2.info(TAG, "onStop:" + filePath);
      // Leaving the screen discards the file still held, stops any capture, returns to INIT and
      // stops the preview; a sent file is no longer held because sendRecord cleared filePath.
      if (cameraView != null) {
         FileUtils.deleteFile(filePath);
         stopRecording();
         resetUi();
         cameraView.stopPreview();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      Logger2.info(TAG, "onDestroyView");
      // Releases the camera and player, then drops pending ticks and any auto-stop message before
      // the listeners are unregistered.
      if (cameraView != null) {
         cameraView.release();
      }

      if (playerView != null) {
         playerView.release();
      }
      handler.removeCallbacksAndMessages(null);
      AudioRouteController.getInstance().removeListener(this);
      PTUI.getInstance().removeConfInvitationListener(confInvitationListener);
      ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
   }

   @Override
   public void onSaveInstanceState(@NonNull Bundle outState) {
      super.onSaveInstanceState(outState);
      // Keeps the chosen camera and output directory across recreation; onViewStateRestored reads
      // the same keys.
      if (!StringUtils.isEmptyOrNull(cameraId)) {
         outState.putString("mCamId", cameraId);
      }

      if (!StringUtils.isEmptyOrNull(recordDir)) {
         outState.putString("mRecordDir", recordDir);
      }
   }

   @Override
   public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
      super.onViewStateRestored(savedInstanceState);

      // This runs after onActivityCreated, so restored values override the arguments; a key
      // missing from a non-null bundle sets the field to null, and getRecordFilePath then uses the
      // cache path.
      if (savedInstanceState != null) {
         cameraId = savedInstanceState.getString("mCamId");
         recordDir = savedInstanceState.getString("mRecordDir");
      }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);

      // Deliver the permission result through the event task manager
      getNonNullEventTaskManagerOrThrowException().push(
          "MMRecordVideoFragmentPermissionResult",
          new EventTask("MMRecordVideoFragmentPermissionResult") {
             @Override
             public void run(@NonNull EventTarget target) {
                if (target instanceof MMRecordVideoFragment) {
                   ((MMRecordVideoFragment) target).handlePermissionResult(requestCode, permissions, grantResults);
                }
             }
          });
   }

   @Override
   public void onConfigurationChanged(@NonNull Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      int newRotation = ZmDeviceUtils.getDisplayRotation(VideoBoxApplication.getNonNullInstance());
      Logger2.info(TAG, "[onConfigurationChanged]newRotation:%d,displayRotation:%d",
          newRotation, displayRotation);
      // Only tablets rotate, so only they swap between the landscape and portrait constraint sets.
      if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
         if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeConstraints();
         } else {
            applyPortraitConstraints();
         }
      }

      // A real rotation changes the screen height and camera orientation, so the height caps and
      // the camera rotation are recomputed.
      if (newRotation != displayRotation) {
         displayRotation = ZmDeviceUtils.getDisplayRotation(VideoBoxApplication.getNonNullInstance());
         updateVideoMaxHeight();
         if (cameraView != null) {
            int cameraRotation = cameraView.getCameraRotation(cameraId);
            cameraView.setCameraRotation(cameraRotation);
         }
      }
   }

   private boolean hasCameraAndAudioPermissions() {
      // The && short-circuits: the microphone is checked or requested only once the camera is
      // granted, and both requests use the same request code.
      return ZmPermissionUIUtils.checkAndRequestPermission(this, Manifest.permission.CAMERA, REQUEST_CODE_PERMISSIONS) &&
              ZmPermissionUIUtils.checkAndRequestPermission(this, Manifest.permission.RECORD_AUDIO, REQUEST_CODE_PERMISSIONS);
   }
   // endregion

   // region Event Handlers
   @Override
   public void onHeadsetStatusChanged(boolean micConnected, boolean speakerConnected) {
      updateLoudspeaker();
   }

   @Override
   public void onBluetoothScoAudioStatus(boolean micConnected) {
      updateLoudspeaker();
   }

   @Override
   public void onClick(View v) {
      if (v.getId() == R.id.cancel_btn || v.getId() == R.id.back_btn) {
         cancelRecord();
      } else if (v.getId() == R.id.switch_camera_btn) {
         switchCamera();
      } else if (v.getId() == R.id.record_video_btn) {
         onRecordButtonClicked();
      } else if (v.getId() == R.id.retake_video_btn) {
         retakeRecord();
      } else if (v.getId() == R.id.send_video_btn) {
         sendRecord();
      } else if (v.getId() == R.id.showVB) {
         showVirtualBkgPanel();
      }
   }
   // endregion

   // region Core Logic
   private void updateLoudspeaker() {
      // Audio routing is only adjusted while a capture is running.
      if (recordStartTime == 0L) {
         return;
      }
      ZMMediaClient zmMediaClient = ZmPTApp.getInstance().getSipApp().getZMMediaClient();
      if (zmMediaClient != null) {
         // The loudspeaker is used only when neither a wired headset nor Bluetooth SCO is active,
         // the same rule applied when recording starts.
         boolean isLoudSpeakerOn =
                 !AudioRouteController.getInstance().isHeadsetOn && !AudioRouteController.getInstance().isBluetoothScoOn;
         zmMediaClient.setLoudSpeakerStatus(isLoudSpeakerOn);
      }
   }

   private void startPreview() {
      Logger2.info(TAG, "[doPreview]");
      // Unlike hasCameraAndAudioPermissions, this only checks and never prompts.
      if (!PermissionUtil.isPermissionGranted(this, Manifest.permission.CAMERA)
              || !PermissionUtil.isPermissionGranted(this, Manifest.permission.RECORD_AUDIO)) {
         Logger2.error(TAG, "doPreview NO CAMERA or RECORD_AUDIO ");
         return;
      }
      if (cameraView != null) {
         // The default camera is chosen only when none is set, so a switched or restored camera is
         // kept.
         if (null == cameraId) {
            cameraId = CameraIdHelper.getDefaultCameraId();
         }
         cameraView.startPreview(cameraId);
      }
   }

   private void startRecordingMedia() {
      ZMMediaClient zmMediaClient = ZmPTApp.getInstance().getSipApp().getZMMediaClient();
      if (zmMediaClient == null) {
         return;
      }
      // A null or empty path means startRecording did not set one, so nothing is started.
      String filePath = this.filePath;
      if (StringUtils.isEmptyOrNull(filePath)) {
         return;
      }
      // The microphone must start before recording; on failure the UI returns to INIT, which also
      // clears filePath.
      if (!zmMediaClient.startMicrophone()) {
         resetUi();
         return;
      }
      // If recording fails the microphone is stopped again, undoing the step above before
      // resetting.
      if (!zmMediaClient.startRecord(filePath)) {
         zmMediaClient.stopMicrophone();
         resetUi();
         return;
      }
      // The start time is set only after both steps succeed, which marks capture as active for the
      // timer, the loudspeaker rule and stopRecording.
      recordStartTime = System.currentTimeMillis();
      startPreviewTimer();
      this.filePath = filePath;
      // Communication mode is used while recording and is set back to MODE_NORMAL in
      // stopRecording.
      setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
      boolean isLoudSpeakerOn =
              !AudioRouteController.getInstance().isHeadsetOn && !AudioRouteController.getInstance().isBluetoothScoOn;
      zmMediaClient.setLoudSpeakerStatus(isLoudSpeakerOn);
   }

   private void startPreviewTimer() {
      // Without the label or the format string there is nothing to show.
      if (timeText == null || StringUtils.isEmptyOrNull(durationFormat)) {
         return;
      }

      // A zero start time means capture did not begin, so the label is hidden instead.
      if (recordStartTime == 0L) {
         timeText.setVisibility(View.GONE);
         return;
      }

      // Only one ticker exists at a time; a second call while one is running does nothing.
      if (recordTimerTask == null) {
         recordTimerTask = new Runnable() {
            @Override
            public void run() {
               timeText.setVisibility(View.VISIBLE);
               long current = System.currentTimeMillis();

               // Elapsed whole seconds split into minutes and seconds, for example 125 s gives 2
               // and 5, shown as "02:05 / 03:00".
               long seconds = (current - recordStartTime) / 1000;
               long minutes = seconds / 60;
               seconds = seconds % 60;

               String time = String.format(durationFormat, minutes, seconds);
               SpannableString spannableString = new SpannableString(time);
               ForegroundColorSpan foregroundColorSpan =
                       new ForegroundColorSpan(getResources().getColor(R.color.zm_v1_white));
               // The span colours the first five characters, which are the elapsed "mm:ss" part,
               // leaving the limit in the view's own colour.
               spannableString.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               timeText.setText(spannableString);
               // Reschedules itself every second until stopRecording removes it or the handler is
               // cleared.
               handler.postDelayed(this, 1000);
            }
         };
         recordTimerTask.run();
      }
   }

   /**
    * Counts the label up from 00:00 toward the recorded length; nothing happens without a label or
    * when no length is recorded.
    */
   private void startSendTimeTimer() {
      if (sendTimeText == null) {
         return;
      }
      long duration = recordedDuration;
      if (duration == 0L) {
         return;
      }
      // For example 75,400 ms gives 75 s, so totalMinutes is 1 and remainderSeconds is 15.
      long totalSeconds = duration / 1000;
      final long totalMinutes = totalSeconds / 60;
      final long remainderSeconds = totalSeconds % 60;
      // Clearing the handler removes every pending callback, including any other ticker and the
      // auto-stop message.
      handler.removeCallbacksAndMessages(null);
      elapsedTimerTask = new Runnable() {
         long minutes = 0L;
         long seconds = 0L;

         @Override
         public void run() {
            // The count ends only once both the minute and the second counter exceed their totals.
            if (minutes > totalMinutes && seconds > remainderSeconds) {
               handler.removeCallbacksAndMessages(null);
               return;
            }
            // When seconds reaches 60 it rolls over, so the label goes from 00:59 to 01:00.
            if (seconds != 0L && seconds % 60 == 0L) {
               minutes++;
               seconds = 0L;
            }
            if (sendTimeText != null) {
               // The current value is shown and then the seconds counter advances, and the next
               // tick is posted one second later.
               sendTimeText.setText(String.format("%02d:%02d", minutes, seconds++));
               handler.postDelayed(this, 1000);
            }
         }
      };
      elapsedTimerTask.run();
      sendTimeText.setVisibility(View.VISIBLE);
   }

   private @Nullable ZmPtCameraView.VirtualBkgConfig buildVirtualBkgConfig() {
      // Null when the account has virtual backgrounds off; otherwise the current selection from
      // the background manager is passed to the camera view.
      if (!ServiceHub.AccountHelper.getInstance().getConfContext().isVirtualBackgroundEnabled()) {
         return null;
      }
      ZmPtCameraView.VirtualBkgConfig config = new ZmPtCameraView.VirtualBkgConfig();
      config.setSelectedType(VirtualBkgManager.getInstance().getSelectedType());
      config.setSelectedPath(VirtualBkgManager.getInstance().getSelectedPath());
      return config;
   }

   @NonNull
   private String getRecordFilePath() {
      // Without a directory the cache path is used and kept in the field, so later recordings and
      // the saved state use the same directory.
      if (recordDir == null) {
         recordDir =  AppUtil.getCachePath();
      }

      return buildOutputFile(recordDir);
   }

   private void initDurationFormat() {
      // For example 90,000 ms gives 90 s, so 1 minute and 30 seconds, and the format becomes
      // "%02d:%02d / 01:30"; milliseconds below a whole second are dropped.
      if (maxDurationMs <= 0) {
         maxDurationMs = MAX_DURATION_MS;
      }
      long maxSeconds = maxDurationMs / 1000;
      long maxMinutes = maxSeconds / 60;
      long secondsRemainder = maxSeconds % 60;

      durationFormat = "%02d:%02d" + " / " + String.format("%02d:%02d", maxMinutes, secondsRemainder);
   }
   // endregion

   // region State Management
   private boolean isStateInit() {
      return recordState == RecordState.INIT;
   }

   private boolean isStateRecording() {
      return recordState == RecordState.RECORDING;
   }

   private void cancelRecord() {
      // The file is deleted before finishing, and the cancel is tracked along with whether a
      // virtual background is selected.
      FileUtils.deleteFile(filePath);
      ZoomLogEventTracking.eventTrackRecordVideoCancel(trackFlag, VirtualBkgManager.getInstance().getSelectedType() != 0,
              sessionId, ZoomMessengerHolder.getInstance());
      ChatLogHelper.trackCancelRecordVideo(ZoomMessengerHolder.getInstance());
      finishFragment(true);
   }

   private void hideVirtualBkgPanel() {
      // isShown is true only when the panel and all its ancestors are visible.
      if (virtualBkgPanel != null && virtualBkgPanel.isShown()) {
         virtualBkgPanel.setVisibility(View.GONE);
      }
   }

   private void onRecordButtonClicked() {
      // INIT starts a recording, RECORDING finishes it, and any other state goes back to INIT.
      if (isStateInit()) {
         startRecordingIfPermitted();
      } else if (isStateRecording()) {
         finishRecording();
      } else {
         resetUi();
      }
   }

   private void retakeRecord() {
      // The file is discarded and the UI returned to INIT; the preview keeps running because the
      // camera view was only hidden.
      FileUtils.deleteFile(filePath);
      resetUi();
      ZoomLogEventTracking.eventTrackRecordVideoRetake(trackFlag, VirtualBkgManager.getInstance().getSelectedType() != 0,
              sessionId, ZoomMessengerHolder.getInstance());
      ChatLogHelper.trackRetakeVideo(ZoomMessengerHolder.getInstance());
   }

   private void sendRecord() {
      // Nothing is returned without a recorded file.
      if (StringUtils.isEmptyOrNull(filePath)) {
         return;
      }

      ZoomLogEventTracking.eventTrackRecordVideoSend(trackFlag, VirtualBkgManager.getInstance().getSelectedType() != 0,
              sessionId, ZoomMessengerHolder.getInstance());
      Intent intent = new Intent();
      // This literal is the same key as KEY_RECORD_FILE_PATH, which callers read from the result.
      intent.putExtra("mm_record_video_record_file_path", filePath);

      finishFragment(Activity.RESULT_OK, intent);

      // After this the path is no longer held, so the delete in onStop does not receive the sent
      // file's path.
      filePath = "";
   }

   private void setAudioMode(int mode) {
      // requireActivity throws when the fragment is not attached, so this must run while attached.
      AudioManager am = (AudioManager) requireActivity().getSystemService(Context.AUDIO_SERVICE);
      am.setMode(mode);
   }

   private void resetUi() {
      // The file is not deleted here; callers that discard a recording delete it first.
      recordState = RecordState.INIT;
      filePath = null;
      recordedDuration = 0;

      if (backButton != null) {
         backButton.setVisibility(View.GONE);
      }

      if (sendTimeText != null) {
         sendTimeText.setText(String.format("%02d:%02d", 0, 0));
         sendTimeText.setVisibility(View.GONE);
      }

      if (timeText != null) {
         timeText.setVisibility(View.GONE);
      }

      if (playerView != null) {
         playerView.setVisibility(View.GONE);
         playerView.stop();
      }

      if (retakeButton != null) {
         retakeButton.setVisibility(View.GONE);
      }

      if (sendButton != null) {
         sendButton.setVisibility(View.GONE);
      }

      if (cameraView != null) {
         cameraView.setVisibility(View.VISIBLE);
      }

      if (cancelButton != null) {
         cancelButton.setVisibility(View.VISIBLE);
      }

      if (switchCameraButton != null) {
         switchCameraButton.setVisibility(View.VISIBLE);
      }

      if (recordButton != null) {
         recordButton.setImageResource(R.drawable.zm_video_record_start_ic);
         recordButton.setContentDescription(getString(R.string.zm_mm_opt_record_video_359510));
         recordButton.setVisibility(View.VISIBLE);
      }

      // Removes every pending tick and any auto-stop message, so an old MSG_STOP_RECORD cannot end
      // a later recording.
      handler.removeCallbacksAndMessages(null);
   }

   private void startRecordingIfPermitted() {
      // Missing permissions are requested and the click is dropped; the user has to press record
      // again after granting.
      if (!hasCameraAndAudioPermissions()) {
         return;
      }

      // The state is set before starting so that the auto-stop handler and a second click see
      // RECORDING.
      recordState = RecordState.RECORDING;

      // getRecordFilePath returns a new unique name each time; the stop message is posted only
      // when startRecording returns true.
      if (startRecording(getRecordFilePath())) {
         ZoomLogEventTracking.eventTrackRecordVideo(trackFlag, VirtualBkgManager.getInstance().getSelectedType() != 0,
                 sessionId, ZoomMessengerHolder.getInstance());
         ChatLogHelper.trackStartRecordVideo(ZoomMessengerHolder.getInstance());
         // Auto-stop after maxDurationMs. The handler only stops if the state is
         // still RECORDING, and resetUi removes the message.
         handler.sendEmptyMessageDelayed(MSG_STOP_RECORD, maxDurationMs);
      }
   }

   /**
    * @param filePath, the path of video file.
    * @return true if record is started, false otherwise.
    */
   public boolean startRecording(@NonNull String filePath) {
      // Permission check without prompting; false leaves the UI unchanged.
      if (!PermissionUtil.isPermissionGranted(this, Manifest.permission.CAMERA)
              || !PermissionUtil.isPermissionGranted(this, Manifest.permission.RECORD_AUDIO)) {
         Logger2.error(TAG, "startRecording NO CAMERA or RECORD_AUDIO ");
         return false;
      }

      Logger2.debug(TAG, "filePath: " + filePath);
      // Cancel and camera switching are hidden for the length of the capture, and the button shows
      // the stop icon.
      if (cancelButton != null) {
         cancelButton.setVisibility(View.GONE);
      }

      if (switchCameraButton != null) {
         switchCameraButton.setVisibility(View.GONE);
      }

      if (timeText != null) {
         timeText.setVisibility(View.VISIBLE);
      }

      if (recordButton != null) {
         recordButton.setImageResource(R.drawable.zm_video_record_recording_ic);
         recordButton.setContentDescription(getString(R.string.zm_btn_stop_245134));
      }

      // The path must be stored before startRecordingMedia, which reads it from the field; true
      // means the UI switched and the media start was attempted, and a media failure is handled
      // inside startRecordingMedia by resetUi.
      this.filePath = filePath;
      startRecordingMedia();
      return true;
   }

   private void stopRecording() {
      // Does nothing when no capture started, so calling it from onStop while idle has no effect.
      if (recordStartTime > 0) {
         ZMMediaClient zmMediaClient = ZmPTApp.getInstance().getSipApp().getZMMediaClient();
         if (zmMediaClient != null) {
            zmMediaClient.stopRecord();
            boolean isLoudSpeakerOn =
                    !AudioRouteController.getInstance().isHeadsetOn && !AudioRouteController.getInstance().isBluetoothScoOn;
            // The loudspeaker is turned off only when it is on and no headset or SCO route is
            // active.
            if (zmMediaClient.getLoudSpeakerStatus() && isLoudSpeakerOn) {
               zmMediaClient.setLoudSpeakerStatus(false);
            }
            zmMediaClient.stopMicrophone();
            // Undoes the communication mode set when recording started.
            setAudioMode(AudioManager.MODE_NORMAL);
         }

         if (recordTimerTask != null) {
            handler.removeCallbacks(recordTimerTask);
         }
         // Nulling the ticker and zeroing the start time return the fields to idle, so the next
         // recording starts a fresh timer.
         recordTimerTask = null;
         recordStartTime = 0L;
      }
   }

   private void finishRecording() {
      // The duration must be read before stopRecording zeroes recordStartTime; for example a start
      // at 10,000 ms and now 52,500 ms gives 42,500 ms.
      recordState = RecordState.RECORD_FINISHED;
      recordedDuration = System.currentTimeMillis() - recordStartTime;
      ChatLogHelper.trackStopRecordVideo(ZoomMessengerHolder.getInstance());
      stopRecording();
      showRecordedPreview();
   }


   private String buildOutputFile(String dir) {
      // A missing directory is created; a null or empty directory falls back to the app data path.
      if (dir != null && dir.length() != 0) {
         File dirFile = new File(dir);
         if (!dirFile.exists()) {
            dirFile.mkdirs();
         }
      } else {
         dir = FileUtils.getDataPath(VideoBoxApplication.getInstance(), false, true);
      }

      // The name is "Video Recording " followed by the local time as yyyy-MM-dd_HH-mm-ss and
      // ".mp4", using the app clock.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
      String timeStr = sdf.format(new Date(CmmTime.currentTimeMillis()));
      String filePath = "Video Recording " + timeStr + ".mp4";

      File outputFile = new File(dir, filePath);
      // deal with the same name
      if (outputFile.exists()) {
         File dirFile = outputFile.getParentFile();
         String fileName = outputFile.getName();
         String name = fileName;
         String suffix = "";

         // lastIndexOf splits at the final dot so the counter goes before ".mp4"; a name without a
         // dot gets the counter at the end.
         int dotIndex = fileName.lastIndexOf(".");
         if (dotIndex >= 0) {
            name = fileName.substring(0, dotIndex);
            suffix = fileName.substring(dotIndex);
         }

         int index = 1;
         do {
            String newFileName = String.format("%s(%d)%s", name, index, suffix);
            outputFile = new File(dirFile, newFileName);
            index++;
         } while (outputFile.exists());
      }

      return outputFile.getAbsolutePath();
   }
   // endregion

   // region UI Layout Adjustments
   private void updateVideoMaxHeight() {
      // Caps both the camera and player views at the screen height in pixels; it is re-run on
      // rotation because that height changes.
      if (contentLayout == null || cameraView == null || playerView == null) {
         return;
      }
      DisplayMetrics dm = getResources().getDisplayMetrics();
      ConstraintLayout.LayoutParams cameraViewParams = (ConstraintLayout.LayoutParams) cameraView.getLayoutParams();
      cameraViewParams.matchConstraintMaxHeight = dm.heightPixels;

      ConstraintLayout.LayoutParams playerViewParams = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
      playerViewParams.matchConstraintMaxHeight = dm.heightPixels;
   }

   private void applyLandscapeConstraints() {
      if (rootLayout == null) {
         return;
      }

      // The constraints are cloned from the current layout, and each view has all four sides
      // cleared before reconnecting so no anchor from the other orientation remains.
      ConstraintSet constraintSet = new ConstraintSet();
      constraintSet.clone(rootLayout);
      if (backButton != null) {
         constraintSet.clear(backButton.getId(), ConstraintSet.TOP);
         constraintSet.clear(backButton.getId(), ConstraintSet.BOTTOM);
         constraintSet.clear(backButton.getId(), ConstraintSet.START);
         constraintSet.clear(backButton.getId(), ConstraintSet.END);

         constraintSet.connect(backButton.getId(), ConstraintSet.START, rootLayout.getId(),
                 ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen.zm_margin_medium));
         constraintSet.connect(backButton.getId(), ConstraintSet.TOP, rootLayout.getId(),
                 ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.zm_margin_largest));
      }

      if (contentLayout != null) {
         constraintSet.clear(contentLayout.getId(), ConstraintSet.TOP);
         constraintSet.clear(contentLayout.getId(), ConstraintSet.BOTTOM);
         constraintSet.clear(contentLayout.getId(), ConstraintSet.START);
         constraintSet.clear(contentLayout.getId(), ConstraintSet.END);

         // The content area is inset 90 dp from the start and 140 dp from the end; the 140 dp
         // option column set below fills that end strip.
         constraintSet.connect(contentLayout.getId(), ConstraintSet.START, rootLayout.getId(),
            ConstraintSet.START, DisplayUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 90f));
         constraintSet.connect(contentLayout.getId(), ConstraintSet.END, rootLayout.getId(),
            ConstraintSet.END, DisplayUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 140f));
      }


      // Both time labels are centred over the content area and placed a large margin below the top
      // of the root.
      if (timeText != null && contentLayout != null) {
         constraintSet.clear(timeText.getId(), ConstraintSet.TOP);
         constraintSet.clear(timeText.getId(), ConstraintSet.BOTTOM);
         constraintSet.clear(timeText.getId(), ConstraintSet.START);
         constraintSet.clear(timeText.getId(), ConstraintSet.END);
         constraintSet.connect(timeText.getId(), ConstraintSet.START, contentLayout.getId(),
                 ConstraintSet.START);
         constraintSet.connect(timeText.getId(), ConstraintSet.END, contentLayout.getId(),
                 ConstraintSet.END);
         constraintSet.connect(timeText.getId(), ConstraintSet.TOP, rootLayout.getId(),
                 ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.zm_margin_largest));
      }
      if (sendTimeText != null && contentLayout != null) {
         constraintSet.clear(sendTimeText.getId(), ConstraintSet.TOP);
         constraintSet.clear(sendTimeText.getId(), ConstraintSet.BOTTOM);
         constraintSet.clear(sendTimeText.getId(), ConstraintSet.START);
         constraintSet.clear(sendTimeText.getId(), ConstraintSet.END);
         constraintSet.connect(sendTimeText.getId(), ConstraintSet.START, contentLayout.getId(),
                 ConstraintSet.START);
         constraintSet.connect(sendTimeText.getId(), ConstraintSet.END, contentLayout.getId(),
                 ConstraintSet.END);
         constraintSet.connect(sendTimeText.getId(), ConstraintSet.TOP, rootLayout.getId(),
                 ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.zm_margin_largest));
      }


      // The option bar becomes a full-height column between the content area and the root's end.
      if (optionLayout != null && contentLayout != null) {
         constraintSet.clear(optionLayout.getId(), ConstraintSet.TOP);
         constraintSet.clear(optionLayout.getId(), ConstraintSet.BOTTOM);
         constraintSet.clear(optionLayout.getId(), ConstraintSet.START);
         constraintSet.clear(optionLayout.getId(), ConstraintSet.END);
         constraintSet.connect(optionLayout.getId(), ConstraintSet.START, contentLayout.getId(),
                 ConstraintSet.END);

         constraintSet.connect(optionLayout.getId(), ConstraintSet.END, rootLayout.getId(),
                 ConstraintSet.END);

         constraintSet.constrainWidth(optionLayout.getId(), DisplayUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 140f));

         constraintSet.constrainHeight(optionLayout.getId(), ConstraintLayout.LayoutParams.MATCH_PARENT);
      }

      // Cancel and retake move to the bottom centre and switch camera to the top centre; these are
      // RelativeLayout parameters inside the option bar, so they are set directly rather than
      // through the ConstraintSet.
      if (cancelButton != null) {
         RelativeLayout.LayoutParams cancelBtnLayoutParams = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
         cancelBtnLayoutParams.setMargins(0, 0, 0, DisplayUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 32f));
         cancelBtnLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
         cancelBtnLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
         cancelBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
         cancelButton.setLayoutParams(cancelBtnLayoutParams);
      }

      if (switchCameraButton != null) {
         RelativeLayout.LayoutParams switchCameraBtnLayoutParams = (RelativeLayout.LayoutParams) switchCameraButton.getLayoutParams();
         switchCameraBtnLayoutParams.setMargins(0, DisplayUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 32f), 0, 0);
         switchCameraBtnLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
         switchCameraBtnLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
         switchCameraBtnLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
         switchCameraButton.setLayoutParams(switchCameraBtnLayoutParams);
      }


      if (retakeButton != null) {
         RelativeLayout.LayoutParams retakeBtnLayoutParams = (RelativeLayout.LayoutParams) retakeButton.getLayoutParams();
         retakeBtnLayoutParams.setMargins(0, 0, 0, DisplayUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 32f));
         retakeBtnLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
         retakeBtnLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
         retakeBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
         retakeButton.setLayoutParams(retakeBtnLayoutParams);
      }

      // Nothing above takes effect until the set is applied to the root.
      constraintSet.applyTo(rootLayout);
   }


   private void applyPortraitConstraints() {
      if (rootLayout == null) {
         return;
      }
      // Mirrors the landscape method: clone, clear all four sides of each view, reconnect, then
      // apply.
      ConstraintSet constraintSet = new ConstraintSet();
      constraintSet.clone(rootLayout);

      if (backButton != null) {
         constraintSet.clear(backButton.getId(), ConstraintSet.TOP);
         constraintSet.clear(backButton.getId(), ConstraintSet.BOTTOM);
         constraintSet.clear(backButton.getId(), ConstraintSet.START);
         constraintSet.clear(backButton.getId(), ConstraintSet.END);

         constraintSet.connect(backButton.getId(), ConstraintSet.START, rootLayout.getId(),
                 ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen.zm_margin_medium));
         constraintSet.connect(backButton.getId(), ConstraintSet.TOP, rootLayout.getId(),
                 ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.zm_meeting_chat_msg_margin_start));
      }

      // Both time labels are centred across the full width with a small top margin.
      if (timeText != null) {
         constraintSet.clear(timeText.getId(), ConstraintSet.TOP);
         constraintSet.clear(timeText.getId(), ConstraintSet.BOTTOM);
         constraintSet.clear(timeText.getId(), ConstraintSet.START);
         constraintSet.clear(timeText.getId(), ConstraintSet.END);
         constraintSet.connect(timeText.getId(), ConstraintSet.START, rootLayout.getId(),
                 ConstraintSet.START);
         constraintSet.connect(timeText.getId(), ConstraintSet.END, rootLayout.getId(),
                 ConstraintSet.END);
         constraintSet.connect(timeText.getId(), ConstraintSet.TOP, rootLayout.getId(),
                 ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.zm_margin_small));
      }
      if (sendTimeText != null) {
         constraintSet.clear(sendTimeText.getId(), ConstraintSet.TOP);
         constraintSet.clear(sendTimeText.getId(), ConstraintSet.BOTTOM);
         constraintSet.clear(sendTimeText.getId(), ConstraintSet.START);
         constraintSet.clear(sendTimeText.getId(), ConstraintSet.END);
         constraintSet.connect(sendTimeText.getId(), ConstraintSet.START, rootLayout.getId(),
                 ConstraintSet.START);
         constraintSet.connect(sendTimeText.getId(), ConstraintSet.END, rootLayout.getId(),
                 ConstraintSet.END);
         constraintSet.connect(sendTimeText.getId(), ConstraintSet.TOP, rootLayout.getId(),
                 ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.zm_margin_small));
      }

      if (contentLayout != null) {
         constraintSet.clear(contentLayout.getId(), ConstraintSet.TOP);
         constraintSet.clear(contentLayout.getId(), ConstraintSet.BOTTOM);
         constraintSet.clear(contentLayout.getId(), ConstraintSet.START);
         constraintSet.clear(contentLayout.getId(), ConstraintSet.END);

         // The content area sits 46 dp below the top and 120 dp above the bottom; the 120 dp
         // option bar set below fills that bottom strip.
         constraintSet.connect(contentLayout.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP,
            DisplayUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 46f));
         constraintSet.connect(contentLayout.getId(), ConstraintSet.BOTTOM, rootLayout.getId(), ConstraintSet.BOTTOM,
            DisplayUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 120f));
      }

      if (optionLayout != null && contentLayout != null) {
         // The resource id is the same view as optionLayout, since the field was found by this id.
         constraintSet.clear(R.id.video_record_option_layout, ConstraintSet.TOP);
         constraintSet.clear(R.id.video_record_option_layout, ConstraintSet.BOTTOM);
         constraintSet.clear(R.id.video_record_option_layout, ConstraintSet.START);
         constraintSet.clear(R.id.video_record_option_layout, ConstraintSet.END);
         constraintSet.connect(R.id.video_record_option_layout, ConstraintSet.TOP, contentLayout.getId(),
                 ConstraintSet.BOTTOM);

         constraintSet.connect(R.id.video_record_option_layout, ConstraintSet.BOTTOM, rootLayout.getId(),
                 ConstraintSet.BOTTOM);

         constraintSet.constrainHeight(R.id.video_record_option_layout, DisplayUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 120f));

         constraintSet.constrainWidth(R.id.video_record_option_layout, ConstraintLayout.LayoutParams.MATCH_PARENT);
      }

      // Cancel and retake sit vertically centred 35 dp from the start, and switch camera sits
      // vertically centred at the end.
      if (cancelButton != null) {
         RelativeLayout.LayoutParams cancelBtnLayoutParams = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
         cancelBtnLayoutParams.setMargins(DisplayUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 35f), 0, 0, 0);
         cancelBtnLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
         cancelBtnLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
         cancelBtnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
         cancelButton.setLayoutParams(cancelBtnLayoutParams);
      }

      if (switchCameraButton != null) {
         RelativeLayout.LayoutParams switchCameraBtnLayoutParams = (RelativeLayout.LayoutParams) switchCameraButton.getLayoutParams();
         switchCameraBtnLayoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.zm_margin_32dp), 0);
         switchCameraBtnLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
         switchCameraBtnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
         switchCameraBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
         switchCameraButton.setLayoutParams(switchCameraBtnLayoutParams);
      }

      if (retakeButton != null) {
         RelativeLayout.LayoutParams retakeBtnLayoutParams = (RelativeLayout.LayoutParams) retakeButton.getLayoutParams();
         retakeBtnLayoutParams.setMargins(DisplayUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 35f), 0,  0, 0);
         retakeBtnLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
         retakeBtnLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
         retakeBtnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
         retakeButton.setLayoutParams(retakeBtnLayoutParams);
      }

      constraintSet.applyTo(rootLayout);
   }

   private void showRecordedPreview() {
      // Without a path or an existing file the playback UI is not shown.
      if (playerView == null || StringUtils.isEmptyOrNull(filePath)) {
         return;
      }
      File file = new File(filePath);
      if (!file.exists()) {
         return;
      }

      // The known duration is given with the source; the player was set to start when ready and
      // loop.
      playerView.setVideoSource(filePath, recordedDuration);
      playerView.play();

      if (cameraView != null) {
         cameraView.setVisibility(View.GONE);
      }

      if (recordButton != null) {
         recordButton.setVisibility(View.GONE);
      }

      if (timeText != null) {
         timeText.setVisibility(View.GONE);
      }

      if (backButton != null) {
         backButton.setVisibility(View.VISIBLE);
      }

      // A fixed length label, for example 42,500 ms gives 42 s and shows "00:42".
      if (sendTimeText != null) {
         long seconds = recordedDuration / 1000;
         long minutes = seconds / 60;
         seconds = seconds % 60;
         sendTimeText.setText(String.format("%02d:%02d", minutes, seconds));
         sendTimeText.setVisibility(View.VISIBLE);
      }

      if (retakeButton != null) {
         retakeButton.setVisibility(View.VISIBLE);
      }

      if (sendButton != null) {
         sendButton.setVisibility(View.VISIBLE);
      }

      playerView.setVisibility(View.VISIBLE);
   }
   // endregion

   // region Virtual Background Panel
   private void showVirtualBkgPanel() {
      // Does nothing when the panel is missing or already shown; the tabs are set up each time it
      // opens.
      if (virtualBkgPanel == null || virtualBkgPanel.isShown()) {
         return;
      }

      virtualBkgPanel.setVisibility(View.VISIBLE);
      FragmentActivity activity = getActivity();
      if (activity != null) {
         virtualBkgPanel.initTabs(activity, virtualBkgTabs);
      }
      ZoomLogEventTracking.eventTrackClickVirtualBkgButton();
      ChatLogHelper.trackClickVirtualBkg(ZoomMessengerHolder.getInstance());
   }


   private void switchCamera() {
      if (!PermissionUtil.isPermissionGranted(this, Manifest.permission.CAMERA)
              || !PermissionUtil.isPermissionGranted(this, Manifest.permission.RECORD_AUDIO)) {
         Logger2.error(TAG, "switchCamera NO CAMERA or RECORD_AUDIO ");
         return;
      }
      if (cameraView != null) {
         // try to switch to another camera, find another camera
         IMediaClient mediaClient = ZmPTApp.getInstance().getSipApp().getMediaClient();
         if (mediaClient != null) {
            PTAppProtos.VideoDeviceDescriptionListProto deviceList = mediaClient.getVideoDeviceDescriptions();
            // Switching needs at least two devices; the first device whose id differs from the
            // current one is chosen. With devices A, B and C in that order, A goes to B, B to A
            // and C to A.
            if (deviceList != null && deviceList.getListCount() >= 2) {
               for (PTAppProtos.VideoDeviceDescriptionProto device : deviceList.getListList()) {
                  if (StringUtils.isSameString(cameraId, device.getId())) {
                     continue;
                  }

                  cameraId = device.getId();
                  cameraView.setCameraId(cameraId);
                  ChatLogHelper.trackSwitchCamera(ZoomMessengerHolder.getInstance());
                  break;
               }
            }
         }
      }
   }
   // endregion

   // region Nested Classes and Callbacks
   private final @NonNull Handler handler = new Handler() {
      @Override
      public void handleMessage(@NonNull Message msg) {
         super.handleMessage(msg);

         if (msg.what == MSG_STOP_RECORD) {
            // A stop message that arrives after the state left RECORDING is ignored.
            if (isStateRecording()) {
               // Recording is finished through an event task instead of directly inside the
               // handler callback.
               registerStopRecordTask();
            }
         }
      }
   };

   private final @NonNull ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.ICallServiceListenerAdapter() {
      @Override
      public void OnNewCallGenerated(String userId, int type) {
         super.OnNewCallGenerated(userId, type);
         // For type 0 the screen finishes; onStop then deletes any file still held.
         if (type == 0) {
            finishFragment(true);
         }
      }
   };

   private final @NonNull ConfInvitationListener confInvitationListener = new ConfInvitationListener() {
      @Override
      public void onConfInvitation(PTAppProtos.InvitationItem item) {
         Logger2.debug(TAG, "onConfInvitation");
         // Any non-null conference invitation closes the screen; declined and accepted calls take
         // no action.
         if (item != null) {
            finishFragment(true);
         }
      }

      @Override
      public void onCallDeclined(PTAppProtos.InvitationItem item) {
      }

      @Override
      public void onCallAccepted(PTAppProtos.InvitationItem item) {
      }
   };

   private void registerStopRecordTask() {
      // With no event task manager nothing is queued and the recording continues.
      if (getEventTaskManager() != null) {
         getEventTaskManager().pushLater("MMRecordVideoActivity.stopRecord", new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
               finishRecording();
            }
         });
      }
   }

   public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      // Check if permissions were granted
      if (requestCode == REQUEST_CODE_PERMISSIONS) {
         if (PermissionUtil.isPermissionGranted(this, Manifest.permission.CAMERA) &&
                 PermissionUtil.isPermissionGranted(this, Manifest.permission.RECORD_AUDIO)) {
            resetUi();
            startPreview();
         }
      }
   }
   // endregion
}
