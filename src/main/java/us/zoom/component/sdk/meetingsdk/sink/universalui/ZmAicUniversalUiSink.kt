/*
 * Singleton sink that turns AI companion UI events, called in by name, into callbacks on every
 * registered AicUiObserver. Registration and dispatch all pass through one private
 * ZmSinkDispatcher, so an observer hears an event only if it was added with observe before the
 * event fires, and unobserve stops later deliveries. Each event method builds a fresh
 * AicContext(1) and passes it, with any payload unchanged, to the matching observer callback. Only
 * the stop-transcription request and the transcript refresh are logged before dispatch.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import androidx.annotation.Keep

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.AicContext
import us.zoom.proguard.AicUiObserver
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink

@Keep
object ZmAicUniversalUiSink : ObservableSink<AicUiObserver> {

    private const val TAG = "ZmAicUniversalUiSink"

    /**
     * The string only names the dispatcher. The observer list lives in the dispatcher, and the
     * three ObservableSink overrides below just forward to it, so there is no second registry
     * here.
     */
    private val delegate = ZmSinkDispatcher<AicUiObserver>(
        "AicUniversalUiSink",
    )

    override fun observe(observer: AicUiObserver) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: AicUiObserver) {
        delegate.unobserve(observer)
    }

    override fun dispatchToObservers(block: AicUiObserver.() -> Unit) {
        delegate.dispatchToObservers(block)
    }

    fun closeAicCustomizedDisclaimer() {
        // One context is created per event and shared by all observers
        val aicContext = AicContext(1)
        dispatchToObservers {
            onCloseAicCustomizedDisclaimer(aicContext)
        }
    }

    fun hideAicPanel() {
        val aicContext = AicContext(1)
        dispatchToObservers {
            onHideAicPanel(aicContext)
        }
    }

    fun onAiCompanionPageHidden() {
        val aicContext = AicContext(1)
        dispatchToObservers {
            onAiCompanionPageHidden(aicContext)
        }
    }

    fun onAiCompanionPageRefreshed() {
        val aicContext = AicContext(1)
        dispatchToObservers {
            onAiCompanionPageRefreshed(aicContext)
        }
    }

    /**
     * The params string is handed on as-is, with no parsing or checking, so each observer must
     * interpret it.
     */
    fun onAicUiNeedDoAction(params: String) {
        val aicContext = AicContext(1)
        dispatchToObservers {
            onAicUiNeedDoAction(aicContext, params)
        }
    }

    /**
     * The integer cmd goes to the observer callback unchanged, and no range is checked here.
     */
    fun onAicZappMsgRecevied(cmd: Int) {
        val aicContext = AicContext(1)
        dispatchToObservers {
            onAicZappMsgReceived(aicContext, cmd)
        }
    }

    fun onHideStopTranscriptDialog() {
        val aicContext = AicContext(1)
        dispatchToObservers {
            onHideStopTranscriptDialog(aicContext)
        }
    }

    fun onMyNotesPageHidden() {
        val aicContext = AicContext(1)
        dispatchToObservers {
            onMyNotesPageHidden(aicContext)
        }
    }

    fun onMyNotesPageRefreshed() {
        val aicContext = AicContext(1)
        dispatchToObservers {
            onMyNotesPageRefreshed(aicContext)
        }
    }

    /**
     * Every observer gets the same array reference, not a copy. If one observer changes the bytes,
     * observers called after it see the changed contents.
     */
    fun onReceiveSwitchAICRequest(infoBytes: ByteArray) {
        val aicContext = AicContext(1)
        dispatchToObservers {
            onReceiveSwitchAICRequest(aicContext, infoBytes)
        }
    }

    fun onStopTranscriptionReqReceived(userFrom: Long) {
        // Logs the sender id before any observer runs, so the request is recorded even when no
        // observer is registered.
        Logger2.log(TAG, "onStopTranscriptionReqReceived() called with: userFrom = $userFrom")
        val aicContext = AicContext(1)
        dispatchToObservers {
            onStopTranscriptionReqReceived(aicContext, userFrom)
        }
    }

    fun onTranscriptPageHidden() {
        val aicContext = AicContext(1)
        dispatchToObservers {
            onTranscriptPageHidden(aicContext)
        }
    }

    fun onTranscriptPageRefreshed() {
        // Only the transcript refresh is logged. The other page hidden and refreshed events
        // dispatch without logging.
        Logger2.log(TAG, "onTranscriptPageRefreshed(): ")
        val aicContext = AicContext(1)
        dispatchToObservers {
            onTranscriptPageRefreshed(aicContext)
        }
    }

    fun updateAicCustomizedDisclaimer() {
        val aicContext = AicContext(1)
        dispatchToObservers {
            onUpdateAicCustomizedDisclaimer(aicContext)
        }
    }

}
