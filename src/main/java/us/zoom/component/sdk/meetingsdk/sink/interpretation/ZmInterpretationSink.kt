/*
 * Turns interpretation callbacks into observer notifications. Each callback gets a serialized
 * conference-instance payload and sometimes user or language values. It decodes the payload once,
 * writes one info log line, then passes a lambda to the shared dispatcher, which calls the
 * registered InterpretationObserver instances. Registration and dispatch both go through one
 * ZmSinkDispatcher held by this singleton, so observe must run before a callback for that observer
 * to receive it.
 */
package us.zoom.component.sdk.meetingsdk.sink.interpretation

import androidx.annotation.Keep
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.InterpretationObserver
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink

/**
 * Interpretation Sink
 * 
 * Decodes interpretation callbacks and dispatches them to the registered observers.
 */
@Keep
object ZmInterpretationSink : ObservableSink<InterpretationObserver> {
    /**
     * Log tag for every Logger2 line in this object. It differs from the dispatcher label below.
     */
    private const val TAG = "ZmInterpretationSink"
    /**
     * The single observer store behind observe, unobserve and dispatchToObservers. Because the
     * object is a singleton, all callers share it.
     */
    private val delegate = ZmSinkDispatcher<InterpretationObserver>("InterpretationSink")

    override fun observe(observer: InterpretationObserver) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: InterpretationObserver) {
        delegate.unobserve(observer)
    }

    /**
     * The ObservableSink contract is met only by forwarding to the delegate. Changes to ordering
     * or duplicate registration therefore belong in ZmSinkDispatcher, not here.
     */
    override fun dispatchToObservers(block: (InterpretationObserver) -> Unit) {
        delegate.dispatchToObservers(block)
    }

    /**
     * Called when a participant's active language has changed.
     */
    fun OnParticipantActiveLanChanged(confInstBytes: ByteArray, userID: Long) {
        // A null decode ends the callback before logging. A payload that cannot be decoded leaves
        // no log line and reaches no observer.
        val confInstInfo = ConfInstInfoCodec.encoder.decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnParticipantActiveLanChanged called, confInstInfo=$confInstInfo, userID=$userID")
        // The decoded confInstInfo is built once and the same instance goes to each observer the
        // dispatcher invokes.
        dispatchToObservers { observer -> observer.onParticipantActiveLanChanged(confInstInfo, userID) }
    }

    /**
     * Called when the interpreter listen language has changed.
     */
    fun OnInterpreterListenLanChanged(confInstBytes: ByteArray, listenLanguage: Int) {
        val confInstInfo = ConfInstInfoCodec.encoder.decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnInterpreterListenLanChanged called, confInstInfo=$confInstInfo, listenLanguage=$listenLanguage")
        dispatchToObservers { observer -> observer.onInterpreterListenLanChanged(confInstInfo, listenLanguage) }
    }

    /**
     * Called when the active language of a participant is invalid.
     */
    fun OnParticipantActiveLanInvalid(confInstBytes: ByteArray) {
        val confInstInfo = ConfInstInfoCodec.encoder.decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnParticipantActiveLanInvalid called, confInstInfo=$confInstInfo")
        dispatchToObservers { observer -> observer.onParticipantActiveLanInvalid(confInstInfo) }
    }

    /**
     * Called when interpretation has started.
     */
    fun OnInterpretationStart(confInstBytes: ByteArray) {
        // Start and stop carry only the payload. If it fails to decode, the event is dropped, and
        // observers tracking interpretation state would miss the transition.
        val confInstInfo = ConfInstInfoCodec.encoder.decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnInterpretationStart called, confInstInfo=$confInstInfo")
        dispatchToObservers { observer -> observer.onInterpretationStart(confInstInfo) }
    }

    /**
     * Called when interpretation has stopped.
     */
    fun OnInterpretationStop(confInstBytes: ByteArray) {
        val confInstInfo = ConfInstInfoCodec.encoder.decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnInterpretationStop called, confInstInfo=$confInstInfo")
        dispatchToObservers { observer -> observer.onInterpretationStop(confInstInfo) }
    }

    /**
     * Called when interpreter information has changed.
     */
    fun OnInterpreterInfoChanged(confInstBytes: ByteArray, userID: Long, changeType: Int) {
        val confInstInfo = ConfInstInfoCodec.encoder.decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnInterpreterInfoChanged called, confInstInfo=$confInstInfo, userID=$userID, changeType=$changeType")
        // userID and changeType are forwarded as raw values with no range check, so observers must
        // interpret changeType themselves.
        dispatchToObservers { observer -> observer.onInterpreterInfoChanged(confInstInfo, userID, changeType) }
    }

    /**
     * Called when the interpreter list has changed.
     */
    fun OnInterpreterListChanged(confInstBytes: ByteArray) {
        val confInstInfo = ConfInstInfoCodec.encoder.decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnInterpreterListChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers { observer -> observer.onInterpreterListChanged(confInstInfo) }
    }
}
