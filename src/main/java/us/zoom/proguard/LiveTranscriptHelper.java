package us.zoom.proguard;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

/**
 * The meeting's live transcription as the host tools read it: whether the feature is on for the
 * meeting and whether transcription is running (status 1, the value the more-actions sheet reads as
 * running).
 */
public final class LiveTranscriptHelper {
    private LiveTranscriptHelper() {
    }

    public static boolean isAvailable() {
        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        return ctx != null && ctx.isLiveTranscriptionFeatureOn();
    }

    public static boolean isEnabled() {
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        return status != null && status.getLiveTranscriptionStatus() == 1;
    }

    /** Whether the account locks the meeting's live transcription setting (the core's answer). */
    public static boolean isLocked() {
        return MainboardGate.isLoaded() && isLockedImpl();
    }

    private static native boolean isLockedImpl();

    /** Opens the meeting's notes (the core opens its notes page). */
    public static void openNotes() {
        if (MainboardGate.isLoaded()) {
            openNotesImpl();
        }
    }

    private static native void openNotesImpl();
}
