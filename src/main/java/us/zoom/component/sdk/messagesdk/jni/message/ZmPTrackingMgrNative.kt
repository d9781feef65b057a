/*
 * Sends scenario and step timing marks to native code, each identified by an eventId and carrying
 * context text and a caller-supplied timestamp. Every override checks that ZmMessageSDKMgr is
 * initialized, and when it is not, logs a warning and returns false. Otherwise it writes a debug
 * line before forwarding the arguments. Marks come in start and end pairs, and only
 * startScenarioLog carries a memory-log flag.
 */
package us.zoom.component.sdk.messagesdk.jni.message

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.proguard.Logger2
import us.zoom.proguard.PTrackingMgr

@StabilityInferred(parameters = 1)
class ZmPTrackingMgrNative : PTrackingMgr {

    companion object {
        private const val TAG = "ZmPTrackingMgrNative"
        /**
         * Acts as a master switch that startScenarioLog ANDs with the caller's enableMemLog. While
         * it is true, the caller's value passes through, so false stays false. If it were set to
         * false, every scenario would start with memory logging off.
         */
        private const val memLogEnabled = true
    }

    private fun isSdkReady(): Boolean {
        return ZmMessageSDKMgr.isInitialized()
    }

    private external fun startScenarioLogImpl(
        eventId: String,
        scenarioName: String,
        ctxInfo: String,
        enableMemLog: Boolean,
        customTimeMs: Long
    ): Boolean

    private external fun endScenarioLogImpl(eventId: String, ctxInfo: String, customTimeMs: Long): Boolean

    private external fun startStepLogImpl(eventId: String, stepName: String, ctxInfo: String, customTimeMs: Long): Boolean

    private external fun endStepLogImpl(eventId: String, stepName: String, ctxInfo: String, customTimeMs: Long): Boolean


    override fun startScenarioLog(
        eventId: String,
        scenarioName: String,
        ctxInfo: String,
        enableMemLog: Boolean,
        customTimeMs: Long
    ): Boolean {
        // Start and end are gated separately. If the SDK becomes ready between them, the end call
        // reaches native code without a matching start having been passed there.
        if (!isSdkReady()) {
            Logger2.w(TAG, "startScenarioLog $scenarioName@$eventId，sdk mgr not initialized")
            return false
        }
        // The debug line is written before the native call, so it appears even when that call
        // returns false.
        Logger2.d(
            TAG,
            ("startScenarioLog " + scenarioName + "@" + eventId) + ", ctx: " + ctxInfo + ", timestamp: " + customTimeMs
        )
        return startScenarioLogImpl(
            eventId,
            scenarioName,
            ctxInfo,
            enableMemLog && memLogEnabled,
            customTimeMs
        )
    }

    /**
     * Only eventId identifies the scenario to end; no scenarioName is passed.
     */
    override fun endScenarioLog(eventId: String, ctxInfo: String, customTimeMs: Long): Boolean {
        if (!isSdkReady()) {
            Logger2.w(TAG, "endScenarioLog " + eventId + "，sdk mgr not initialized")
            return false
        }
        Logger2.d(
            TAG,
            "endScenarioLog $eventId" + ", ctx: " + ctxInfo + ", timestamp: " + customTimeMs
        )
        return endScenarioLogImpl(eventId, ctxInfo, customTimeMs)
    }

    override fun startStepLog(
        eventId: String,
        stepName: String,
        ctxInfo: String,
        customTimeMs: Long
    ): Boolean {
        if (!isSdkReady()) {
            Logger2.w(TAG, "startStepLog $stepName@$eventId，sdk mgr not initialized")
            return false
        }
        Logger2.d(
            TAG,
            ("startStepLog " + stepName + "@" + eventId) + ", ctx: " + ctxInfo + ", timestamp: " + customTimeMs
        )
        return startStepLogImpl(eventId, stepName, ctxInfo, customTimeMs)
    }

    override fun endStepLog(
        eventId: String,
        stepName: String,
        ctxInfo: String,
        customTimeMs: Long
    ): Boolean {
        if (!isSdkReady()) {
            Logger2.w(TAG, "endStepLog $stepName@$eventId，sdk mgr not initialized")
            return false
        }
        Logger2.d(
            TAG,
            ("endStepLog " + stepName + "@" + eventId) + ", ctx: " + ctxInfo + ", timestamp: " + customTimeMs
        )
        return endStepLogImpl(eventId, stepName, ctxInfo, customTimeMs)
    }
}
