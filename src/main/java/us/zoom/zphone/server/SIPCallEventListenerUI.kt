package us.zoom.zphone.server

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The phone pages' listeners of the call manager: a call came or ended (the call list changed) or a
 * call's status changed; either is a change of the call state. CmmSIPCallManager reports the call
 * service's events here; pages register through CmmSIPCallManager.registerListener.
 */
class SIPCallEventListenerUI private constructor() {

    interface SIPCallEventListener {
        /** Follows every onCallListChanged and onCallStatusUpdated. */
        fun onCallStateChanged()

        fun onCallListChanged()

        fun onCallStatusUpdated()
    }

    /** No-op defaults, so a page overrides only what it needs. */
    open class SimpleListener : SIPCallEventListener {
        override fun onCallStateChanged() {
        }

        override fun onCallListChanged() {
        }

        override fun onCallStatusUpdated() {
        }
    }

    private val listeners = CopyOnWriteArrayList<SIPCallEventListener>()

    fun addListener(listener: SIPCallEventListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: SIPCallEventListener) {
        listeners.remove(listener)
    }

    fun notifyCallListChanged() {
        listeners.forEach {
            it.onCallListChanged()
            it.onCallStateChanged()
        }
    }

    fun notifyCallStatusUpdated() {
        listeners.forEach {
            it.onCallStatusUpdated()
            it.onCallStateChanged()
        }
    }

    companion object {
        @JvmStatic
        val instance: SIPCallEventListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SIPCallEventListenerUI() }
    }
}
