package us.zoom.proguard

/**
 * Records a meeting interaction for the telemetry (event, feature, source), as us.zoom.telemetry's
 * sendMeetingInteractEvent takes it; the join flow's waiting room tracks its leave with it.
 */
object TelemetryHelper {
    @JvmStatic
    fun track(eventName: Int, featureName: Int, eventSource: Int) {
        us.zoom.telemetry.jni.TelemetryHelper.getInstance().sendMeetingInteractEvent(eventName, featureName, eventSource, 0, 0)
    }
}
