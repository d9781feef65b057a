/*
 * Shows a camera preview and records a clip to a caller-supplied path through the media client
 * chosen by the record mode passed in the fragment arguments. Camera and microphone permissions
 * gate every step: once both are granted, initCamera prepares the preview view and startPreview
 * opens a camera, and only then can startRecording pass the path to startRecordingNow. A nonzero
 * recordStartTime marks an active recording; stopRecording, the time display, loudspeaker routing
 * and the effects screen all read it. Headset and Bluetooth callbacks reroute audio while
 * recording, and the effects screen's result reapplies the virtual background and camera choice.
 */
package com.belrozo.videobox.view.ptvideo;

import app.headset.HeadsetListener;

import event.Subscribe;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.IPTMediaClient;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.sip.server.IMediaClient;
import com.belrozo.videobox.sip.server.IPBXMediaClient;
import com.belrozo.videobox.view.sip.videoeffects.VideoEffectsManager;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.Iterator;

import app.headset.AudioRouteController;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.FeatureSupportHelper;
import us.zoom.proguard.PermissionUtil;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FinishEvent;
import us.zoom.proguard.EventBus;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.CameraUtils;
import us.zoom.proguard.EventTask;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;

public class VideoRecordFragment extends ZMDialogFragment implements HeadsetListener, View.OnClickListener {
   private static final String TAG = "VideoRecordFragment";
   /**
    * One minute in milliseconds, the same value updateDurationFormat falls back to when the
    * arguments give no positive maximum.
    */
   private static final long DEFAULT_MAX_DURATION = 60000L;
   public static final String KEY_RECORD_PATH = "ARGS_RECORD_PATH";
   public static final String KEY_RECORD_MAX_DURATION = "ARGS_RECORD_MAX_DURATION";
   /**
    * Read once in onCreate and selects the media client; when it is absent the mode is 0.
    */
   public static final String KEY_VIDEO_RECORD_MODE = "video_record_mode";
   public static final String KEY_ENABLE_VIRTUAL_BACKGROUND = "enable_virtual_background";
   /**
    * The same request code is passed as a literal in checkPermissions and matched in
    * handlePermissionResult.
    */
   private static final int PERMISSION_REQUEST_CODE = 109;
   @Nullable
   private ZmPtCameraView cameraView;
   @Nullable
   private TextView timeView;
   @Nullable
   private ImageView settingButton;
   /**
    * Null until startPreview picks the default camera. It is also changed by switchCamera and the
    * effects result, and saved across recreation when not empty.
    */
   @Nullable
   private String cameraId;
   /**
    * Wall-clock milliseconds at which recording started, or 0 when not recording; isRecording and
    * stopRecording depend on this 0 sentinel.
    */
   private long recordStartTime;
   @Nullable
   private Runnable timerRunnable;
   @Nullable
   private String recordPath;
   /**
    * Length of the last finished clip in milliseconds. While it is nonzero, the time view shows
    * this fixed value instead of a running clock.
    */
   private long recordedDuration;
   /**
    * Rotation baseline that onConfigurationChanged compares against, so the preview is rotated
    * only when the rotation actually changes.
    */
   private int displayRotation;
   private int videoRecordMode;
   private boolean enableVirtualBackground;
   private String durationFormat;
   /**
    * Created with the no-argument constructor, so it is bound to the looper of the thread that
    * builds the fragment; the timer posts to it and onDestroyView clears it.
    */
   @NonNull
   private final Handler handler = new Handler();

   @Nullable
   public static VideoRecordFragment show(@NonNull FragmentManager fragmentManager, int videoRecordMode, @IdRes int containerViewId, long maxDuration, boolean enableVB) {
      VideoRecordFragment fragment = (VideoRecordFragment)fragmentManager.findFragmentByTag(VideoRecordFragment.class.getName());
      if (fragment == null) {
         fragment = new VideoRecordFragment();
         Bundle bundle = new Bundle();
         if (maxDuration > 0L) {
            bundle.putLong("ARGS_RECORD_MAX_DURATION", maxDuration);
         }

         bundle.putInt("video_record_mode", videoRecordMode);
         bundle.putBoolean("enable_virtual_background", enableVB);
         fragment.setArguments(bundle);
         FragmentTransactionRunner transactionRunner = new FragmentTransactionRunner(fragmentManager);
         // Effectively-final copy so the lambda can capture the instance created inside the if.
         VideoRecordFragment finalFragment = fragment;
         transactionRunner.run((transactionHelper) -> {
            configure(containerViewId, finalFragment, VideoRecordFragment.class.getName(), transactionHelper);
         });
      }

      return fragment;
   }

   /**
    * Adds under the same class-name tag that show and dismissFragment look up.
    */
   private static void configure(int containerViewId, VideoRecordFragment fragment, String tag, FragmentTransactionHelper transactionHelper) {
      transactionHelper.setReorderingAllowed(true);
      transactionHelper.add(containerViewId, fragment, tag);
   }

   /**
    * Does nothing when the manager is null or no fragment of this type holds the tag.
    */
   public static void dismissFragment(@Nullable FragmentManager fragmentManager) {
      String tag = VideoRecordFragment.class.getName();
      if (fragmentManager != null) {
         Fragment fragment = fragmentManager.findFragmentByTag(tag);
         if (fragment instanceof VideoRecordFragment) {
            ((VideoRecordFragment)fragment).dismiss();
         }

      }
   }

   public boolean checkPermissions() {
      // A true result lets onActivityCreated set up the camera at once; otherwise setup waits
      // until handlePermissionResult sees both permissions granted.
      return ZmPermissionUIUtils.checkAndRequestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 109);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Routed through the event task manager as a named task rather than called directly; the
      // instanceof check makes the task a no-op for any other target.
      this.getNonNullEventTaskManagerOrThrowException().post("SipVideoRecordFragmentPermissionResult", new EventTask("SipVideoRecordFragmentPermissionResult") {
         @Override
         public void run(@NonNull EventTarget target) {
            if (target instanceof VideoRecordFragment) {
               ((VideoRecordFragment)target).handlePermissionResult(requestCode, permissions, grantResults);
            }

         }
      });
   }

   public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      // Checks the current grant state instead of grantResults, so setup runs only when camera and
      // microphone are both granted, whatever this particular request returned.
      if (requestCode == 109 && PermissionUtil.isPermissionGranted(this, "android.permission.CAMERA") && PermissionUtil.isPermissionGranted(this, "android.permission.RECORD_AUDIO")) {
         this.initCamera();
         this.startPreview();
      }
   }

   @Subscribe
   public void onFinishEvent(@NonNull FinishEvent event) {
      // Finish events that do not ask to finish are ignored.
      if (event.shouldFinish) {
         this.finishActivity();
      }

   }

   @Nullable
   public IPTMediaClient getMediaClient() {
      return IPTMediaClient.getMediaClient(this.videoRecordMode);
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      Logger2.info("VideoRecordFragment", "onActivityCreated");
      // Stores the starting rotation for onConfigurationChanged; the headset listener added next
      // is removed in onDestroyView.
      this.displayRotation = ZmDeviceUtils.getDisplayRotation(this.requireContext());
      AudioRouteController.getInstance().addListener(this);
      if (this.checkPermissions()) {
         this.initCamera();
         this.startPreview();
      }

   }

   private boolean startRecordingNow() {
      IPTMediaClient mediaClient = this.getMediaClient();
      if (mediaClient == null) {
         return false;
      } else {
         String path = this.recordPath;
         if (StringUtils.isEmpty(path)) {
            return false;
         } else {
            // Fixed 640x640 at 30 fps, whatever camera or display is in use.
            int width = 640;
            int height = 640;
            int fps = 30;
            // The microphone starts first. Because of the short-circuit, recording is attempted
            // only if it started, and on a failed start it is stopped again so it is not left
            // running.
            boolean startMicOK = mediaClient.startMicrophone();
            if (startMicOK && mediaClient.startRecordWithSize(path, width, height, (float)fps)) {
               // Set before updateTimeDisplay so that call starts the running clock instead of
               // hiding the view.
               this.recordStartTime = System.currentTimeMillis();
               this.updateTimeDisplay();
               this.recordPath = path;
               // 3 is AudioManager.MODE_IN_COMMUNICATION; stopRecording restores 0, MODE_NORMAL.
               this.setAudioMode(3);
               // Use the loudspeaker only when no headset or Bluetooth audio is connected.
               boolean headsetStatus = AudioRouteController.getInstance().isHeadsetOn || AudioRouteController.getInstance().isBluetoothScoOn;
               mediaClient.setLoudSpeakerStatus(!headsetStatus);
               this.updateSettingButton();
               return true;
            } else {
               if (startMicOK) {
                  mediaClient.stopMicrophone();
               }

               return false;
            }
         }
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      Logger2.info("VideoRecordFragment", "onActivityResult, requestCode:%d,resultCode:%d", new Object[]{requestCode, resultCode});
      // 99 is the request code onClick passes to the effects screen. A force_stop_process extra
      // closes the host activity instead of resuming preview.
      if (requestCode == 99 && data != null && data.getBooleanExtra("force_stop_process", false)) {
         this.finishActivity();
      } else {
         // Any other result, including a cancelled one, rebuilds the virtual background config and
         // restarts the preview, switching camera only if an id came back.
         if (this.cameraView != null) {
            this.cameraView.setConfigureVirtualBkg(this.buildVirtualBkgConfig());
            if (data != null && data.hasExtra("result_camera_id")) {
               this.cameraId = data.getStringExtra("result_camera_id");
            }

            this.cameraView.restartPreview(this.cameraId);
         }

      }
   }

   private void finishActivity() {
      if (this.getActivity() != null) {
         this.getActivity().finish();
      }

   }

   @Nullable
   private ZmPtCameraView.VirtualBkgConfig buildVirtualBkgConfig() {
      if (!this.isVirtualBkgAvailable()) {
         return null;
      } else {
         IPTMediaClient mediaClient = this.getMediaClient();
         if (mediaClient instanceof IPBXMediaClient) {
            ZmPtCameraView.VirtualBkgConfig config = new ZmPtCameraView.VirtualBkgConfig();
            config.setVBType(((IPBXMediaClient)mediaClient).getPrevSelectedVBType());
            config.setImagePath(((IPBXMediaClient)mediaClient).getPreSelectedImageLocalPath());
            return config;
         } else {
            return null;
         }
      }
   }

   private void initCamera() {
      Logger2.info("VideoRecordFragment", "[init]");
      if (PermissionUtil.isPermissionGranted(this, "android.permission.CAMERA") && PermissionUtil.isPermissionGranted(this, "android.permission.RECORD_AUDIO")) {
         // The media client is initialised here only in IM mode; other modes skip this call.
         if (this.getMediaClient() != null && this.videoRecordMode == IPTMediaClient.MediaClientType.IM.ordinal()) {
            this.getMediaClient().init();
         }

         // Tells a host activity that implements the listener that setup has happened, before the
         // preview view is configured.
         if (this.requireActivity() instanceof IPTMediaClient.IPTMediaClientListener) {
            ((IPTMediaClient.IPTMediaClientListener)this.requireActivity()).onInited();
         }

         if (this.cameraView != null) {
            this.cameraView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.VEPreview);
            this.cameraView.setVideoRecordMode(this.videoRecordMode);
            this.cameraView.setConfigureVirtualBkg(this.buildVirtualBkgConfig());
         }
      } else {
         Logger2.error("VideoRecordFragment", "init NO CAMERA or RECORD_AUDIO ");
      }

   }

   private void updateDurationFormat() {
      // For a 90000 ms argument, 90 s gives "01:30", so the format becomes "%02d:%02d / 01:30". A
      // missing, zero or negative value gives "01:00". Minutes are not wrapped, so 3600000 gives
      // "60:00".
      long duration = 60000L;
      if (this.getArguments() != null) {
         duration = this.getArguments().getLong("ARGS_RECORD_MAX_DURATION", 60000L);
      }

      if (duration <= 0L) {
         duration = 60000L;
      }

      // Elapsed time placeholder followed by the fixed maximum duration, e.g. "%02d:%02d / 01:00".
      this.durationFormat = "%02d:%02d / " + String.format("%02d:%02d", duration / 1000L / 60L, duration / 1000L % 60L);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Arguments are read first; saved state then overrides the virtual background flag and
      // camera id, so a change made through setVirtualBackgroundEnabled survives recreation.
      if (this.getArguments() != null) {
         this.videoRecordMode = this.getArguments().getInt("video_record_mode");
         this.enableVirtualBackground = this.getArguments().getBoolean("enable_virtual_background");
      }

      if (savedInstanceState != null) {
         this.enableVirtualBackground = savedInstanceState.getBoolean("mEnableVB");
         this.cameraId = savedInstanceState.getString("mCamId");
      }

   }

   @Override
   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Logger2.info("VideoRecordFragment", "onCreateView");
      View view = inflater.inflate(R.layout.fragment_record_video, container, false);
      this.cameraView = (ZmPtCameraView)view.findViewById(R.id.previewCameraView);
      this.timeView = (TextView)view.findViewById(R.id.txtTime);
      this.settingButton = (ImageView)view.findViewById(R.id.iv_vb_setting);
      this.settingButton.setOnClickListener(this);
      // Must run before any updateTimeDisplay call, which formats with durationFormat; the
      // EventBus registration below is undone in onDestroyView.
      this.updateDurationFormat();
      this.updatePreviewLayout();
      this.updateSettingButton();
      EventBus.getInstance().register(this);
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      Logger2.info("VideoRecordFragment", "onDestroyView");
      EventBus.getInstance().unregister(this);
      // Stopping first releases the microphone and restores the audio mode before the camera view
      // is stopped and released. Clearing the handler drops a pending timer tick that would touch
      // the destroyed view.
      this.stopRecording();
      if (this.cameraView != null) {
         this.cameraView.stopPreview();
      }

      if (this.cameraView != null) {
         this.cameraView.release();
      }

      this.handler.removeCallbacksAndMessages(null);
      AudioRouteController.getInstance().removeListener(this);
   }

   @Override
   public void onStart() {
      super.onStart();
      Logger2.info("VideoRecordFragment", "onStart");
   }

   @Override
   public void onResume() {
      super.onResume();
      Logger2.info("VideoRecordFragment", "onResume");
   }

   @Override
   public void onPause() {
      super.onPause();
      Logger2.info("VideoRecordFragment", "onPause");
   }

   @Override
   public void onStop() {
      super.onStop();
      Logger2.info("VideoRecordFragment", "onStop");
   }

   @Override
   public void onSaveInstanceState(@NonNull Bundle outState) {
      super.onSaveInstanceState(outState);
      // An empty id is not saved, so restoration leaves cameraId null and startPreview picks the
      // default again.
      if (!StringUtils.isEmpty(this.cameraId)) {
         outState.putString("mCamId", this.cameraId);
      }

      outState.putBoolean("mEnableVB", this.enableVirtualBackground);
   }

   public void resetRecording() {
      // Clearing the duration first means the refresh inside stopRecording hides the time view
      // instead of showing the old length.
      this.recordPath = null;
      this.recordedDuration = 0L;
      this.stopRecording();
   }

   public void stopRecordingWithDuration() {
      // Measured before stopRecording zeroes recordStartTime; the later refresh then shows this
      // fixed length.
      this.recordedDuration = System.currentTimeMillis() - this.recordStartTime;
      this.stopRecording();
      this.updateTimeDisplay();
   }

   private void stopRecording() {
      // The media teardown and timer cancel run only while recording, but the display refresh
      // below always runs.
      if (this.recordStartTime > 0L) {
         IPTMediaClient mediaClient = this.getMediaClient();
         if (mediaClient != null) {
            mediaClient.stopRecord();
            // Turns the loudspeaker off only when it is on and no wired or Bluetooth headset is
            // connected.
            if (mediaClient.getLoudSpeakerStatus() && !AudioRouteController.getInstance().isHeadsetOn && !AudioRouteController.getInstance().isBluetoothScoOn) {
               mediaClient.setLoudSpeakerStatus(false);
            }

            mediaClient.stopMicrophone();
            this.setAudioMode(0);
         }

         if (this.timerRunnable != null) {
            this.handler.removeCallbacks(this.timerRunnable);
         }

         this.timerRunnable = null;
         this.recordStartTime = 0L;
      }

      this.updateTimeDisplay();
   }

   private void startPreview() {
      Logger2.error("VideoRecordFragment", "[preview]");
      if (PermissionUtil.isPermissionGranted(this, "android.permission.CAMERA") && PermissionUtil.isPermissionGranted(this, "android.permission.RECORD_AUDIO")) {
         if (this.cameraView != null) {
            // Keeps a restored or chosen camera; only a null id falls back to the default.
            this.cameraId = this.cameraId == null ? CameraUtils.getDefaultCameraId() : this.cameraId;
            this.cameraView.startPreview(this.cameraId);
         }

      } else {
         Logger2.error("VideoRecordFragment", "preview NO CAMERA or RECORD_AUDIO ");
      }
   }

   private boolean isRecording() {
      return this.recordStartTime > 0L;
   }

   private void updatePreviewLayout() {
      if (this.cameraView != null) {
         DisplayMetrics display = this.getResources().getDisplayMetrics();
         ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)this.cameraView.getLayoutParams();
         // Caps the preview's constrained height at the screen height in pixels.
         layoutParams.matchConstraintMaxHeight = display.heightPixels;
      }
   }

   public void switchCamera() {
      if (PermissionUtil.isPermissionGranted(this, "android.permission.CAMERA") && PermissionUtil.isPermissionGranted(this, "android.permission.RECORD_AUDIO")) {
         if (this.cameraView != null) {
            // Lists devices through the SIP app's media client, not through getMediaClient, and
            // returns quietly when that client or its list is missing, or fewer than two cameras
            // exist.
            IMediaClient mediaClient = ZmPTApp.getInstance().getSipApp().getMediaClient();
            if (mediaClient == null) {
               return;
            }

            PTAppProtos.VideoDeviceDescriptionListProto deviceList = mediaClient.getVideoDeviceDescriptions();
            if (deviceList == null) {
               return;
            }

            if (deviceList.getListCount() < 2) {
               return;
            }

            Iterator<PTAppProtos.VideoDeviceDescriptionProto> iterator = deviceList.getListList().iterator();

            // Switch to the first camera that differs from the current one.
            while(iterator.hasNext()) {
               PTAppProtos.VideoDeviceDescriptionProto desc = iterator.next();
               if (!StringUtils.isSameString(this.cameraId, desc.getId())) {
                  this.cameraId = desc.getId();
                  this.cameraView.setCameraId(desc.getId());
                  break;
               }
            }
         }

      } else {
         Logger2.error("VideoRecordFragment", "switchCamera NO CAMERA or RECORD_AUDIO ");
      }
   }

   private void refreshPreview() {
      this.updatePreviewLayout();
      if (this.cameraView != null) {
         // Rotation is recomputed for the current camera after the layout update.
         int rotation = this.cameraView.computeRotation(this.cameraId);
         this.cameraView.rotate(rotation);
      }

   }

   private void updateSettingButton() {
      if (this.settingButton != null) {
         boolean isVirtualBkgAvailable = this.isVirtualBkgAvailable();
         // 0 is View.VISIBLE and 8 is View.GONE; the view is adjusted only when it becomes
         // visible.
         this.settingButton.setVisibility(isVirtualBkgAvailable ? 0 : 8);
         if (this.settingButton.getVisibility() == 0) {
            DisplayUtils.adjustView(this.settingButton);
         }

      }
   }

   private boolean isVirtualBkgAvailable() {
      return this.enableVirtualBackground && FeatureSupportHelper.isVirtualBackgroundSupported();
   }

   public void setVirtualBackgroundEnabled(boolean newEnableVB) {
      this.enableVirtualBackground = newEnableVB;
      this.updateSettingButton();
      // Disabling also turns the effect off in the client and clears a PBX client's stored
      // selection; enabling only shows the settings button.
      if (!this.enableVirtualBackground) {
         IPTMediaClient mediaClient = this.getMediaClient();
         if (mediaClient != null) {
            mediaClient.disableVB();
         }

         if (mediaClient instanceof IPBXMediaClient) {
            ((IPBXMediaClient)mediaClient).setSelectedVB(null, null, 0);
         }
      }

   }

   @Override
   public void onConfigurationChanged(@NonNull Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      int newRotation = ZmDeviceUtils.getDisplayRotation(this.requireContext());
      Logger2.info("VideoRecordFragment", "[onConfigurationChanged]newRotation:%d,displayRotation:%d", new Object[]{newRotation, this.displayRotation});
      // The preview is refreshed only when the rotation differs from the stored baseline.
      if (newRotation != this.displayRotation) {
         this.displayRotation = ZmDeviceUtils.getDisplayRotation(this.requireContext());
         this.refreshPreview();
      }

   }

   @Override
   public void onClick(View v) {
      if (v.getId() == R.id.iv_vb_setting) {
         // The result comes back to onActivityResult under request code 99; the recording flag is
         // passed along with the current camera.
         VideoEffectsManager.getInstance().showVideoEffects(this, 99, this.cameraId, this.isRecording());
      }

   }

   private void updateTimeDisplay() {
      if (this.timeView != null) {
         // Three cases: a finished clip shows its fixed length, idle hides the view, and a
         // recording with no timer yet starts one. For example, 75000 ms becomes 75 s and shows as
         // "01:15".
         if (this.recordedDuration != 0L) {
            this.timeView.setVisibility(0);
            long duration = this.recordedDuration / 1000L;
            this.timeView.setText(String.format(this.durationFormat, duration / 60L, duration % 60L));
         } else if (this.recordStartTime == 0L) {
            this.timeView.setVisibility(8);
         } else if (this.timerRunnable == null) {
            // Refreshes the elapsed recording time every second.
            this.timerRunnable = new Runnable() {
               @Override
               public void run() {
                  VideoRecordFragment.this.timeView.setVisibility(0);
                  long duration = (System.currentTimeMillis() - VideoRecordFragment.this.recordStartTime) / 1000L;
                  VideoRecordFragment.this.timeView.setText(String.format(VideoRecordFragment.this.durationFormat, duration / 60L, duration % 60L));
                  VideoRecordFragment.this.handler.postDelayed(this, 1000L);
               }
            };
            this.timerRunnable.run();
         }
      }

   }

   private void setAudioMode(int mode) {
      // "audio" is the value of Context.AUDIO_SERVICE.
      AudioManager audioManager = (AudioManager)this.requireActivity().getSystemService("audio");
      audioManager.setMode(mode);
   }

   @Override
   public void onBluetoothScoAudioStatus(boolean connected) {
      // A Bluetooth or wired headset change both lead to the same reroute.
      this.updateLoudspeaker();
   }

   @Override
   public void onHeadsetStatusChanged(boolean headsetOn, boolean usb) {
      this.updateLoudspeaker();
   }

   private void updateLoudspeaker() {
      // Audio is rerouted only while recording: the loudspeaker is on exactly when neither a wired
      // nor a Bluetooth headset is connected.
      if (this.recordStartTime != 0L) {
         IPTMediaClient mediaClient = this.getMediaClient();
         if (mediaClient != null) {
            boolean headsetStatus = AudioRouteController.getInstance().isHeadsetOn || AudioRouteController.getInstance().isBluetoothScoOn;
            mediaClient.setLoudSpeakerStatus(!headsetStatus);
         }
      }

   }

   public boolean startRecording(@NonNull String path) {
      // The path is stored before startRecordingNow reads it and stays stored even when the start
      // fails; false is returned without touching the client when a permission is missing.
      if (PermissionUtil.isPermissionGranted(this, "android.permission.CAMERA") && PermissionUtil.isPermissionGranted(this, "android.permission.RECORD_AUDIO")) {
         this.recordPath = path;
         return this.startRecordingNow();
      } else {
         Logger2.error("VideoRecordFragment", "startRecording NO CAMERA or RECORD_AUDIO ");
         return false;
      }
   }
}
