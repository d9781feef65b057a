package com.belrozo.videobox.common.user;

import androidx.annotation.Nullable;

import us.zoom.proguard.MainboardGate;

/**
 * The user's meeting settings kept by the PT app of the native core (video, audio, reactions, camera,
 * auto-connect audio). Calls answer defaults until the mainboard's native library is loaded.
 */
public class PTSettingHelper {
    /** Hide the tiles of participants without video. */
    public static boolean isHideNoVideoUsers() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isHideNoVideoUsersImpl();
    }

    public static void setHideNoVideoUsers(boolean enabled) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        setHideNoVideoUsersImpl(enabled);
    }

    /** Show reactions animated. */
    public static boolean isAnimatedReactionEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isAnimatedReactionEnabledImpl();
    }

    public static void setAnimatedReactionEnabled(boolean enabled) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        setAnimatedReactionEnabledImpl(enabled);
    }

    /** Blur the app's snapshot in the recent-apps list. */
    public static boolean isBlurSnapshotEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isBlurSnapshotEnabledImpl();
    }

    public static void setBlurSnapshotEnabled(boolean enabled) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        setBlurSnapshotEnabledImpl(enabled);
    }

    /** Decode received video in hardware. */
    public static boolean isHardwareAccReceiveEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isHardwareAccReceiveEnabledImpl();
    }

    public static void setHardwareAccReceiveEnabled(boolean enabled) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        setHardwareAccReceiveEnabledImpl(enabled);
    }

    /** Join meetings with the microphone muted. */
    public static boolean isAutoMuteMicEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isAutoMuteMicEnabledImpl();
    }

    public static void setAutoMuteMicEnabled(boolean enabled) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        setAutoMuteMicEnabledImpl(enabled);
    }

    /** Play no tone when someone joins or leaves by phone. */
    public static boolean isMuteAudioToneEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isMuteAudioToneEnabledImpl();
    }

    public static void setMuteAudioToneEnabled(boolean enabled) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        setMuteAudioToneEnabledImpl(enabled);
    }

    /** Show the video preview before joining with video. */
    public static boolean isVideoPreviewEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isVideoPreviewEnabledImpl();
    }

    public static void setVideoPreviewEnabled(boolean enabled) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        setVideoPreviewEnabledImpl(enabled);
    }

    /** Whether the account lets the user turn animated reactions on or off. */
    public static boolean isAnimatedReactionAllowed() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isAnimatedReactionAllowedImpl();
    }

    /** Join meetings with the camera off. */
    public boolean isNotOpenCamera() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isNotOpenCameraImpl();
    }

    public void setNotOpenCameraEnabled(boolean enabled) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        setNotOpenCameraImpl(enabled);
    }

    /** Whether the auto-connect-audio setting is offered to this user. */
    public boolean isAutoConnectSettingEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isAutoConnectSettingEnabledImpl();
    }

    /** A phone extension in the account's display format; null when the core cannot format it. */
    @Nullable
    public String formatExtension(@Nullable String extension) {
        if (extension == null || !MainboardGate.isLoaded()) {
            return null;
        }
        return formatExtensionImpl(extension);
    }

    private static native boolean isHideNoVideoUsersImpl();

    private static native void setHideNoVideoUsersImpl(boolean enabled);

    private static native boolean isAnimatedReactionEnabledImpl();

    private static native void setAnimatedReactionEnabledImpl(boolean enabled);

    private static native boolean isBlurSnapshotEnabledImpl();

    private static native void setBlurSnapshotEnabledImpl(boolean enabled);

    private static native boolean isHardwareAccReceiveEnabledImpl();

    private static native void setHardwareAccReceiveEnabledImpl(boolean enabled);

    private static native boolean isAutoMuteMicEnabledImpl();

    private static native void setAutoMuteMicEnabledImpl(boolean enabled);

    private static native boolean isMuteAudioToneEnabledImpl();

    private static native void setMuteAudioToneEnabledImpl(boolean enabled);

    private static native boolean isVideoPreviewEnabledImpl();

    private static native void setVideoPreviewEnabledImpl(boolean enabled);

    private static native boolean isAnimatedReactionAllowedImpl();

    private native boolean isNotOpenCameraImpl();

    private native void setNotOpenCameraImpl(boolean enabled);

    private native boolean isAutoConnectSettingEnabledImpl();

    @Nullable
    private native String formatExtensionImpl(String extension);
}
