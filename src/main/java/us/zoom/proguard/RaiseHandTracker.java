package us.zoom.proguard;

import us.zoom.telemetry.jni.TelemetryHelper;

/**
 * Counts the user's raised and lowered hands, recorded under their action names through the keyed telemetry call
 * (as EmojiStatsHelper does for sent reactions).
 */
public final class RaiseHandTracker {
    private RaiseHandTracker() {
    }

    public static void trackRaiseHand() {
        TelemetryHelper.getInstance().trackConsistentTelemetryEvent("raise_hand");
    }

    public static void trackLowerHand() {
        TelemetryHelper.getInstance().trackConsistentTelemetryEvent("lower_hand");
    }
}
