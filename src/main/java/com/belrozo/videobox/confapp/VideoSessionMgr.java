package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.MainboardGate;

/**
 * The video session of one conference instance as the native core runs it (JNI, keyed by the
 * instance type): which user the video view follows (manual pick, the host's lead-ship/focus mode),
 * the join-time video privacy prompt and the camera preview drawn into a render unit (its render
 * info). Answers defaults until the native core is loaded.
 */
public class VideoSessionMgr {

    private final int mConfInstType;

    public VideoSessionMgr(int confInstType) {
        mConfInstType = confInstType;
    }

    public int getConfInstType() {
        return mConfInstType;
    }

    /** True while the user picked the video to follow by hand (see {@link #getSelectedUser()}). */
    public boolean isManualMode() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isManualModeImpl(mConfInstType);
    }

    /** The user followed in manual mode. */
    public long getSelectedUser() {
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getSelectedUserImpl(mConfInstType);
    }

    public boolean setManualMode(boolean manual, long userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return setManualModeImpl(mConfInstType, manual, userId);
    }

    /** Turns the host's lead-ship (everyone follows {@code userId}) on or off. */
    public boolean setLeadShipMode(boolean on, long userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return setLeadShipModeImpl(mConfInstType, on, userId);
    }

    /** Keeps the preview's "always show" choice: true joins with video without asking again. */
    public void setNeverConfirmVideoPrivacyWhenJoinMeeting(boolean never) {
        if (MainboardGate.isLoaded()) {
            setNeverConfirmVideoPrivacyWhenJoinMeetingImpl(mConfInstType, never);
        }
    }

    public boolean isNeverConfirmVideoPrivacyWhenJoinMeeting() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isNeverConfirmVideoPrivacyWhenJoinMeetingImpl(mConfInstType);
    }

    /** Makes the camera {@code cameraId} (named {@code cameraName}) the session's default camera. */
    public boolean nativeSetDefaultDevice(@NonNull String cameraId, @Nullable String cameraName) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return setDefaultDeviceImpl(mConfInstType, cameraId, cameraName);
    }

    /** Starts drawing camera {@code cameraId}'s preview into the renderer {@code renderInfo}. */
    public boolean nativeStartPreviewCustomDevice(long renderInfo, @NonNull String cameraId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return startPreviewCustomDeviceImpl(mConfInstType, renderInfo, cameraId);
    }

    public boolean nativeStopPreviewDevice(long renderInfo) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return stopPreviewDeviceImpl(mConfInstType, renderInfo);
    }

    /** Turns the camera picture drawn into {@code renderInfo} to the display's rotation (degrees). */
    public boolean rotateDevice(int rotation, long renderInfo) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return rotateDeviceImpl(mConfInstType, rotation, renderInfo);
    }

    /** Starts drawing the user's lip-sync avatar preview into the renderer {@code renderInfo}. */
    public boolean startPreviewLipsyncAvatar(long renderInfo) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return startPreviewLipsyncAvatarImpl(mConfInstType, renderInfo);
    }

    public boolean stopPreviewLipsyncAvatar(long renderInfo) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return stopPreviewLipsyncAvatarImpl(mConfInstType, renderInfo);
    }

    /** Whether the session lets the user switch to another camera. */
    public boolean isSupportSwitchCamera() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isSupportSwitchCameraImpl(mConfInstType);
    }

    private native boolean isManualModeImpl(int confInstType);

    private native long getSelectedUserImpl(int confInstType);

    private native boolean setManualModeImpl(int confInstType, boolean manual, long userId);

    private native boolean setLeadShipModeImpl(int confInstType, boolean on, long userId);

    private native void setNeverConfirmVideoPrivacyWhenJoinMeetingImpl(int confInstType, boolean never);

    private native boolean isNeverConfirmVideoPrivacyWhenJoinMeetingImpl(int confInstType);

    private native boolean setDefaultDeviceImpl(int confInstType, @NonNull String cameraId, @Nullable String cameraName);

    private native boolean startPreviewCustomDeviceImpl(int confInstType, long renderInfo, @NonNull String cameraId);

    private native boolean stopPreviewDeviceImpl(int confInstType, long renderInfo);

    private native boolean rotateDeviceImpl(int confInstType, int rotation, long renderInfo);

    private native boolean startPreviewLipsyncAvatarImpl(int confInstType, long renderInfo);

    private native boolean stopPreviewLipsyncAvatarImpl(int confInstType, long renderInfo);

    private native boolean isSupportSwitchCameraImpl(int confInstType);
}
