package us.zoom.proguard

import us.zoom.zphone.zpbx.diagnostics.bean.CallBeanFrom

/** The call a report-a-problem flow started from the call history is about. */
object DiagnosticsCallInfo {

    /**
     * Starts the report for a call of the history: its report (no error of the core yet) with the
     * call's trace id goes to the flow's shared view model, where the flow's pages read it.
     */
    @JvmStatic
    fun setCallInfo(from: CallBeanFrom, callId: String?, traceId: String?, callStartTime: Long) {
        PhoneCallErrorHelper.setPendingReport(CallErrorReport(from).apply {
            this.callId = callId
            this.traceId = traceId
            this.callStartTime = callStartTime
        })
    }
}
