/*
 * Turns web whiteboard webview events into callbacks on registered WebWbEventSinkObserver
 * instances. Each entry point first decodes the conference-instance bytes with ConfInstInfoCodec.
 * If decoding returns null, the event is dropped with neither a log line nor a dispatch. Otherwise
 * the method reads the current conference instance from ZmMeetingSDKMgr only so the log can show
 * it beside the decoded one. It then dispatches the decoded instance, with the remaining arguments
 * unchanged, through the shared ZmSinkDispatcher.
 */
package us.zoom.component.sdk.meetingsdk.sink.webwhiteboard

import androidx.annotation.Keep
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.WebWbEventSinkObserver

/**
 * Keeps the object and its members from being removed or renamed by code shrinking.
 */
@Keep
object ZmWebWbEventSink : ObservableSink<WebWbEventSinkObserver> {

    private const val TAG = "ZmWebWbEventSink"

    private val dispatcher: ZmSinkDispatcher<WebWbEventSinkObserver> = ZmSinkDispatcher<WebWbEventSinkObserver>(TAG)

    override fun observe(observer: WebWbEventSinkObserver) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: WebWbEventSinkObserver) {
        dispatcher.unobserve(observer)
    }

    /**
     * A null result is what makes every entry point below return early.
     */
    private fun decode(bytes: ByteArray): ConfInstInfo? = ConfInstInfoCodec.Encoder.decode(bytes)

    /**
     * The sink handle is a Long that is logged and passed to observers as given.
     */
    fun OnWebviewSinkRegistered(confInstBytes: ByteArray, type: Int, sink: Long) {
        // A failed decode stops the method here, so observers never see an event without a decoded
        // instance.
        val confInstInfo = decode(confInstBytes) ?: return
        // Read only for the log line. Observers receive the decoded instance, not this one.
        val currentInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        Logger2.log(
            TAG,
            "OnWebviewSinkRegistered called, confInstInfo=$confInstInfo, currentInstInfo=$currentInstInfo, type=$type, sink=$sink"
        )
        dispatchToObservers {
            it.onWebviewSinkRegistered(confInstInfo, type, sink)
        }
    }

    fun OnWebviewSinkUnRegistered(confInstBytes: ByteArray, type: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        val currentInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        Logger2.log(
            TAG,
            "OnWebviewSinkUnRegistered called, confInstInfo=$confInstInfo, currentInstInfo=$currentInstInfo, type=$type"
        )
        dispatchToObservers {
            it.onWebviewSinkUnRegistered(confInstInfo, type)
        }
    }

    /**
     * The url may be null and is forwarded as is, null included.
     */
    fun SinkLoadUrl(confInstBytes: ByteArray, type: Int, url: String?) {
        val confInstInfo = decode(confInstBytes) ?: return
        val currentInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        Logger2.log(
            TAG,
            "SinkLoadUrl called, confInstInfo=$confInstInfo, currentInstInfo=$currentInstInfo, type=$type, url=$url"
        )
        dispatchToObservers {
            it.onSinkLoadUrl(confInstInfo, type, url)
        }
    }

    /**
     * The JSON text is neither parsed nor checked here. The observer gets the string, or null,
     * exactly as received.
     */
    fun SinkPostJSMessageTo(confInstBytes: ByteArray, type: Int, json: String?) {
        val confInstInfo = decode(confInstBytes) ?: return
        val currentInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        Logger2.log(
            TAG,
            "SinkPostJSMessageTo called, confInstInfo=$confInstInfo, currentInstInfo=$currentInstInfo, type=$type, json=$json"
        )
        dispatchToObservers {
            it.onSinkPostJSMessageTo(confInstInfo, type, json)
        }
    }

    /**
     * Shared by all four entry points, so they reach the same observer set.
     */
    override fun dispatchToObservers(block: (WebWbEventSinkObserver) -> Unit) {
        dispatcher.dispatchToObservers(block)
    }
}
