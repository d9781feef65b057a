package us.zoom.zphone.zpsi

import android.os.SystemClock

/** The SIP-integration (third-party phone system) service as the app's screens see it: its voicemail counts. */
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

    /** The waiting voicemails, as the phone tab's badge shows them. */
    fun getTotalUnreadCount(): Int = if (hasNewVoicemail || voicemailCount > 0) voicemailCount else 0

    companion object {
        @JvmStatic
        val instance: CmmPSIServiceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CmmPSIServiceHelper() }
    }
}
