/*
 * A call-in preview panel that inflates a layout with a camera surface, audio and video toggle
 * buttons, and a placeholder with avatar and name, and runs a front-camera preview through the
 * legacy Camera API. The host calls initUIForCallType to choose which controls show; for video it
 * also registers this view as the surface callback. start() records the host activity, which most
 * camera, layout and dialog paths need before they act. The preview opens once the surface has
 * reported a size and the activity is active, and is released when the surface is destroyed or the
 * video button is unchecked. The host reads the buttons' checked states through getAudioState and
 * getVideoState.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.belrozo.nydus.NydusUtil;
import com.belrozo.nydus.camera.ZMCameraMgr;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.PermissionUtil;
import us.zoom.proguard.AlertDialogUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.videomeetings.AppResources;

public class ZmCallInPreview extends LinearLayout
    implements View.OnClickListener, SurfaceHolder.Callback {
    private static final String PREVIEW_LOG_TAG = "ZmBaseCallInPreview";
    /**
     * Caps preview attempts after failures: a retry is posted while the count is below this, so
     * counts 1, 2 and 3 each schedule one and the fourth failure stops.
     */
    private static final int MAX_PREVIEW_RETRY = 4;

    @Nullable
    private ZMPrismButton audioButton;
    /**
     * Keeps startPreview from asking for the camera permission more than once per instance.
     */
    private boolean cameraPermissionRequested;
    @Nullable
    private Camera camera;
    @Nullable
    private ZMPrismButton videoButton;
    /**
     * True only after camera.startPreview succeeded; updateVideoPreviewState forces the video
     * button and placeholder to match it.
     */
    private boolean previewStarted;

    @Nullable
    private View defaultPreView;
    @Nullable
    private AvatarView avatarView;

    /**
     * Set by start(); while null, surfaceChanged, startPreview, layout adjustment and the
     * permission dialogs on clicks do nothing.
     */
    @Nullable
    private ZMActivity activity;
    /**
     * Set when the surface reports a size and cleared when it is destroyed; onSurfaceReady refuses
     * to start without it.
     */
    private boolean surfaceReady = false;
    private int previewRetryCount = 0;

    /**
     * Elapsed-realtime stamp of the last start() or surfaceChanged, returned by
     * getmLastActivatedTime.
     */
    private long lastActivatedTime = 0;

    /**
     * Becomes true after a permitted video button click; before that onSurfaceReady starts the
     * preview whatever the button shows, afterwards the button decides.
     */
    private boolean videoToggled = false;

    @Nullable
    private AppCompatTextView nameTextView;

    @Nullable
    private SurfaceView surfaceView;

    /**
     * Each constructor defers to LinearLayout and then builds the children through initViews.
     */
    public ZmCallInPreview(Context context) {
        super(context);
        initViews();
    }

    public ZmCallInPreview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZmCallInPreview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ZmCallInPreview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Either view may be absent from the inflated layout; each update is skipped independently
     * when its view is null.
     */
    public void setNameAndAvatar(@NonNull String name, @NonNull String avatarPath) {
        if (nameTextView != null) {
            nameTextView.setText(name);
        }
        if (avatarView != null) {
            AvatarView.AvatarParamsBuilder builder = new AvatarView.AvatarParamsBuilder(0, true);
            avatarView.setAvatar(builder.setPath(avatarPath));
        }
    }

    /**
     * Only the video case registers this view as the holder callback, so surface callbacks arrive
     * only for video calls; the audio flag just controls the audio button's visibility.
     */
    public void initUIForCallType(boolean needAudio, boolean needVideo) {
        Logger2.debug(PREVIEW_LOG_TAG, " initUIForCallType autioVis=%s, videoAndPreviewVis=%s", needAudio, needVideo);
        if (needVideo) {
            updateVisibility(needAudio, true);
            SurfaceView surfaceview = surfaceView;
            if (surfaceview != null) {
                SurfaceHolder holder = surfaceview.getHolder();
                // The push-buffers type is deprecated and set automatically on modern Android, so
                // this matters only on very old platform levels.
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                holder.addCallback(this);
            }
        } else {
            updateVisibility(needAudio, false);
        }
    }

    /**
     * False when the button is missing; otherwise its checked state, which initViews sets when
     * audio permission is already granted.
     */
    public boolean getAudioState() {
        return audioButton != null && audioButton.isChecked();
    }

    public boolean getVideoState() {
        return videoButton != null && videoButton.isChecked();
    }

    public long getmLastActivatedTime() {
        return this.lastActivatedTime;
    }

    @Override
    public void onClick(@Nullable View v) {
        // Null views and ids other than the two buttons are ignored.
        if (v == null) {
            return;
        }
        if (v.getId() == AppResources.ids.btnPreAudio) {
            onClickAudioBtn();
        } else if (v.getId() == AppResources.ids.btnPreVideo) {
            onClickVideoBtn();
        }
    }

    /**
     * Tries the preview immediately in case the surface is already usable; onSurfaceReady still
     * returns unless surfaceChanged has set surfaceReady.
     */
    public void start() {
        activity = AlertDialogUtils.findActivity(this);
        this.lastActivatedTime = SystemClock.elapsedRealtime();
        if (surfaceView == null) {
            return;
        }
        SurfaceHolder holder = surfaceView.getHolder();
        onSurfaceReady(holder);
    }

    public void stopPreview() {
        if (camera == null) {
            return;
        }
        Logger2.info(PREVIEW_LOG_TAG, "stopPreview");
        // Stop and release have separate try blocks so a failing stop still lets the release run;
        // the fields are cleared afterwards so a later startPreview can open again. The buttons
        // and placeholder are left untouched here.
        try {
            camera.stopPreview();
        } catch (Exception exception) {
            Logger2.error(PREVIEW_LOG_TAG, exception, null);
        }
        try {
            camera.release();
        } catch (Exception architectureException) {
            Logger2.error(PREVIEW_LOG_TAG, architectureException, null);
        }
        previewStarted = false;
        camera = null;
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        Logger2.debug(PREVIEW_LOG_TAG, "surfaceChanged");
        // Before start() the method returns without marking the surface ready, so the preview
        // waits for a later surfaceChanged.
        if (activity == null) {
            return;
        }
        surfaceReady = true;
        if (activity.isActive()) {
            onSurfaceReady(holder);
        }
        // Refreshed even when the activity is inactive and no preview was attempted.
        lastActivatedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        Logger2.debug(PREVIEW_LOG_TAG, "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        Logger2.debug(PREVIEW_LOG_TAG, "surfaceDestroyed");
        surfaceReady = false;
        // The display target is gone, so the camera is released with it.
        stopPreview();
    }

    /**
     * Scales the surface to fill the view while keeping the preview's aspect ratio, centring it
     * with margins that go negative to crop the overflow. Example: a 1000x1000 view with a 640x480
     * preview takes the first branch, width 640*1000/480 = 1333 and left margin (1000-1333)/2 =
     * -166.
     */
    private void adjustPreviewLayout(@Nullable Camera.Size previewSize) {
        if (previewSize == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (surfaceView != null) {
            int vWidth = surfaceView.getWidth();
            int vHeight = surfaceView.getHeight();

            // The cast assumes the surface's parent is a FrameLayout.
            FrameLayout.LayoutParams svLayoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            if (previewSize.width * vHeight > vWidth * previewSize.height) {
                svLayoutParams.leftMargin = (vWidth - previewSize.width * vHeight / previewSize.height) / 2;
                svLayoutParams.width = (previewSize.width * vHeight / previewSize.height);
                svLayoutParams.topMargin = 0;
                svLayoutParams.height = vHeight;
            } else {
                svLayoutParams.topMargin = (vHeight - vWidth * previewSize.height / previewSize.width) / 2;
                svLayoutParams.height = (vWidth * previewSize.height / previewSize.width);
                svLayoutParams.leftMargin = 0;
                svLayoutParams.width = vWidth;
            }
            surfaceView.setLayoutParams(svLayoutParams);
            // The parent re-measures so the new size and margins take effect.
            surfaceView.getParent().requestLayout();
        }
    }

    private boolean hasAudioPermission() {
        Logger2.info("ZmBaseCallInPreview", "hasAudioPermission");
        // Without a resolvable activity the check reports false.
        ZMActivity currentActivity = AlertDialogUtils.findActivity(this);
        if (currentActivity == null) {
            return false;
        }

        if (!PermissionUtil.isPermissionGranted(currentActivity, "android.permission.RECORD_AUDIO")) {
            return false;
        }
        return true;
    }

    private boolean hasCameraPermission() {
        Logger2.info("ZmBaseCallInPreview", "hasCameraPermission");
        ZMActivity currentActivity = AlertDialogUtils.findActivity(this);
        if (currentActivity == null) {
            return false;
        }

        if (!PermissionUtil.isPermissionGranted(currentActivity, "android.permission.CAMERA")) {
            return false;
        }
        return true;
    }

    private void initViews() {
        // Children are looked up once and cached; any may be null if the layout lacks that id.
        inflate(getContext(), AppResources.layout.zm_new_callin_preview, this);
        surfaceView = findViewById(AppResources.ids.svPreview);
        audioButton = findViewById(AppResources.ids.btnPreAudio);
        videoButton = findViewById(AppResources.ids.btnPreVideo);
        defaultPreView = findViewById(AppResources.ids.defaultPreView);
        avatarView = findViewById(AppResources.ids.defaultAvatarView);
        nameTextView = findViewById(AppResources.ids.txtSvName);
        if (audioButton != null) {
            audioButton.setOnClickListener(this);
        }
        if (videoButton != null) {
            videoButton.setOnClickListener(this);
        }
        // With permission the audio button starts checked; otherwise the request goes out during
        // construction with code 1016, the result is not handled here and the button stays
        // unchecked.
        if (hasAudioPermission()) {
            if (audioButton != null) {
                audioButton.setChecked(true);
            }
        } else {
            requestAudioPermission();
        }
        updateAudioDescription();
        updateVideoDescription();
    }

    private void onClickAudioBtn() {
        if (audioButton == null) {
            return;
        }
        // Without permission only a dialog naming the missing permission is shown, and only after
        // start() has set the activity.
        if (hasAudioPermission()) {
            audioButton.setChecked(!audioButton.isChecked());
            updateAudioDescription();
        } else {
            if (activity != null) {
                PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), "android.permission.RECORD_AUDIO");
            }
        }
    }

    private void onClickVideoBtn() {
        Logger2.debug(PREVIEW_LOG_TAG, " onClickVideoBtn ");
        // With permission, flipping the button starts or stops the preview and marks the user's
        // choice so later surface callbacks follow it.
        if (hasCameraPermission()) {
            if (videoButton == null) {
                return;
            }
            videoButton.setChecked(!videoButton.isChecked());
            if (videoButton.isChecked()) {
                Logger2.debug(PREVIEW_LOG_TAG, " onClickVideoBtn isChecked");
                if (surfaceView != null) {
                    startPreview(surfaceView.getHolder());
                }
            } else {
                Logger2.debug(PREVIEW_LOG_TAG, " onClickVideoBtn stopPreview");
                stopPreview();
            }
            videoToggled = true;
        } else {
            if (activity != null) {
                PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), "android.permission.CAMERA");
            }
        }
        // Runs on every path; if startPreview failed or returned early without a camera, the
        // button is pushed back to unchecked because previewStarted decides.
        updateVideoPreviewState();
    }

    private void onSurfaceReady(@NonNull SurfaceHolder holder) {
        if (videoButton == null) {
            return;
        }
        // Both the button and a size-reported surface are required.
        if (!surfaceReady) {
            return;
        }
        // Until the user has toggled video, a ready surface starts the preview by default.
        if (!videoToggled) {
            startPreview(holder);
        } else if (videoButton.isChecked()) {
            startPreview(holder);
        } else {
            stopPreview();
            updateVideoPreviewState();
        }
    }

    private void startPreview(SurfaceHolder holder) {
        // Guards run in order: already open, no host or button, no cameras, missing permission,
        // then the stored flag and legacy camera count.
        if (camera != null || activity == null || videoButton == null) {
            return;
        }
        if (ZMCameraMgr.getNumberOfCameras() <= 0) {
            return;
        }
        // Without permission the request is made once, and the button is unchecked and the
        // placeholder shown on every attempt.
        if (!hasCameraPermission()) {
            if (!cameraPermissionRequested) {
                requestCameraPermission();
                cameraPermissionRequested = true;
            }
            videoButton.setChecked(false);
            updateVideoPreviewState();
            return;
        }
        // A stored boolean preference, or no cameras from the legacy count, returns silently
        // without touching the UI.
        if (PreferenceUtil.readBooleanValue("camera_is_freezed", false) || ZMCameraMgr.getNumberOfCamerasV1() == 0) {
            return;
        }
        Logger2.info(PREVIEW_LOG_TAG, "startPreview");
        String frontCameraId = ZMCameraMgr.getFrontCameraIdV1();
        // An empty front camera id leaves the UI unchanged and opens nothing.
        if (!StringUtils.isEmpty(frontCameraId)) {
            try {
                camera = Camera.open(Integer.parseInt(frontCameraId));
                camera.setPreviewDisplay(holder);
                // The orientation is applied before reading the size so the size can be rotated to
                // match.
                int displayOrientation = setCameraDisplayOrientation(frontCameraId, camera);
                Camera.Size size = getPreviewSize2(camera);
                // Example: an orientation of 270 gives 270 % 180 = 90, so a 640x480 size becomes
                // 480x640 before layout.
                if ((displayOrientation % 180) == 90) {
                    // rotated by 90 or 270 degrees: swap width and height
                    int tmp = size.width;
                    size.width = size.height;
                    size.height = tmp;
                }
                Logger2.debug(PREVIEW_LOG_TAG, "startPreview: size=[%d,%d]", size.width, size.height);
                camera.startPreview();
                adjustPreviewLayout(size);
                previewStarted = true;
            } catch (Exception exception) {
                // The partly opened camera is released and the handle cleared, then a retry is
                // posted 300 ms later on the decor view while the count allows, running only if
                // the activity is still active.
                Logger2.warn(PREVIEW_LOG_TAG, exception, "startPreview: open camera %s failed!", frontCameraId);
                if (camera != null) {
                    camera.release();
                }
                camera = null;
                previewRetryCount++;
                if (previewRetryCount < MAX_PREVIEW_RETRY) {
                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (activity.isActive()) {
                                if (surfaceView != null) {
                                    startPreview(surfaceView.getHolder());
                                }
                            }
                        }
                    }, 300);
                }
                previewStarted = false;
            }
            // Runs after both success and failure so the button and placeholder reflect
            // previewStarted.
            updateVideoPreviewState();
        }
    }

    /**
     * Combines the camera's sensor orientation with the display rotation and applies the result to
     * the preview. Front example: sensor 270 at rotation 90 gives (270+90)%360 = 0, then
     * (360-0)%360 = 0. Back example: sensor 90 at rotation 0 gives (90-0+360)%360 = 90.
     */
    private int setCameraDisplayOrientation(@NonNull String cameraIdV1, @NonNull Camera camera) {
        if (activity == null) {
            return 0;
        }
        int angle;
        int rotation;
        int result;
        int degrees = ZMCameraMgr.getOrientationV1(cameraIdV1);
        rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        angle = 0;

        // Rotation values outside the four constants leave the angle at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                angle = 0;
                break;
            case Surface.ROTATION_90:
                angle = 90;
                break;
            case Surface.ROTATION_180:
                angle = 180;
                break;
            case Surface.ROTATION_270:
                angle = 270;
                break;
        }

        // When the helper reports a device preview issue, it supplies the rotation instead of the
        // formula.
        if (!NydusUtil.hasIssueForDevicePreview()) {
            if (ZMCameraMgr.isFrontCameraV1(cameraIdV1)) {
                result = (degrees + angle) % 360;
                // The second step reverses the direction to compensate for the front camera's
                // mirroring.
                result = (360 - result) % 360;
            } else {
                result = (degrees - angle + 360) % 360;
            }
        } else {
            result = NydusUtil.getRotationForCameraV1(cameraIdV1, angle);
        }
        camera.setDisplayOrientation(result);
        return result;
    }

    /**
     * Returns the camera's current preview size; no size is chosen here.
     */
    private Camera.Size getPreviewSize2(@NonNull Camera c) {
        return c.getParameters().getPreviewSize();
    }

    private void updateVisibility(boolean needAudio, boolean needVideo) {
        if (defaultPreView != null) {
            // The placeholder and the surface are shown as opposites.
            defaultPreView.setVisibility(needVideo ? GONE : VISIBLE);
        }
        if (surfaceView != null) {
            surfaceView.setVisibility(needVideo ? VISIBLE : GONE);
        }
        if (videoButton != null) {
            videoButton.setVisibility(needVideo ? VISIBLE : GONE);
        }
        if (audioButton != null) {
            audioButton.setVisibility(needAudio ? VISIBLE : GONE);
        }
    }

    private void updateVideoPreviewState() {
        // Does nothing before start() or without the placeholder and video button.
        if (defaultPreView == null || videoButton == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (previewStarted) {
            defaultPreView.setVisibility(GONE);
            if (!videoButton.isChecked()) {
                videoButton.setChecked(true);
            }
        } else {
            defaultPreView.setVisibility(VISIBLE);
            if (videoButton.isChecked()) {
                videoButton.setChecked(false);
            }
        }
        updateVideoDescription();
    }

    private void requestAudioPermission() {
        Logger2.info("ZmBaseCallInPreview", "requestAudioPermission");
        ZMActivity currentActivity = AlertDialogUtils.findActivity(this);
        if (currentActivity == null) {
            return;
        }
        String[] neededPermissions = new String[]{"android.permission.RECORD_AUDIO"};
        // The result goes to the activity's permission callback, not to this view.
        currentActivity.zm_requestPermissions(neededPermissions, 1016);
    }

    private void requestCameraPermission() {
        Logger2.info("ZmBaseCallInPreview", "requestCameraPermission");
        ZMActivity currentActivity = AlertDialogUtils.findActivity(this);
        if (currentActivity == null) {
            return;
        }
        String[] neededPermissions = new String[]{"android.permission.CAMERA"};
        // Request code 2001; the outcome is not observed here, so the preview only starts on a
        // later attempt.
        currentActivity.zm_requestPermissions(neededPermissions, 2001);
    }

    private void updateAudioDescription() {
        if (audioButton == null) {
            return;
        }
        // A checked button gets the muted-status description resource, an unchecked one the
        // unmuted resource.
        boolean isChecked = audioButton.isChecked();
        audioButton.setContentDescription(getResources().getString(isChecked ? AppResources.string.zm_description_toolbar_btn_status_audio_muted_17843 : AppResources.string.zm_description_toolbar_btn_status_audio_unmuted_17843));
    }

    private void updateVideoDescription() {
        if (videoButton == null) {
            return;
        }
        // Same mapping as the audio description, using the video status resources.
        boolean isChecked = videoButton.isChecked();
        videoButton.setContentDescription(getResources().getString(isChecked ? AppResources.string.zm_description_toolbar_btn_status_video_muted_17843 : AppResources.string.zm_description_toolbar_btn_status_video_unmuted_17843));
    }
}
