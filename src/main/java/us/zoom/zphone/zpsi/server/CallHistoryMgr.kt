package us.zoom.zphone.zpsi.server

import us.zoom.proguard.AppModuleHolder

/** The third-party phone system's call history as the phone tab keeps it: its missed calls. */
class CallHistoryMgr private constructor() {

    /** The user looked at the missed calls: the phone system no longer counts them as missed. */
    fun resetMissedCalls(): Boolean =
        AppModuleHolder.instance.getPsiCallService()?.getCallLogService()?.clearMissedCallHistory() ?: false

    companion object {
        @JvmStatic
        val instance: CallHistoryMgr by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CallHistoryMgr() }
    }
}
