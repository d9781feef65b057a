package us.zoom.proguard

import us.zoom.zphone.zpbx.history.CmmCallLogEntity

/**
 * The call whose billing details the billing page edits next, as the call history hands it over:
 * its peer (as the call log names it, or the name and number found for it) and its time.
 */
object BillingInfoHolder {

    class CallInfo(
        val callId: String?,
        val peerInfo: CmmCallLogEntity?,
        val isPeerInfoMissing: Boolean,
        val peerName: String?,
        val peerNumber: String?,
        val createTime: Long,
        val durationMillis: Long,
        val callLogId: String?,
    )

    private var callInfo: CallInfo? = null

    /** The call handed over last, or null. */
    @JvmStatic
    fun getCallInfo(): CallInfo? = callInfo

    @JvmStatic
    fun setCallInfo(
        callId: String?,
        peerInfo: CmmCallLogEntity?,
        isPeerInfoMissing: Boolean,
        peerName: String?,
        peerNumber: String?,
        createTime: Long,
        durationMillis: Long,
        callLogId: String?,
    ) {
        callInfo = CallInfo(callId, peerInfo, isPeerInfoMissing, peerName, peerNumber, createTime, durationMillis, callLogId)
    }
}
