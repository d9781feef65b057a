package us.zoom.zphone.zpsi

import android.os.SystemClock
import us.zoom.proguard.AppModuleHolder
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpsi.server.IPSICallLogService

/**
 * The SIP-integration (third-party phone system) service as the app's screens see it: its voicemail counts and
 * its call history.
 */
class CmmPSIServiceHelper private constructor() {
    @Volatile
    private var voicemailCount = 0
    @Volatile
    private var hasNewVoicemail = false

    /** The phone system's message-waiting indicator: how many voicemails wait, and whether one is new. */
    fun onWMIMessageCountChanged(oldMsgCount: Int, newMsgCount: Int, haveNewMsg: Boolean) {
        voicemailCount = newMsgCount
        hasNewVoicemail = haveNewMsg
    }

    @Volatile
    private var lastDebouncedAt = 0L

    /**
     * Runs the action unless one ran less than intervalMs ago, so repeated taps on a call button place
     * one call.
     */
    fun debounce(intervalMs: Long, action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (lastDebouncedAt != 0L && now - lastDebouncedAt < intervalMs) {
            return
        }
        lastDebouncedAt = now
        action()
    }

    /** The phone system asked the line to restart: the session ends and starts again. */
    fun reboot() {
        val callManager = CmmSIPCallManager.getInstance()
        callManager.logoutAndUninit(true)
        callManager.initSip(false)
    }

    /** The waiting voicemails, as the phone tab's badge shows them. */
    fun getTotalUnreadCount(): Int = if (hasNewVoicemail || voicemailCount > 0) voicemailCount else 0

    private fun callLogService(): IPSICallLogService? =
        AppModuleHolder.instance.getPsiCallService()?.getCallLogService()

    /** The phone system's call history is there to read and change. */
    fun isServiceEnabled(): Boolean = callLogService() != null

    /** Several calls of the history can be selected and deleted at once. */
    fun isCallLogEnabled(): Boolean = callLogService()?.isSupportDeleteMultipleCallLogs() ?: false

    /** The phone system keeps the call history on its server as well. */
    fun isCallLogActive(): Boolean = callLogService()?.isRemoteCallHistoryEnabled() ?: false

    /** The calls of the history in the service's order; only the missed ones (states 1 and 4) when isMissed. */
    fun loadCallHistory(isMissed: Boolean): MutableList<CallHistory> {
        val result = ArrayList<CallHistory>()
        val list = callLogService()?.loadCallHistory() ?: return result
        for (proto in list.callhistorysList) {
            if (!isMissed || proto.state == 1 || proto.state == 4) {
                result.add(CallHistory.fromProto(proto))
            }
        }
        return result
    }

    /** Deletes the call from the history on this device. */
    fun deleteCallHistory(id: String?): Boolean = callLogService()?.deleteCallHistory(id) ?: false

    /** Deletes these calls from the history on this device. */
    fun deleteCallHistoryList(ids: List<String>?): Boolean = callLogService()?.deleteCallHistoryList(ids) ?: false

    /** Asks the phone system's server to delete the call as well. */
    fun deleteCallHistoryItem(item: CallHistory?): Boolean =
        item != null && (callLogService()?.requestDeleteCallHistoryEx(listOf(item)) ?: false)

    /** Asks the phone system's server to delete these calls as well. */
    fun deleteCallHistories(items: List<CallHistory>?): Boolean =
        callLogService()?.requestDeleteCallHistoryEx(items) ?: false

    /** Deletes the whole call history on this device. */
    fun deleteAllCallHistory(): Boolean = callLogService()?.deleteAllCallHistory() ?: false

    companion object {
        @JvmStatic
        val instance: CmmPSIServiceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CmmPSIServiceHelper() }
    }
}
