/*
 * Forwards changes to the raised-hand index array, carried as serialized conference-instance
 * bytes, to registered RaiseHandUniversalUIObserver instances. The bytes are decoded through
 * ConfInstInfoCodec; a null result ends the call, otherwise the decoded ConfInstInfo is logged and
 * sent through the one dispatcher that observe and unobserve also use.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.RaiseHandUniversalUIObserver

@Keep
@StabilityInferred(parameters = 0)
object ZmRaiseHandUniversalUISink:ObservableSink<RaiseHandUniversalUIObserver> {

    private const val TAG = "ZmRaiseHandUniversalUISink"

    private val dispatcher =
        ZmSinkDispatcher<RaiseHandUniversalUIObserver>(TAG)

    override fun observe(observer: RaiseHandUniversalUIObserver) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: RaiseHandUniversalUIObserver) {
        dispatcher.unobserve(observer)
    }

    private fun decode(confInstInfo: ByteArray): ConfInstInfo?{
        return ConfInstInfoCodec.decode(confInstInfo)
    }

    fun OnRaiseHandIndexArrayChanged(confInstBytes: ByteArray){
        // Only the decoded value is passed to observers; this method does not store the raw bytes.
        val m = decode(confInstBytes) ?: return
        Logger2.d(TAG, "OnRaiseHandIndexArrayChanged called, confInstInfo=$m")
        dispatchToObservers {
            OnRaiseHandIndexArrayChanged(m)
        }
    }

    override fun dispatchToObservers(block: RaiseHandUniversalUIObserver.() -> Unit) {
        dispatcher.dispatchToObservers(block)
    }

}
