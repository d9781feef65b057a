package us.zoom.proguard


/**
 * The calls that ZmPTrackingMgrNative answers for the rest of the app; it is the one implementation.
 */
interface PTrackingMgr {
    fun startScenarioLog(
        eventId: String,
        scenarioName: String,
        ctxInfo: String,
        enableMemLog: Boolean,
        customTimeMs: Long
    ): Boolean

    fun endScenarioLog(eventId: String, ctxInfo: String, customTimeMs: Long): Boolean

    fun startStepLog(
        eventId: String,
        stepName: String,
        ctxInfo: String,
        customTimeMs: Long
    ): Boolean

    fun endStepLog(
        eventId: String,
        stepName: String,
        ctxInfo: String,
        customTimeMs: Long
    ): Boolean
}
