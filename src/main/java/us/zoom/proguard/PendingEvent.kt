package us.zoom.proguard

/** A log-trace step telemetry queued until it may be sent: its name, whether it ends the trace, its cost in ms. */
data class PendingEvent(val stepName: String, val isFinalStep: Boolean, val cost: Long)
