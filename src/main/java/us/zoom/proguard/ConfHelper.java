package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * The meeting's live streams as the live-stream sheet asks the core: who may stop them, what the sheet may show, and
 * the stop requests (the meeting-wide stream, or one user's own stream by node id).
 */
public class ConfHelper {

    public static boolean isWebinar() {
        return BOConfigHelper.isWebinar();
    }

    /** The user may stop the meeting's live streams (host rights over the stream). */
    public static boolean canStopLiveStream() {
        return MainboardGate.isLoaded() && canStopLiveStreamImpl();
    }

    /** The streams show without the names of the users who stream them. */
    public static boolean isLiveStreamUserNameHidden() {
        return MainboardGate.isLoaded() && isLiveStreamUserNameHiddenImpl();
    }

    /** The stream list is for reading only: no links to open, no stop buttons. */
    public static boolean isLiveStreamReadOnly() {
        return MainboardGate.isLoaded() && isLiveStreamReadOnlyImpl();
    }

    /** The account's own live label is on for this meeting. */
    public static boolean isCustomLiveLabelEnabled() {
        return MainboardGate.isLoaded() && isCustomLiveLabelEnabledImpl();
    }

    /** Stops the meeting's live stream. */
    public static boolean stopLiveStream() {
        return MainboardGate.isLoaded() && stopLiveStreamImpl();
    }

    /** Sends a user's local live stream state (info.living false stops that user's stream). */
    public static boolean updateLocalLiveStream(long nodeId, @NonNull ConfAppProtos.CmmLocalLiveStreamInfo info) {
        return MainboardGate.isLoaded() && updateLocalLiveStreamImpl(nodeId, info.toByteArray());
    }

    private static native boolean canStopLiveStreamImpl();

    private static native boolean isLiveStreamUserNameHiddenImpl();

    private static native boolean isLiveStreamReadOnlyImpl();

    private static native boolean isCustomLiveLabelEnabledImpl();

    private static native boolean stopLiveStreamImpl();

    private static native boolean updateLocalLiveStreamImpl(long nodeId, @NonNull byte[] info);
}
