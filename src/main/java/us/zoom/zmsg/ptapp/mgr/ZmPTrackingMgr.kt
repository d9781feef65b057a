package us.zoom.zmsg.ptapp.mgr

import us.zoom.component.sdk.messagesdk.jni.message.ZmPTrackingMgrNative

/**
 * The core's performance log of the chat pages: a page's scenario (opened by impress, ended by endPage) and its
 * steps (data loads, view creation: beginStep/endStep, us.zoom.proguard's page steps), each stamped with the time
 * of the call.
 */
object ZmPTrackingMgr {
    val tracker = ZmPTrackingMgrNative()

    @JvmStatic
    fun getInstance(): ZmPTrackingMgr = this

    /** Starts the scenario [eventId] ([scenarioName]; [enableMemLog] also logs memory). */
    fun startScenarioLog(eventId: String, scenarioName: String, ctxInfo: String, enableMemLog: Boolean): Boolean =
        tracker.startScenarioLog(eventId, scenarioName, ctxInfo, enableMemLog, System.currentTimeMillis())

    /** Ends the step with [ctxInfo] about how it went. */
    fun endStepLog(pageName: String, stepName: String, ctxInfo: String) {
        tracker.endStepLog(pageName, stepName, ctxInfo, System.currentTimeMillis())
    }
}
