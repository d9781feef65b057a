/*
 * Shows a pre-join preview with audio and video toggles, a camera preview, an optional lipsync
 * avatar and a profile picture. onCreateView binds the views, sets video off, sets up audio from
 * the conference joiner status and shows the picture. Clicks then flip the toggles: the first time
 * without permission they ask for it, and later they show an unable-access dialog. The join button
 * passes both toggle states to joinMeeting. The video toggle decides whether the camera, the
 * lipsync avatar or the still picture is visible, and videoToggled records whether the user has
 * chosen, which changes how startPreview behaves.
 */
package com.belrozo.videobox.newjoinflow.previewdialog.newui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.ZmConfAppUIHelper;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.dialog.ZmBasePreviewVideoDialog;
import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.component.features.joinflow.avpreview.ui.ZmPreviewLipsyncAvatarView;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.BitmapDecoder;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.videomeetings.AppResources;

@Deprecated
public class ZmNewUINJFPreviewVideoDialog extends ZmBaseNewConfUIPreviewVideoDialog {
    private static final String TAG = "ZmLogicNewPreviewVideoDialog";
    @Nullable
    private CheckedTextView audioCheckBox;
    /**
     * Set after the first audio permission request, so later attempts fall through to an unchecked
     * default or the unable-access dialog instead of asking again.
     */
    private boolean audioPermissionRequested = false;
    @Nullable
    private ZmPreviewLipsyncAvatarView lipsyncAvatarView;
    @Nullable
    private ImageView userPicView;
    @Nullable
    private CheckedTextView videoCheckBox;
    /**
     * Stays false until the user flips video with camera permission; while false, startPreview
     * always starts the camera, whatever the box shows.
     */
    private boolean videoToggled = false;

    @NonNull
    public static ZmNewUINJFPreviewVideoDialog show(@NonNull ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Any instance already under the same tag is dismissed first, so this method keeps at most
        // one on screen.
        dismissExisting(fragmentManager);
        if (!ZmDeviceUtils.isTabletNew(activity)) {
            // 1 is SCREEN_ORIENTATION_PORTRAIT, so phones are locked to portrait while tablets
            // keep their orientation.
            activity.setRequestedOrientation(1);
        }
        ZmNewUINJFPreviewVideoDialog previewDialog = new ZmNewUINJFPreviewVideoDialog();
        previewDialog.show(fragmentManager, "ZmLogicNewPreviewVideoDialog");
        return previewDialog;
    }

    public static void dismissExisting(@NonNull FragmentManager fragmentManager) {
        // Does nothing when no fragment has the tag.
        ZmBasePreviewVideoDialog dialog = (ZmNewUINJFPreviewVideoDialog) fragmentManager.findFragmentByTag("ZmLogicNewPreviewVideoDialog");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void initAudio() {
        // With no checkbox or no conference instance, the box is left untouched.
        if (this.audioCheckBox != null && ZmVideoMultiInstHelper.getConfInst() != null) {
            ConfAppProtos.ConfJoinerVideoAudioStatus confJoinerAudioStatus = ZmVideoMultiInstHelper.getConfJoinerVideoAudioStatus();
            if (confJoinerAudioStatus != null) {
                Logger2.i(TAG, "initAudio confJoinerAudioStatus==" + confJoinerAudioStatus.toString());
                FragmentActivity context = getActivity();
                // There are three cases: with permission the box mirrors the joiner's audioOn; on
                // the first call without permission it requests permission and leaves the box as
                // it is; on later calls without permission it forces the box unchecked.
                if (ZmConfAppUIHelper.hasAudioPermission(context)) {
                    Logger2.d(TAG, "initAudio hasAudioPermission==");
                    this.audioCheckBox.setChecked(confJoinerAudioStatus.getAudioOn());
                } else if (!this.audioPermissionRequested) {
                    ZmConfAppUIHelper.requestAudioPermission(context);
                    this.audioPermissionRequested = true;
                    Logger2.d(TAG, "initAudio requestAudioPermission==");
                } else {
                    this.audioCheckBox.setChecked(false);
                    Logger2.d(TAG, "initAudio setdefault==");
                }
                // 0 and 8 are VISIBLE and GONE: the box is shown whenever a status exists, and it
                // is enabled only if the status allows turning audio on.
                this.audioCheckBox.setVisibility(0);
                this.audioCheckBox.setEnabled(confJoinerAudioStatus.getCanTurnOn());
                CheckedTextView checkedTextView = this.audioCheckBox;
                checkedTextView.setContentDescription(getResources().getString(checkedTextView.isChecked() ? AppResources.string.zm_description_plist_status_audio_on : AppResources.string.zm_description_plist_status_audio_off));
                return;
            }
            Logger2.i(TAG, "initMeetingInfo confJoinerAudioStatus==null");
            this.audioCheckBox.setVisibility(8);
        }
    }

    private void toggleAudio() {
        if (this.audioCheckBox != null) {
            FragmentActivity activity = getActivity();
            if (ZmConfAppUIHelper.hasAudioPermission(activity)) {
                // The event is picked from the state before the flip: turning audio off tracks
                // 361, and turning it on tracks 198.
                if (this.audioCheckBox.isChecked()) {
                    ZmEventTracker.trackEvent(361, 29);
                } else {
                    ZmEventTracker.trackEvent(198, 29);
                }
                this.audioCheckBox.setChecked(!this.audioCheckBox.isChecked());
                CheckedTextView checkedTextView = this.audioCheckBox;
                checkedTextView.setContentDescription(getResources().getString(checkedTextView.isChecked() ? AppResources.string.zm_description_plist_status_audio_on : AppResources.string.zm_description_plist_status_audio_off));
            } else if (!this.audioPermissionRequested) {
                ZmConfAppUIHelper.requestAudioPermission(activity);
                this.audioPermissionRequested = true;
            } else if (activity instanceof ZMActivity) {
                PermissionUnableAccessDialog.showDialog(((ZMActivity) activity).getSupportFragmentManager(), "android.permission.RECORD_AUDIO");
            }
        }
    }

    private void toggleVideo() {
        if (this.videoCheckBox != null) {
            FragmentActivity activity = getActivity();
            if (ZmConfAppUIHelper.hasCameraPermission(activity)) {
                // Unlike audio, the box flips before tracking, so the event follows the new state:
                // 329 when turned on and 337 when turned off.
                this.videoCheckBox.setChecked(!this.videoCheckBox.isChecked());
                if (this.videoCheckBox.isChecked()) {
                    ZmEventTracker.trackEvent(329, 29);
                } else {
                    ZmEventTracker.trackEvent(337, 29);
                }
                updateVideoPreview();
                refreshUserPic();
                // From here on, startPreview follows the box instead of always starting the
                // camera.
                this.videoToggled = true;
                CheckedTextView checkedTextView = this.videoCheckBox;
                checkedTextView.setContentDescription(getResources().getString(checkedTextView.isChecked() ? AppResources.string.zm_description_plist_status_video_on : AppResources.string.zm_description_plist_status_video_off));
            } else if (!this.cameraPermissionRequested) {
                ZmConfAppUIHelper.requestCameraPermission(activity);
                this.cameraPermissionRequested = true;
            } else if (activity instanceof ZMActivity) {
                PermissionUnableAccessDialog.showDialog(((ZMActivity) activity).getSupportFragmentManager(), "android.permission.CAMERA");
            }
        }
    }

    private void updateVideoPreview() {
        if (this.videoCheckBox != null) {
            // When checked, lipsync is hidden and the camera starts; when unchecked, the camera
            // stops and lipsync runs only if isLipsyncAvatarEnabled.
            if (this.videoCheckBox.isChecked()) {
                stopLipsync();
                startVideoPreview();
                return;
            }
            stopVideoPreview();
            if (ZmVideoMultiInstHelper.isLipsyncAvatarEnabled()) {
                startLipsync();
            } else {
                stopLipsync();
            }
        }
    }

    private void refreshUserPic() {
        if (this.userPicView != null && this.videoCheckBox != null) {
            // 8 hides the picture first; it comes back only when video is off and lipsync is
            // disabled, the one case where neither the camera nor the avatar fills the preview.
            this.userPicView.setVisibility(8);
            if (!this.videoCheckBox.isChecked() && !ZmVideoMultiInstHelper.isLipsyncAvatarEnabled()) {
                CmmConfContext ctx = ConfContext2.getInstance().getDefaultConfInst().getConfContext();
                if (ctx != null) {
                    // The account info string is used as the image file path.
                    String path = ctx.getActiveAccountInfo();
                    this.userPicView.setVisibility(0);
                    Bitmap bitmap = null;
                    if (!StringUtils.isEmpty(path)) {
                        try {
                            // A decode exception is logged and treated like a null bitmap, and an
                            // empty path does the same: both fall back to the default no-avatar
                            // drawable.
                            bitmap = BitmapDecoder.decodeFile(path, 160000, false, false);
                        } catch (Exception e) {
                            Logger2.d(TAG, androidx.appcompat.widget.a.k("refreshUserPic: ZmBitmapUtils.decodeFile failed! exception=", e));
                        }
                        if (bitmap != null) {
                            this.userPicView.setImageBitmap(bitmap);
                            return;
                        }
                    }
                    this.userPicView.setImageResource(AppResources.drawable.zm_conf_no_avatar);
                }
            }
        }
    }

    private void startLipsync() {
        if (this.lipsyncAvatarView != null) {
            this.lipsyncAvatarView.setVisibility(0);
            // Set up again on every start, with a 10 dp corner radius converted to pixels.
            this.lipsyncAvatarView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.JoinPreviewLipsync, true, true);
            this.lipsyncAvatarView.setRoundRadius(DisplayUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 10.0f));
            this.lipsyncAvatarView.startRunning();
        }
    }

    private void startVideoPreview() {
        // These wrappers reach the base start and stop, because this class overrides startPreview
        // and stopPreview, and calling those here would recurse.
        super.startPreview();
    }

    private void stopLipsync() {
        if (this.lipsyncAvatarView != null) {
            this.lipsyncAvatarView.stopRunning();
            // 4 is INVISIBLE, so the view keeps its layout space while hidden.
            this.lipsyncAvatarView.setVisibility(4);
        }
    }

    private void stopVideoPreview() {
        super.stopPreview();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for the base-class buttons, then this class checks its own ids.
        super.onClick(v);
        int id = v.getId();
        if (id == AppResources.ViewIds.btnNjfPreAudio) {
            toggleAudio();
        } else if (id == AppResources.ViewIds.btnNjfPreVideo) {
            toggleVideo();
        } else if (id == AppResources.ViewIds.btnJoin && this.videoCheckBox != null && this.audioCheckBox != null) {
            ZmEventTracker.trackEvent(3, 29);
            // The checked states of the two boxes become the video and audio choices for joining.
            joinMeeting(this.videoCheckBox.isChecked(), this.audioCheckBox.isChecked(), false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (view != null) {
            this.audioCheckBox = view.findViewById(AppResources.ViewIds.btnNjfPreAudio);
            this.videoCheckBox = view.findViewById(AppResources.ViewIds.btnNjfPreVideo);
            this.lipsyncAvatarView = (ZmPreviewLipsyncAvatarView) view.findViewById(AppResources.ViewIds.previewLipsyncAvatarView);
            if (this.videoCheckBox != null) {
                this.videoCheckBox.setOnClickListener(this);
                // Video starts unchecked each time the view is created; onPreviewStarted checks it
                // once the camera is running.
                this.videoCheckBox.setChecked(false);
                this.videoCheckBox.setContentDescription(getResources().getString(AppResources.string.zm_description_plist_status_video_off));
            }
            if (this.audioCheckBox != null) {
                this.audioCheckBox.setOnClickListener(this);
            }
            if (view.findViewById(AppResources.ViewIds.btnJoin) != null) {
                view.findViewById(AppResources.ViewIds.btnJoin).setOnClickListener(this);
            }
            initAudio();
            this.userPicView = (ImageView) view.findViewById(AppResources.ViewIds.imgUserPic);
            // This runs after the video box is bound, so refreshUserPic can see both the picture
            // view and the box state.
            refreshUserPic();
        }
        return view;
    }

    @Override
    @LayoutRes
    public int getLayoutResId() {
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            return AppResources.layout.zm_new_preview_video_tablet;
        }
        return AppResources.layout.zm_new_preview_video;
    }

    @Override
    @NonNull
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onPreviewStarted() {
        // Keeps the box in step with the running camera by checking and enabling it;
        // refreshUserPic then hides the picture.
        if (this.videoCheckBox != null) {
            this.videoCheckBox.setChecked(true);
            this.videoCheckBox.setEnabled(true);
            this.videoCheckBox.setContentDescription(getResources().getString(AppResources.string.zm_description_plist_status_video_on));
            refreshUserPic();
        }
    }

    @Override
    public void releasePreview() {
        super.releasePreview();
        // The lipsync view is released after the base release, and skipped when the layout has
        // none.
        ZmAbsRenderView renderView = this.lipsyncAvatarView;
        if (renderView != null) {
            renderView.release();
        }
    }

    @Override
    public void startPreview() {
        // Before any user choice the camera starts unconditionally; after one, the box state
        // chooses between the camera and lipsync.
        if (!this.videoToggled) {
            startVideoPreview();
        } else {
            updateVideoPreview();
        }
        refreshUserPic();
    }

    @Override
    public void stopPreview() {
        // Stops the base preview and then lipsync, so neither the camera nor the avatar keeps
        // running.
        super.stopPreview();
        stopVideoPreview();
        stopLipsync();
    }
}
