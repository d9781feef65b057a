package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;

/**
 * Usage events of the chat folder screens and dialogs (location: which one, e.g. creating or deleting a
 * folder), logged with the native core while the messenger runs.
 */
public final class ZmTrackingHelper {
    private ZmTrackingHelper() {
    }

    /** The user confirmed the screen or dialog at location. */
    public static void logConfirm(@Nullable MessengerInstance inst, int location) {
        if (inst != null && inst.getZoomMessenger() != null) {
            ZoomLogEventTracking.eventTrackConfirmOrCancel(location, true);
        }
    }

    /** The user cancelled the screen or dialog at location. */
    public static void logCancel(@Nullable MessengerInstance inst, int location) {
        if (inst != null && inst.getZoomMessenger() != null) {
            ZoomLogEventTracking.eventTrackConfirmOrCancel(location, false);
        }
    }

    /** The user chose to delete a folder from its menu. */
    public static void trackDeleteFolder(@Nullable MessengerInstance inst) {
        if (inst != null && inst.getZoomMessenger() != null) {
            ZoomLogEventTracking.eventTrackDeleteFolder();
        }
    }

    /**
     * The user moved a chat into a folder (the folder move carries no event code in this program: it is recorded under
     * its action name through the keyed telemetry call, as the meeting actions are).
     */
    public static void trackEvent(@Nullable MessengerInstance inst) {
        trackAction(inst, "move_to_folder");
    }

    /** Records a chat action that has no event code under its action name (keyed telemetry), while the messenger runs. */
    public static void trackAction(@Nullable MessengerInstance inst, String action) {
        if (inst != null && inst.getZoomMessenger() != null) {
            TelemetryHelper.getInstance().trackConsistentTelemetryEvent(action);
        }
    }

    /** The user chose to edit a folder from its menu. */
    public static void trackEditFolder(@Nullable MessengerInstance inst) {
        if (inst != null && inst.getZoomMessenger() != null) {
            ZoomLogEventTracking.eventTrackEditFolder();
        }
    }
}
