package us.zoom.proguard;

import androidx.annotation.Nullable;

/** The log lines of group chat and channel creation and of adding members, for the messenger's log. */
public final class GroupLogger {
    private static final String TAG = "GroupLogger";

    private GroupLogger() {
    }

    public static void logAddMembers(@Nullable MessengerInstance inst) {
        Logger2.info(TAG, "add members to group, messenger %s", inst == null || inst.getZoomMessenger() == null ? "absent" : "ready");
    }

    public static void logCreateChannel(@Nullable MessengerInstance inst) {
        Logger2.info(TAG, "create channel, messenger %s", inst == null || inst.getZoomMessenger() == null ? "absent" : "ready");
    }

    /** error: null when the request went out, else what the core answered. */
    public static void logCreateGroupResult(@Nullable MessengerInstance inst, @Nullable String error) {
        if (error == null) {
            Logger2.info(TAG, "create group requested");
        } else {
            Logger2.error(TAG, "create group failed: %s", error);
        }
    }
}
