/*
 * Tells the registered call-logs listener that logs were deleted, passing callLogRef.p and the
 * deleted logs.
 */
package com.norroria.api

import com.norroria.flycall.webrtc.api.CallLogManager

class CallLogsDeletedAction(
    private val callLogRef: kotlin.jvm.internal.D_2<ArrayList<CallLog>>,
    private val deletedLogs: ArrayList<CallLog>
)  :  Function0<Unit> {
    override fun invoke() {
        // Does nothing when no listener is registered.
        CallLogManager.getCallLogsListener()?.onCallLogsDeleted(callLogRef.p, deletedLogs)
    }
}
