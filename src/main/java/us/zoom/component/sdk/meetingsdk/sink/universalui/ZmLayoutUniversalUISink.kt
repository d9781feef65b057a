/*
 * Forwards video order updates, carried as serialized conference-instance bytes, to registered
 * LayoutUniversalUIObserver instances. The bytes are decoded into a ConfInstInfo through
 * ConfInstInfoCodec; a null result ends the call, otherwise the value is logged and passed to
 * observers through the dispatcher that observe and unobserve also use.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.LayoutUniversalUIObserver
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink

@Keep
@StabilityInferred(parameters = 0)
object ZmLayoutUniversalUISink : ObservableSink<LayoutUniversalUIObserver> {
    private const val TAG = "ZmLayoutUniversalUISink"

    private val dispatcher =
        ZmSinkDispatcher<LayoutUniversalUIObserver>(TAG)

    override fun observe(observer: LayoutUniversalUIObserver) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: LayoutUniversalUIObserver) {
        dispatcher.unobserve(observer)
    }

    private fun decode(confInstInfo: ByteArray): ConfInstInfo? {
        return ConfInstInfoCodec.decode(confInstInfo)
    }

    fun OnVideoOrderUpdated(confInstBytes: ByteArray) {
        // On a null decode result no observer is called and nothing is logged for this event.
        val m = decode(confInstBytes) ?: return
        Logger2.d(TAG, "OnVideoOrderUpdated called, confInstInfo=$m")
        dispatchToObservers {
            OnVideoOrderUpdated(m)
        }
    }

    override fun dispatchToObservers(block: LayoutUniversalUIObserver.() -> Unit) {
        dispatcher.dispatchToObservers(block)
    }
}
