package us.zoom.proguard

/**
 * Stand-in for the call-analytics (telemetry) service: the phone events it is told of are only
 * written to the log, nothing is sent anywhere.
 */
object CallAnalytics {
    private const val TAG = "CallAnalytics"

    /** action: 2 merge started, 3 participant added. */
    fun reportCallAction(callId: String?, traceId: String, success: Boolean, reason: String, action: Int) {
        Logger2.info(TAG, "call action %d on %s (%s): %b %s", action, callId, traceId, success, reason)
    }

    /** type: 0 added, 1 removed. */
    fun reportParticipants(isHost: Boolean, type: Int, callId: String, participants: List<ConferenceParticipantBean>) {
        Logger2.info(TAG, "participants %d of %s (host %b): %d", type, callId, isHost, participants.size)
    }

    fun reportMergeResult(callId: String, action: Int, success: Boolean, reason: String, detail: String,
                          mergedCallIds: List<String>, failedCallIds: List<String>) {
        Logger2.info(TAG, "merge %d of %s: %b %s %s merged=%s failed=%s", action, callId, success, reason, detail,
            mergedCallIds, failedCallIds)
    }
}
