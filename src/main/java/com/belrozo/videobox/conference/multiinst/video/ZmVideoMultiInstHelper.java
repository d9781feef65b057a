package com.belrozo.videobox.conference.multiinst.video;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.VideoEffectsManager;
import us.zoom.proguard.VideoEffectsUtils;

/** The user's own video in each conference instance. */
public class ZmVideoMultiInstHelper {
    private static final String TAG = "ZmVideoMultiInstHelper";

    /** Stops sending the user's video in the instance; false when it was not sending or failed. */
    public static boolean disableMyVideo(int confInstType) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        boolean ret = disableMyVideoImpl(confInstType);
        Logger2.info(TAG, "disableMyVideo " + confInstType + ": " + ret);
        return ret;
    }

    /** Starts sending the user's video in the instance; false when it failed. */
    public static boolean enableMyVideo(int confInstType) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        boolean ret = enableMyVideoImpl(confInstType);
        Logger2.info(TAG, "enableMyVideo " + confInstType + ": " + ret);
        return ret;
    }

    /** Keeps the "do not ask again" choice of the host's spotlight prompt. */
    public static void setSpotlightCheckboxChecked(boolean checked) {
        if (MainboardGate.isLoaded()) {
            setSpotlightCheckboxCheckedImpl(checked);
        }
    }

    /** The video session of the conference instance {@code confInstType}. */
    @Nullable
    public static VideoSessionMgr getVideoSessionMgr(int confInstType) {
        return new VideoSessionMgr(confInstType);
    }

    /** The video session of the instance the user is in now. */
    @Nullable
    public static VideoSessionMgr getVideoSessionMgr() {
        return getVideoSessionMgr(ConfContext2.getInstance().getCurrentConfInstType());
    }

    /** The conference instance the user is in now. */
    @NonNull
    public static IDefaultConfInst getConfInst() {
        return ConfContext2.getInstance().getCurrentConfInst();
    }

    /** The video session of the main (default) conference instance. */
    @Nullable
    public static VideoSessionMgr getDefaultVideoSessionMgr() {
        return getVideoSessionMgr(ConfContext2.DEFAULT_CONF_INST_TYPE);
    }

    /** The user chose to join with video without the preview asking again. */
    public static boolean isNeverConfirmVideoPrivacyWhenJoinMeeting() {
        VideoSessionMgr videoSessionMgr = getVideoSessionMgr();
        return videoSessionMgr != null && videoSessionMgr.isNeverConfirmVideoPrivacyWhenJoinMeeting();
    }

    /**
     * Makes the device's next (or previous) camera, after the one the user selected, my video's camera in the
     * instance the user is in; false when there is no other camera or the core did not switch.
     */
    public static boolean switchToNextCam(boolean isNext) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return false;
        }
        List<String> cameraIds = new VideoEffectsUtils(context).getCameraIds();
        if (cameraIds.size() < 2) {
            return false;
        }
        int index = cameraIds.indexOf(VideoEffectsManager.INSTANCE.getSource().getUserSelectedCamera());
        String cameraId = cameraIds.get(Math.floorMod(index + (isNext ? 1 : -1), cameraIds.size()));
        VideoSessionMgr videoSessionMgr = getVideoSessionMgr();
        if (videoSessionMgr == null || !videoSessionMgr.nativeSetDefaultDevice(cameraId, null)) {
            return false;
        }
        Logger2.info(TAG, "switchToNextCam " + cameraId);
        VideoEffectsManager.INSTANCE.getCallbackDataSource().onAfterSwitchCamera(cameraId);
        return true;
    }

    /** The device has another camera to switch my video to. */
    public static boolean canSwitchCamera() {
        return ZMCameraMgr.getNumberOfCameras() > 1;
    }

    /** The user picks the video to follow by hand in the instance they are in. */
    public static boolean isVideoManualMode() {
        VideoSessionMgr videoSessionMgr = getVideoSessionMgr();
        return videoSessionMgr != null && videoSessionMgr.isManualMode();
    }

    /** The meeting runs more than one conference instance at once (the core's answer). */
    public static boolean isMultiInstanceMode() {
        return MainboardGate.isLoaded() && isMultiInstanceModeImpl();
    }

    /** Whether the join preview shows my lip-sync avatar (not my camera) in the instance I am in. */
    public static boolean isLipsyncAvatarEnabled() {
        return MainboardGate.isLoaded() && isLipsyncAvatarEnabledImpl(ConfContext2.getInstance().getCurrentConfInstType());
    }

    /** My audio on joining as the join preview offers it (on, and whether I may turn it on); null when the core has none. */
    @Nullable
    public static ConfAppProtos.ConfJoinerVideoAudioStatus getConfJoinerVideoAudioStatus() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                .getAudioAvailableOnVideoPrivacyWhenJoinMeeting(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());
    }

    private static native boolean isLipsyncAvatarEnabledImpl(int confInstType);

    private static native boolean isMultiInstanceModeImpl();

    private static native boolean disableMyVideoImpl(int confInstType);

    private static native void setSpotlightCheckboxCheckedImpl(boolean checked);

    private static native boolean enableMyVideoImpl(int confInstType);

    /** The user sends video now in the instance they are in. */
    public static boolean isMyVideoOn() {
        CmmUser myself = ConfContext2.getInstance().getUserList().getMyself();
        return myself != null && myself.getVideoStatusObj() != null && myself.getVideoStatusObj().getIsSending();
    }

    /** The meeting runs in focus mode (participants see only the host's and their own video). */
    public static boolean isFocusModeOn() {
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        return status != null && status.isMeetingFocusModeOn();
    }

    /** The meeting lets the user show a 3D avatar in place of their video (the core's answer). */
    public static boolean is3DAvatarSupported() {
        return MainboardGate.isLoaded() && is3DAvatarSupportedImpl();
    }

    /** The user shows their 3D avatar now. */
    public static boolean is3DAvatarOn() {
        return MainboardGate.isLoaded() && is3DAvatarOnImpl();
    }

    /** Turns the user's 3D avatar on or off; false when the core refused. */
    public static boolean set3DAvatarOn(boolean on) {
        return MainboardGate.isLoaded() && set3DAvatarOnImpl(on);
    }

    /** The 3D avatar's resources are on the device. */
    public static boolean is3DAvatarResourceReady() {
        return MainboardGate.isLoaded() && is3DAvatarResourceReadyImpl();
    }

    /** Asks the core to download the 3D avatar's resources. */
    public static void download3DAvatarResource() {
        if (MainboardGate.isLoaded()) {
            download3DAvatarResourceImpl();
        }
    }

    private static native boolean is3DAvatarSupportedImpl();

    private static native boolean is3DAvatarOnImpl();

    private static native boolean set3DAvatarOnImpl(boolean on);

    private static native boolean is3DAvatarResourceReadyImpl();

    private static native void download3DAvatarResourceImpl();
}
