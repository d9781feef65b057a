package us.zoom.proguard

import us.zoom.telemetry.jni.TelemetryHelper

/** Telemetry of the meeting's recording actions, under their action names (no event codes in this program). */
object RecordingEventTracker {
    fun trackStartRecording() {
        TelemetryHelper.getInstance().trackConsistentTelemetryEvent("start_recording")
    }
}
