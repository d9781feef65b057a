package us.zoom.proguard

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr

/**
 * The message SDK's scenario tracking (open -> done of a user scenario, e.g. opening the search page), timed now.
 * Nothing is logged while the SDK is not initialized.
 */
class ScenarioLogger private constructor() {

    fun startScenarioLog(eventId: String, scenarioName: String, ctxInfo: String, enableMemLog: Boolean): Boolean =
        tracking().startScenarioLog(eventId, scenarioName, ctxInfo, enableMemLog, System.currentTimeMillis())

    fun endScenarioLog(eventId: String, ctxInfo: String): Boolean =
        tracking().endScenarioLog(eventId, ctxInfo, System.currentTimeMillis())

    private fun tracking(): PTrackingMgr = ZmMessageSDKMgr.getMessageProvider().getTrackingMgr()

    companion object {
        private val INSTANCE = ScenarioLogger()

        @JvmStatic
        fun getInstance(): ScenarioLogger = INSTANCE
    }
}
