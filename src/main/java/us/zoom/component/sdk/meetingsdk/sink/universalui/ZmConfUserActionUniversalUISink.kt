/*
 * Receives dialog show, update and hide events whose user key arrives as serialized protobuf
 * bytes, parses the bytes into a UuiConfUserKeyProto and forwards each event with that key to the
 * registered ConfUserActionObserver instances. All three event methods and observe/unobserve use
 * one dispatcher, so an observer registered once receives all three callbacks. If parsing fails,
 * the failure is logged as an error and the event is dropped, so observers are never handed a null
 * key.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.belrozo.videobox.confapp.ConfAppProtos.UuiConfUserKeyProto

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ConfUserActionObserver
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink

@Keep
@StabilityInferred(parameters = 0)
object ZmConfUserActionUniversalUISink : ObservableSink<ConfUserActionObserver> {
    private const val TAG = "ZmConfUserActionUniversalUISink"

    /**
     * Holds the observer registrations for this sink; each event method hands its callback block
     * to this dispatcher.
     */
    private val dispatcher = ZmSinkDispatcher<ConfUserActionObserver>(TAG)

    override fun observe(observer: ConfUserActionObserver) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: ConfUserActionObserver) {
        dispatcher.unobserve(observer)
    }

    /**
     * Data decoding utility method
     */
    private fun decodeConfUserKey(data: ByteArray): UuiConfUserKeyProto? {
        // parseFrom throws on malformed bytes; catching Exception turns any failure into null,
        // which each event method treats as a reason to return before logging or dispatching.
        return try {
            UuiConfUserKeyProto.parseFrom(data)
        } catch (e: Exception) {
            Logger2.e(TAG, "decodeConfUserKey(), parse UuiConfUserKeyProto failed")
            null
        }
    }

    fun HideDialog(dialogType: Int, userKeyBytes: ByteArray) {
        // With a null key the method returns here, so neither the debug log nor any observer call
        // happens.
        val m = decodeConfUserKey(userKeyBytes) ?: return
        Logger2.d(TAG, "HideDialog called, dialogType=$dialogType")
        dispatchToObservers {
            HideDialog(dialogType, m)
        }
    }

    fun OnDialogUpdated(dialogType: Int, userKeyBytes: ByteArray) {
        val m = decodeConfUserKey(userKeyBytes) ?: return
        Logger2.d(TAG, "OnDialogUpdated called, dialogType=$dialogType")
        dispatchToObservers {
            OnDialogUpdated(dialogType, m)
        }
    }

    fun ShowDialog(dialogType: Int, userKeyBytes: ByteArray) {
        val m = decodeConfUserKey(userKeyBytes) ?: return
        Logger2.d(TAG, "ShowDialog called, dialogType=$dialogType")
        dispatchToObservers {
            ShowDialog(dialogType, m)
        }
    }

    override fun dispatchToObservers(block: ConfUserActionObserver.() -> Unit) {
        dispatcher.dispatchToObservers(block)
    }
}
