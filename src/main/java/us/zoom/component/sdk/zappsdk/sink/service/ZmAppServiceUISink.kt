/*
 * Connects service UI callbacks to two targets. Observers added with observe receive broadcast
 * events through a ZmSinkDispatcher, and a single ServiceUISinkHandler injected with inject
 * answers delegated calls through ImplDelegate. The object only forwards each call and keeps no
 * state beyond these two holders.
 */
package us.zoom.component.sdk.zappsdk.sink.service

import androidx.annotation.Keep

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.EventSource
import us.zoom.proguard.ServiceUISinkHandler
import us.zoom.proguard.ServiceUISinkObserver
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ImplDelegate

/**
 * Forwards service UI callbacks to the registered observers and to the injected implementation.
 */
@Keep
object ZmAppServiceUISink : ObservableSink<ServiceUISinkObserver>, EventSource<ServiceUISinkHandler> {

    private const val TAG = "ZmAppServiceUISink"

    private val dispatcher = ZmSinkDispatcher<ServiceUISinkObserver>(
        TAG
    )

    private val implDelegate = ImplDelegate<ServiceUISinkHandler>(
        "ZmAppServiceUIImpl"
    )

    override fun observe(observer: ServiceUISinkObserver) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: ServiceUISinkObserver) {
        dispatcher.unobserve(observer)
    }

    override fun inject(impl: ServiceUISinkHandler) {
        implDelegate.inject(impl)
    }

    override fun uninject() {
        implDelegate.uninject()
    }

    /**
     * Returns whatever the block returns when it runs against the injected handler, so the caller
     * chooses the result type R.
     */
    override fun <R> delegateToImpl(block: (ServiceUISinkHandler) -> R): R {
        return implDelegate.delegateToImpl(block)
    }

    override fun dispatchToObservers(block: (ServiceUISinkObserver) -> Unit) {
        dispatcher.dispatchToObservers(block)
    }

}
