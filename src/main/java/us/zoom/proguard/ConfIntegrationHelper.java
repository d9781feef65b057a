package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Leaving the meeting from its screen, and what follows a failure or another accepted call. */
public class ConfIntegrationHelper {
    private static final String TAG = "ConfIntegrationHelper";

    /** Leaves the conference instance the user is in and closes the meeting screen. */
    public static void leaveConference(@NonNull ConfActivityHost host) {
        boolean ret = ConfContext2.getInstance().getCurrentConfInst().leaveConference();
        Logger2.info(TAG, "leaveConference: " + ret);
        host.finish();
    }

    /** The user accepted another call: the meeting on this screen ends for them. */
    public static void handleAcceptedCall(@NonNull ConfActivityHost host) {
        ConfContext2.getInstance().getCurrentConfInst().notifyConfLeaveReason(String.valueOf(LEAVE_REASON_ACCEPTED_CALL), true);
        leaveConference(host);
    }

    /**
     * Hands a conference failure to the native core; true when it recovers on its own (it retries or
     * asks the user), false when the caller has to leave.
     */
    public static boolean handleConfFail(int errorCode, boolean customize) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        boolean handled = handleConfFailImpl(errorCode, customize);
        Logger2.info(TAG, "handleConfFail " + errorCode + ": handled=" + handled);
        return handled;
    }

    /** The leave reason the native core records when the user took another call. */
    private static final int LEAVE_REASON_ACCEPTED_CALL = 21;

    private static native boolean handleConfFailImpl(int errorCode, boolean customize);
}
