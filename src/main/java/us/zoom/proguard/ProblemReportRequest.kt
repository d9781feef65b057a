package us.zoom.proguard

import org.json.JSONObject

/**
 * A call problem report as the media diagnostic service of the core takes it (submitNpsFeedback):
 * the call, where the report started, the caller and peer numbers, what was measured, the error
 * and the user's own description. Values left unset are not sent.
 */
class ProblemReportRequest {
    private val values = LinkedHashMap<String, Any?>()

    fun setClientInfo(clientInfo: String?) = put("clientInfo", clientInfo)
    fun setCallId(callId: String?) = put("callId", callId)
    fun setCallTime(callTime: Long?) = put("callTime", callTime)
    fun setCallType(callType: Int?) = put("callType", callType)
    fun setCallFrom(callFrom: String?) = put("callFrom", callFrom)
    fun setAppVersion(appVersion: String?) = put("appVersion", appVersion)
    fun setPlatform(platform: String?) = put("platform", platform)
    fun setCallerNumber(callerNumber: String?) = put("callerNumber", callerNumber)
    fun setPeerNumber(peerNumber: String?) = put("peerNumber", peerNumber)
    fun setTraceId(traceId: String?) = put("traceId", traceId)
    fun setNetworkInfo(networkInfo: String?) = put("networkInfo", networkInfo)
    fun setCallDuration(callDuration: Int?) = put("callDuration", callDuration)
    fun setDiagnosticsSupported(supported: Boolean?) = put("diagnosticsSupported", supported)
    fun setJitter(jitter: Int?) = put("jitter", jitter)
    fun setLatency(latency: Int?) = put("latency", latency)
    fun setCallQuality(callQuality: Int?) = put("callQuality", callQuality)
    fun setPacketLoss(packetLoss: Float?) = put("packetLoss", packetLoss)
    fun setErrorType(errorType: String?) = put("errorType", errorType)
    fun setErrorCode(errorCode: Int?) = put("errorCode", errorCode)
    fun setShareLogs(shareLogs: Boolean?) = put("shareLogs", shareLogs)
    fun setReportSource(reportSource: Int?) = put("reportSource", reportSource)
    fun setDescription(description: String?) = put("description", description)

    private fun put(key: String, value: Any?) {
        values[key] = value
    }

    fun toJson(): String {
        val json = JSONObject()
        for ((key, value) in values) {
            if (value != null) {
                json.put(key, value)
            }
        }
        return json.toString()
    }
}
