/*
 * Relays the unread-count-cleaned callback to the registered CustomMessageUIObserver instances
 * through one ZmSinkDispatcher held by this singleton. observe, unobserve and dispatch are all
 * forwarded to that dispatcher.
 */
package us.zoom.component.sdk.messagesdk.sink.custom

import androidx.annotation.Keep
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.CustomMessageUIObserver
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink

@Keep
object ZmCustomMessageUISink : ObservableSink<CustomMessageUIObserver> {

    private const val TAG = "ZmCustomMessageUISink"

    /**
     * Unlike the thread-data sink, this dispatcher is built with isTrace = true as well as the
     * tag.
     */
    private val delegate = ZmSinkDispatcher<CustomMessageUIObserver>(
        tag = TAG,
        isTrace = true,
    )

    override fun observe(observer: CustomMessageUIObserver) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: CustomMessageUIObserver) {
        delegate.unobserve(observer)
    }

    override fun dispatchToObservers(block: CustomMessageUIObserver.() -> Unit) {
        delegate.dispatchToObservers(block)
    }

    fun onUnreadMessageCountCleaned() {
        Logger2.a(TAG, "OnUnreadMessageCountCleaned called")
        // The bare call binds to the observer's method through the lambda receiver, not to this
        // sink's method of the same name.
        dispatchToObservers { onUnreadMessageCountCleaned() }
    }
}
