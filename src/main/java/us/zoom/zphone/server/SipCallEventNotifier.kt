package us.zoom.zphone.server

import us.zoom.proguard.CallStateNotifier
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the phone pages when a call starts and when the last call has ended, from the call
 * service's state events.
 */
class SipCallEventNotifier : CallStateNotifier.Listener {
    interface Listener {
        fun onCallStarted()

        fun onAllCallsEnded()
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        if (listeners.isEmpty()) {
            CallStateNotifier.getInstance().addListener(this)
        }
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            CallStateNotifier.getInstance().removeListener(this)
        }
    }

    override fun onNewCall(callId: String, type: Int) {
        listeners.forEach { it.onCallStarted() }
    }

    override fun onCallTerminate(callId: String, reason: Int) {
        if (CmmSIPCallManager.getInstance().callCount == 0) {
            listeners.forEach { it.onAllCallsEnded() }
        }
    }
}
