/*
 * Relays webview callbacks. Observers registered with observe receive broadcast events through a
 * ZmSinkDispatcher, while GetWebviewVersionInUse queries the single WebviewSinkHandler injected
 * with inject, through ImplDelegate. Every method forwards to one of these two holders.
 */
package us.zoom.component.sdk.zappsdk.sink.webview

import androidx.annotation.Keep

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.EventSource
import us.zoom.proguard.Logger2
import us.zoom.proguard.WebviewSinkHandler
import us.zoom.proguard.WebviewSinkObserver
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ImplDelegate

@Keep
object ZmAppWebviewSink : ObservableSink<WebviewSinkObserver>, EventSource<WebviewSinkHandler> {

    private const val TAG = "ZmAppWebviewSink"

    private val dispatcher = ZmSinkDispatcher<WebviewSinkObserver>(
        TAG
    )

    /**
     * Holds the one handler that answers GetWebviewVersionInUse; it is labelled with its own name
     * rather than TAG.
     */
    private val implDelegate = ImplDelegate<WebviewSinkHandler>(
        "ZmAppWebviewImpl"
    )

    override fun observe(observer: WebviewSinkObserver) {
        this.dispatcher.observe(observer)
    }

    override fun unobserve(observer: WebviewSinkObserver) {
        this.dispatcher.unobserve(observer)
    }

    override fun inject(impl: WebviewSinkHandler) {
        this.implDelegate.inject(impl)
    }

    override fun uninject() {
        this.implDelegate.uninject()
    }
    override fun <R> delegateToImpl(block: (WebviewSinkHandler) -> R): R {
        return this.implDelegate.delegateToImpl(block)
    }

    override fun dispatchToObservers(block: (WebviewSinkObserver) -> Unit) {
        this.dispatcher.dispatchToObservers(block)
    }

    /**
     * Asks the injected handler which webview version is in use for the given webview and running
     * environment, passing both values through unchanged. It returns an empty string in place of a
     * null result.
     */
    fun GetWebviewVersionInUse(webviewId: String, runningEnv: Int): String {
        Logger2.d(TAG, "GetWebviewVersionInUse called, webviewId=$webviewId, runningEnv=$runningEnv")
        val ret = delegateToImpl { it.getWebviewVersionInUse(webviewId, runningEnv) }
        Logger2.d(TAG, "GetWebviewVersionInUse default implementation, ret=$ret")
        return ret ?: ""
    }

}
