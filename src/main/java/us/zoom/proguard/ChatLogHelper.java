package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.telemetry.jni.TelemetryHelper;

/**
 * Usage log of the team chat's actions. The actions carry no event code in this program: each is recorded under its
 * action name through the keyed telemetry call (as ZmTrackingHelper's folder move), while the messenger runs.
 */
public final class ChatLogHelper {
    private ChatLogHelper() {
    }

    /** The user started a new chat from the app bridge (its contact picker opens next). */
    public static void clearChatLog(@Nullable MessengerInstance inst) {
        if (inst != null && inst.getZoomMessenger() != null) {
            TelemetryHelper.getInstance().trackConsistentTelemetryEvent("clear_chat_log");
        }
    }
}
