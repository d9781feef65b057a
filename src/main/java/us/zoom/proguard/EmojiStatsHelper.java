package us.zoom.proguard;

import us.zoom.telemetry.jni.TelemetryHelper;

/**
 * Counts the reactions the user sends from the full emoji panel, recorded under their action names through the
 * keyed telemetry call (as ZmEventTracker records actions without event codes).
 */
public final class EmojiStatsHelper {
    private EmojiStatsHelper() {
    }

    /** A dynamic (animated) emoji was sent. */
    public static void recordSend() {
        TelemetryHelper.getInstance().trackConsistentTelemetryEvent("dynamic_emoji_send");
    }

    /** A reaction or bullet emoji was sent. */
    public static void recordSendDone() {
        TelemetryHelper.getInstance().trackConsistentTelemetryEvent("emoji_send");
    }
}
