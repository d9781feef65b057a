package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Hands the caption events on to the caption pages' controllers that registered, in the order they
 * registered. Registering the same listener twice has no effect.
 */
class CaptionDispatcher : CaptionUiListener {
    private val listeners = CopyOnWriteArraySet<CaptionUiListener>()

    fun register(listener: CaptionUiListener) {
        listeners.add(listener)
    }

    fun unregister(listener: CaptionUiListener) {
        listeners.remove(listener)
    }

    override fun onCaptionMessage(msg: CaptionData) {
        listeners.forEach { it.onCaptionMessage(msg) }
    }

    override fun onMessageUpdated(cache: MutableList<CaptionData>) {
        listeners.forEach { it.onMessageUpdated(cache) }
    }

    override fun onCaptionUIStateChanged() {
        listeners.forEach { it.onCaptionUIStateChanged() }
    }
}
