/*
 * Routes app callbacks in two ways. Event methods such as OnAppOpen fan out through a
 * ZmSinkDispatcher to every observer registered with observe. GetExtraRequestHeaderMap instead
 * asks the single injected AppSinkHandler for a value through ImplDelegate. Observers and the
 * handler are managed independently, so a caller can register one without the other.
 */
package us.zoom.component.sdk.zappsdk.sink.app

import androidx.annotation.Keep

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.EventSource
import us.zoom.proguard.Logger2
import us.zoom.proguard.AppSinkHandler
import us.zoom.proguard.AppContext2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ImplDelegate

/**
 * Forwards app callbacks to the registered observers and to the injected implementation.
 */
@Keep
object ZmAppSink : ObservableSink<AppContext2>, EventSource<AppSinkHandler> {

    private const val TAG = "ZmAppSink"

    private val dispatcher = ZmSinkDispatcher<AppContext2>(
        TAG
    )

    /**
     * Holds the one handler that answers request-style calls such as GetExtraRequestHeaderMap.
     */
    private val implDelegate = ImplDelegate<AppSinkHandler>(
        "ZmAppImpl"
    )

    override fun observe(observer: AppContext2) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: AppContext2) {
        dispatcher.unobserve(observer)
    }

    /**
     * Returns the handler's headers as a flat array of alternating keys and values, in the map's
     * iteration order; for example, {A=1, B=2} becomes [A, 1, B, 2]. A null result becomes an
     * empty array.
     */
    fun GetExtraRequestHeaderMap(wvGUID: String): Array<String> {
        Logger2.d(TAG, "GetExtraRequestHeaderMap called, wvGUID=$wvGUID")
        // Flattens the header map into alternating key/value entries
        var ret = delegateToImpl { impl ->
            val array = mutableListOf<String>()
            impl.getExtraRequestHeaderMap(wvGUID).forEach {
                array.addAll(listOf(it.key, it.value))
            }
            array.toTypedArray()
        }
        Logger2.d(TAG, "GetExtraRequestHeaderMap default implementation, ret size=${ret?.size ?: 0}")
        return ret ?: arrayOf()
    }

    fun OnAppOpen(wvGUID: String, openResult: ByteArray) {
        Logger2.d(TAG, "OnAppOpen called, wvGUID=$wvGUID")
        // The same openResult array is handed to each observer unchanged.
        dispatchToObservers { it.onAppOpen(wvGUID, openResult) }
    }

    fun OnChatAppStatusChange(wvGUID: String, appId: String, action: Int) {
        Logger2.d(TAG, "OnChatAppStatusChange called, wvGUID=$wvGUID, appId=$appId, action=$action")
        dispatchToObservers { it.onChatAppStatusChange(wvGUID, appId, action) }
    }

    fun OnProductTokenExpired(wvGUID: String, type: Int) {
        Logger2.d(TAG, "OnProductTokenExpired called, wvGUID=$wvGUID, type=$type")
        dispatchToObservers { it.onProductTokenExpired(wvGUID, type) }
    }

    override fun inject(impl: AppSinkHandler) {
        implDelegate.inject(impl)
    }

    override fun uninject() {
        implDelegate.uninject()
    }

    override fun <R> delegateToImpl(block: (AppSinkHandler) -> R): R {
        return implDelegate.delegateToImpl(block)
    }

    override fun dispatchToObservers(block: (AppContext2) -> Unit) {
        dispatcher.dispatchToObservers(block)
    }
}
