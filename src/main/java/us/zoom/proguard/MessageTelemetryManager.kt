package us.zoom.proguard

/** Outcomes of replies sent from notifications through the offline API. */
class MessageTelemetryManager : TelemetryBase<OfflineMsgIQ, Boolean, String>("offline_reply") {
    fun trackSendResult(data: OfflineMsgIQ, success: Boolean, resultCode: String, reason: String) {
        record(data, success, resultCode, reason)
    }

    override fun describe(data: OfflineMsgIQ): String = "request=${data.requestId}"
}
