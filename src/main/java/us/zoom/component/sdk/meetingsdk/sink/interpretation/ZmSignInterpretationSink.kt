/*
 * Turns sign language interpretation callbacks into notifications for SignInterpretationObserver
 * instances. It follows the same decode, log, dispatch sequence as the spoken interpretation sink.
 * Each callback returns silently when its conference-instance payload decodes to null.
 * Registration and delivery share one ZmSinkDispatcher owned by this singleton.
 */
package us.zoom.component.sdk.meetingsdk.sink.interpretation

import androidx.annotation.Keep
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.SignInterpretationObserver

/**
 * Sign Language Interpretation Sink
 * 
 * Decodes sign language interpretation callbacks and dispatches them to the registered observers.
 */
@Keep
object ZmSignInterpretationSink : ObservableSink<SignInterpretationObserver> {
    private const val TAG = "ZmSignInterpretationSink"
    /**
     * The observer set for sign language events, kept apart from the spoken interpretation
     * dispatcher, so observers must register with each sink they need.
     */
    private val delegate = ZmSinkDispatcher<SignInterpretationObserver>("SignInterpretationSink")

    override fun observe(observer: SignInterpretationObserver) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: SignInterpretationObserver) {
        delegate.unobserve(observer)
    }

    override fun dispatchToObservers(block: (SignInterpretationObserver) -> Unit) {
        delegate.dispatchToObservers(block)
    }

    /**
     * Called when sign language interpretation status changes.
     */
    fun OnSignLanguageInterpretationStatusChange(confInstBytes: ByteArray, oldStatus: Int, newStatus: Int) {
        // If the decode yields null, the status change is neither logged nor dispatched.
        val confInstInfo = ConfInstInfoCodec.encoder.decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnSignLanguageInterpretationStatusChange called, confInstInfo=$confInstInfo, oldStatus=$oldStatus, newStatus=$newStatus")
        // oldStatus and newStatus pass through untouched, so observers can see the transition
        // without tracking the previous value themselves.
        dispatchToObservers { observer -> observer.onSignLanguageInterpretationStatusChange(confInstInfo, oldStatus, newStatus) }
    }

    /**
     * Called when the allowed-to-talk status of sign language interpreters has changed (batch).
     */
    fun OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged(confInstBytes: ByteArray, userIDArray: LongArray, isAllowTalkArray: BooleanArray) {
        val confInstInfo = ConfInstInfoCodec.encoder.decode(confInstBytes) ?: return
        // The log records only confInstInfo. The user and flag arrays are left out of the log
        // regardless of their size.
        Logger2.info(TAG, "OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged called, confInstInfo=$confInstInfo")
        // Both arrays are handed over as the same instances, with no copy or length comparison
        // here. Observers that pair entries by index rely on the caller keeping them aligned.
        dispatchToObservers { observer -> observer.onBatchSignLanguageInterpreterAllowedToTalkStatusChanged(confInstInfo, userIDArray, isAllowTalkArray) }
    }

    /**
     * Called when a sign language interpreter's status changes (batch).
     */
    fun OnBatchSignLanguageInterpreterUserStatusChanged(confInstBytes: ByteArray, userIDArray: LongArray, optionsArray: LongArray) {
        val confInstInfo = ConfInstInfoCodec.encoder.decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnBatchSignLanguageInterpreterUserStatusChanged called, confInstInfo=$confInstInfo")
        // userIDArray and optionsArray go to observers by reference. An observer that writes into
        // one changes what later observers see.
        dispatchToObservers { observer -> observer.onBatchSignLanguageInterpreterUserStatusChanged(confInstInfo, userIDArray, optionsArray) }
    }
}
