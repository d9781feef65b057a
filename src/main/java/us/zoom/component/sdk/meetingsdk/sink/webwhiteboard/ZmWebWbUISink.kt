/*
 * Delivers web whiteboard UI events, such as file export and whiteboard state changes, to
 * registered WebWbUISinkObserver instances. Each handler decodes the conference-instance bytes and
 * returns silently when the result is null. Otherwise it logs the decoded and the current instance
 * and dispatches through the shared ZmSinkDispatcher. The current instance appears only in the
 * logs and is never passed to observers.
 */
package us.zoom.component.sdk.meetingsdk.sink.webwhiteboard

import androidx.annotation.Keep
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.WebWbUISinkObserver

/**
 * Keeps the object and its members from being removed or renamed by code shrinking.
 */
@Keep
object ZmWebWbUISink : ObservableSink<WebWbUISinkObserver> {

    private const val TAG = "ZmWebWbUISink"

    private val dispatcher = ZmSinkDispatcher<WebWbUISinkObserver>(TAG)

    override fun observe(observer: WebWbUISinkObserver) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: WebWbUISinkObserver) {
        dispatcher.unobserve(observer)
    }

    /**
     * Follows the same decode, log and dispatch steps as the public handlers, and hands observers
     * only the decoded instance.
     */
    private fun OnTrySharePTWhiteboard(confInstBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        val currentInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        Logger2.log(
            TAG,
            "OnTrySharePTWhiteboard called, confInstInfo=$confInstInfo, currentInstInfo=$currentInstInfo"
        )
        dispatchToObservers {
            it.onTrySharePTWhiteboard(confInstInfo)
        }
    }

    /**
     * A null return means the calling handler drops the event.
     */
    private fun decode(bytes: ByteArray): ConfInstInfo? = ConfInstInfoCodec.Encoder.decode(bytes)

    /**
     * The export bytes are logged only by size, with "null" when absent, so file contents stay out
     * of the log. Observers receive the same array reference.
     */
    fun ExportFile(confInstBytes: ByteArray, fileName: String?, data: ByteArray?) {
        val confInstInfo = decode(confInstBytes) ?: return
        val currentInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        Logger2.logFormat(
            TAG,
            "exportFile confInstInfo=%s,currentInstInfo=%s,fileName=%s,data.length=%s",
            confInstInfo,
            currentInstInfo,
            fileName,
            data?.size ?: "null"
        )
        dispatchToObservers {
            it.onExportFile(confInstInfo, fileName, data)
        }
    }

    /**
     * State, id and userId go to observers unchanged. Only the conference bytes are decoded first.
     */
    fun NotifyWebWBStateChanged(confInstBytes: ByteArray, state: Int, id: String?, userId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        val currentInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        Logger2.log(
            TAG,
            "notifyWebWBStateChanged called, confInstInfo=$confInstInfo, currentInstInfo=$currentInstInfo, state=$state, state=$state, id=$id, userId=$userId"
        )
        dispatchToObservers {
            it.onNotifyWebWBStateChanged(confInstInfo, state, id, userId)
        }
    }

    /**
     * Called by every handler here, so all their events reach the same registered observers.
     */
    override fun dispatchToObservers(block: (WebWbUISinkObserver) -> Unit) {
        dispatcher.dispatchToObservers(block)
    }
}
