/*
 * Turns six kinds of meeting-info updates, each carried as serialized conference-instance bytes,
 * into ConfInstInfo values and fans them out to registered MeetingInfoUniversalUIObserver
 * instances. Every handler follows the same path: decode with ConfInstInfoCodec, return early on
 * null, log the decoded value under a bracketed method name, then dispatch the matching callback.
 * All handlers and observe/unobserve share one dispatcher, so an observer registered once receives
 * all six callbacks. The handlers keep no state between calls; each decodes only its own byte
 * array.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingInfoUniversalUIObserver
import us.zoom.proguard.ObservableSink

@StabilityInferred(parameters = 0)
@Keep
object ZmMeetingInfoUniversalUiSink : ObservableSink<MeetingInfoUniversalUIObserver> {
    private const val TAG = "ZmMeetingInfoUniversalUiSink"

    private val dispatcher = ZmSinkDispatcher<MeetingInfoUniversalUIObserver>(TAG)

    override fun observe(observer: MeetingInfoUniversalUIObserver) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: MeetingInfoUniversalUIObserver) {
        dispatcher.unobserve(observer)
    }

    private fun decode(confInstInfo: ByteArray): ConfInstInfo? {
        return ConfInstInfoCodec.decode(confInstInfo)
    }

    /**
     * The expression body returns whatever the dispatcher returns, which must match the Unit
     * result required by the overridden ObservableSink member.
     */
    override fun dispatchToObservers(block: MeetingInfoUniversalUIObserver.() -> Unit) =
        dispatcher.dispatchToObservers(block)

    fun onUpdateMeetingConnectionInfo(confInstBytes: ByteArray) {
        // The same decode-then-return pattern repeats in every handler below; a failed decode
        // drops the event before logging, so a missing log line for an event can mean its bytes
        // did not decode.
        val m = decode(confInstBytes) ?: return
        Logger2.d(TAG, "[onUpdateMeetingConnectionInfo] confInstInfo=$m")
        dispatchToObservers {
            onUpdateMeetingConnectionInfo(m)
        }
    }

    fun onUpdateMeetingEncryptionDetailInfo(confInstBytes: ByteArray) {
        val m = decode(confInstBytes) ?: return
        Logger2.d(TAG, "[onUpdateMeetingEncryptionDetailInfo] confInstInfo=$m")
        dispatchToObservers {
            onUpdateMeetingEncryptionDetailInfo(m)
        }
    }

    fun onUpdateMeetingEncryptionInfo(confInstBytes: ByteArray) {
        val m = decode(confInstBytes) ?: return
        Logger2.d(TAG, "[onUpdateMeetingEncryptionInfo] confInstInfo=$m")
        dispatchToObservers {
            onUpdateMeetingEncryptionInfo(m)
        }
    }

    fun onUpdateMeetingInfo(confInstBytes: ByteArray) {
        val m = decode(confInstBytes) ?: return
        Logger2.d(TAG, "[onUpdateMeetingInfo] confInstInfo=$m")
        dispatchToObservers {
            onUpdateMeetingInfo(m)
        }
    }

    fun onUpdateMeetingInfoBtns(confInstBytes: ByteArray) {
        val m = decode(confInstBytes) ?: return
        Logger2.d(TAG, "[onUpdateMeetingInfoBtns] confInstInfo=$m")
        dispatchToObservers {
            onUpdateMeetingInfoBtns(m)
        }
    }

    fun onUpdateMeetingUnencryptionDetailInfo(confInstBytes: ByteArray) {
        val m = decode(confInstBytes) ?: return
        Logger2.d(TAG, "[onUpdateMeetingUnencryptionDetailInfo] confInstInfo=$m")
        dispatchToObservers {
            onUpdateMeetingUnencryptionDetailInfo(m)
        }
    }

}
