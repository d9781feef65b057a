package us.zoom.proguard

/** One log line the phone system collects at once (SipApi.uploadRealtimeLog); PII is kept apart from the rest. */
data class RealtimeLogData(
    val module: String,
    val business: String,
    val businessId: String,
    val logLevel: Int,
    val message: String,
    val nonPiiLogData: String = "",
    val piiLogData: String = ""
)
