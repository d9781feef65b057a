package us.zoom.zphone.zpbx.server

/** The core's AI Companion for phone calls: asks it for a call's summary. Nothing is sent without a native object. */
class ISIPAICompanionMgr(private val nativeHandle: Long) {
    private external fun sendSummaryImpl(nativeHandle: Long, callId: String): Boolean

    fun sendSummary(callId: String): Boolean {
        if (nativeHandle == 0L) return false
        return sendSummaryImpl(nativeHandle, callId)
    }
}
