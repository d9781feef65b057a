/*
 * Forwards AI interpretation events to registered observers. Its observe, unobserve and dispatch
 * calls all go to one ZmSinkDispatcher. Each on... method logs a trace line and then asks the
 * dispatcher to call the matching observer callback.
 */
package us.zoom.component.sdk.meetingsdk.sink.aiinterpreter

import androidx.annotation.Keep

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.AIInterpreterObserver
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink

@Keep
object ZmAIInterpreterSink : ObservableSink<AIInterpreterObserver> {

    private const val TAG = "ZmInterpretationSink"

    /**
     * Created once with the object and shared by all callers in the process, so observers stay
     * registered until they are unobserved.
     */
    private val delegate =
        ZmSinkDispatcher<AIInterpreterObserver>("AIInterpreterSink")

    override fun observe(observer: AIInterpreterObserver) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: AIInterpreterObserver) {
        delegate.unobserve(observer)
    }

    /**
     * Only passes on the per-observer action; which observers are reached, and on what thread, is
     * decided by the dispatcher.
     */
    override fun dispatchToObservers(block: (AIInterpreterObserver) -> Unit) {
        delegate.dispatchToObservers(block)
    }

    fun onAIInterpretationFirstFrame() {
        Logger2.trace(TAG, "onAIInterpretationFirstFrame")
        dispatchToObservers { observer -> observer.onFirstFrame() }
    }

    fun onAIInterpretationReady() {
        Logger2.trace(TAG, "onAIInterpretationReady")
        dispatchToObservers { observer -> observer.onReady() }
    }

    fun onAIInterpretationStart() {
        Logger2.trace(TAG, "onAIInterpretationStart")
        dispatchToObservers { observer -> observer.onStart() }
    }

    fun onAIInterpretationStop() {
        Logger2.trace(TAG, "onAIInterpretationStop")
        dispatchToObservers { observer -> observer.onStop() }
    }

    /**
     * The meeting-level pair maps to onMeetingStart and onMeetingStop, which are separate from the
     * onStart and onStop callbacks used above.
     */
    fun onMeetingAIInterpretationStart() {
        Logger2.trace(TAG, "onMeetingAIInterpretationStart")
        dispatchToObservers { observer -> observer.onMeetingStart() }
    }

    fun onMeetingAIInterpretationStop() {
        Logger2.trace(TAG, "onMeetingAIInterpretationStop")
        dispatchToObservers { observer -> observer.onMeetingStop() }
    }

}
