/*
 * Singleton that relays move-meeting state changes to MoveMeetingSink observers held in one
 * private ZmSinkDispatcher. Observers subscribe with observe and unobserve, and notifyStateChange
 * logs the state and web return code before forwarding both, unchanged, to them.
 */
package us.zoom.component.sdk.premeetingsdk.sink

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.Logger2
import us.zoom.proguard.MoveMeetingSink
import us.zoom.proguard.ObservableSink

@StabilityInferred(parameters = 0)
object ZmMoveMeetingUISink : ObservableSink<MoveMeetingSink> {

    private const val TAG = "ZmMoveMeetingUISink"

    private val sinkDelegate = ZmSinkDispatcher<MoveMeetingSink>("ZmMoveMeetingUISink")

    override fun observe(observer: MoveMeetingSink) {
        sinkDelegate.observe(observer)
    }

    override fun unobserve(observer: MoveMeetingSink) {
        sinkDelegate.unobserve(observer)
    }

    /**
     * Both ints pass straight through; no mapping or validation happens here.
     */
    fun notifyStateChange(state: Int, webReturnCode: Int) {
        Logger2.log(TAG, "notifyStateChange() called with: state = $state, webReturnCode = $webReturnCode")
        dispatchToObservers {
            it.notifyStateChange(state, webReturnCode)
        }
    }

    /**
     * Every forwarded call goes through this single delegate, so observer order follows the
     * dispatcher.
     */
    override fun dispatchToObservers(block: (MoveMeetingSink) -> Unit) {
        sinkDelegate.dispatchToObservers(block)
    }

}
