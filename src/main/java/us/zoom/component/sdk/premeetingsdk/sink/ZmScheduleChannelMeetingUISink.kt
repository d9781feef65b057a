/*
 * Singleton hub for channel meeting events: each public on-method logs its arguments under TAG,
 * then hands a lambda to dispatchToObservers that calls the same-named method on each
 * ScheduleContext observer with the arguments unchanged. Observers join and leave through observe
 * and unobserve, and all of them share the one ZmSinkDispatcher held here. Payloads are mostly raw
 * byte arrays forwarded without parsing, so decoding is left to the observers.
 */
package us.zoom.component.sdk.premeetingsdk.sink

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ScheduleContext

@StabilityInferred(parameters = 0)
object ZmScheduleChannelMeetingUISink : ObservableSink<ScheduleContext> {

    private const val TAG = "ZmScheduleChannelMeetingUISink"

    private val sinkDelegate = ZmSinkDispatcher<ScheduleContext>("ZmScheduleChannelMeetingUISink")

    override fun observe(observer: ScheduleContext) {
        sinkDelegate.observe(observer)
    }

    override fun unobserve(observer: ScheduleContext) {
        sinkDelegate.unobserve(observer)
    }

    /**
     * External, so its body comes from native code through JNI; it pairs with nativeUninit below.
     */
    private external fun nativeInit()

    private external fun nativeUninit()

    fun onMeetingCardButtonVisibilityChanged(data: ByteArray?) {
        Logger2.log(
            TAG,
            "onMeetingCardButtonVisibilityChanged() called with: data = $data"
        )
        dispatchToObservers {
            it.onMeetingCardButtonVisibilityChanged(data)
        }
    }

    /**
     * data is non-null here while reqID and sessionID may be null; hasMore and errorCode are
     * forwarded as-is for observers to act on.
     */
    fun onChannelMeetingList(
        data: ByteArray,
        reqID: String?,
        sessionID: String?,
        hasMore: Boolean,
        errorCode: Int
    ) {
        // ByteArray values in these templates log as type and identity hash, not contents.
        Logger2.log(
            TAG,
            "onChannelMeetingList() called with: data = $data, reqID = $reqID, sessionID = $sessionID, hasMore = $hasMore, errorCode = $errorCode"
        )
        dispatchToObservers {
            it.onChannelMeetingList(data, reqID, sessionID, hasMore, errorCode)
        }
    }

    fun onMeetingAssetsShareResult(content: ByteArray) {
        Logger2.log(
            TAG,
            "onMeetingAssetsShareResult() called with: content = $content"
        )
        dispatchToObservers {
            it.onMeetingAssetsShareResult(content)
        }
    }

    fun onMeetingMemberChanged(event: ByteArray?) {
        Logger2.log(
            TAG,
            "onMeetingMemberChanged() called with: event = $event"
        )
        dispatchToObservers {
            it.onMeetingMemberChanged(event)
        }
    }

    /**
     * Unlike onMeetingAssetsShareResult, this carries reqId and a boolean result, so observers can
     * tie the outcome to a request.
     */
    fun onRequestShareMeetingAssets(content: ByteArray, reqId: String?, result: Boolean) {
        Logger2.log(
            TAG,
            "onRequestShareMeetingAssets() called with: content = $content, reqId = $reqId, result = $result"
        )
        dispatchToObservers {
            it.onRequestShareMeetingAssets(content, reqId, result)
        }
    }

    fun onMeetingStatusChanged(data: ByteArray?) {
        Logger2.log(
            TAG,
            "onMeetingStatusChanged() called with: data = $data"
        )
        dispatchToObservers {
            it.onMeetingStatusChanged(data)
        }
    }

    /**
     * reqID may be null, but content must not be.
     */
    fun onSearchMeetingAttendeesV2(reqID: String?, content: ByteArray) {
        Logger2.log(
            TAG,
            "onSearchMeetingAttendeesV2() called with: reqID = $reqID, content = $content"
        )
        dispatchToObservers {
            it.onSearchMeetingAttendeesV2(reqID, content)
        }
    }

    /**
     * Observer order and threading depend on ZmSinkDispatcher, not on this object.
     */
    override fun dispatchToObservers(block: (ScheduleContext) -> Unit) {
        sinkDelegate.dispatchToObservers(block)
    }
}
