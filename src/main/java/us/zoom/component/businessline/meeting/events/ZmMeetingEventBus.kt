/*
 * Routes meeting events from emitters to coroutine collectors over in-memory shared flows. Five
 * typed flows, one per event kind, are read through the collect methods and written by the suspend
 * emit methods or their InScope forms, which launch the emit in the caller's scope and return its
 * job. A separate untyped flow feeds subscribe. The generic emit writes to that flow first, then
 * dispatches by runtime type to the matching typed flow. None of the flows replays, so a collector
 * sees only events emitted after it starts collecting.
 */
package us.zoom.component.businessline.meeting.events

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.IMeetingEventBus
import us.zoom.proguard.TipEvent

@StabilityInferred(parameters = 0)
class ZmMeetingEventBus : IMeetingEventBus {
    /**
     * With no replay and no buffer, emitting here suspends until every current collector has taken
     * the event. When none is collecting, emit returns at once and the event is dropped; the same
     * holds for the four typed flows below.
     */
    private val customEvents = MutableSharedFlow<CustomEvent>()
    private val dialogEvents = MutableSharedFlow<ZmMeetingDialogEvent>()
    private val popupEvents = MutableSharedFlow<ZmMeetingPopupEvent>()
    private val featureDisplayEvents = MutableSharedFlow<ZmFeatureDisplayEvent>()
    private val tipEvents = MutableSharedFlow<TipEvent>()

    /** Every event that is posted, of all kinds, for [subscribe]; buffered, so a subscriber may post from its handler. */
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    // Each collector runs the block for every event of its flow until the returned job is cancelled.
    override fun collectCustomEvents(scope: CoroutineScope, block: suspend (CustomEvent) -> Unit): Job =
        customEvents.onEach(block).launchIn(scope)
    override fun collectDialogEvents(scope: CoroutineScope, block: suspend (ZmMeetingDialogEvent) -> Unit): Job =
        dialogEvents.onEach(block).launchIn(scope)
    override fun collectPopupEvents(scope: CoroutineScope, block: suspend (ZmMeetingPopupEvent) -> Unit): Job =
        popupEvents.onEach(block).launchIn(scope)
    override fun collectFeatureDisplayEvents(scope: CoroutineScope, block: suspend (ZmFeatureDisplayEvent) -> Unit): Job =
        featureDisplayEvents.onEach(block).launchIn(scope)
    override fun collectTipEvents(scope: CoroutineScope, block: suspend (TipEvent) -> Unit): Job =
        tipEvents.onEach(block).launchIn(scope)

    /**
     * Returns at once with the launched job, so delivery happens later. If scope is cancelled
     * before the coroutine runs, the event is never emitted.
     */
    override fun emitCustomEventInScope(scope: CoroutineScope, event: CustomEvent) =
        scope.launch { customEvents.emit(event) }

    override fun emitDialogEventInScope(scope: CoroutineScope, event: ZmMeetingDialogEvent) =
        scope.launch { dialogEvents.emit(event) }

    override fun emitPopupEventInScope(scope: CoroutineScope, event: ZmMeetingPopupEvent) =
        scope.launch { popupEvents.emit(event) }

    override fun emitFeatureDisplayEventInScope(
        scope: CoroutineScope,
        event: ZmFeatureDisplayEvent
    ) = scope.launch { featureDisplayEvents.emit(event) }

    override fun emitTipEventInScope(scope: CoroutineScope, event: TipEvent) =
        scope.launch { tipEvents.emit(event) }

    /**
     * Suspends the caller until each collector of this flow is ready to take the event, so a slow
     * collector block holds back the emitter.
     */
    override suspend fun emitCustomEvent(event: CustomEvent) {
        customEvents.emit(event)
    }

    override suspend fun emitDialogEvent(event: ZmMeetingDialogEvent) {
        dialogEvents.emit(event)
    }

    override suspend fun emitPopupEvent(event: ZmMeetingPopupEvent) {
        popupEvents.emit(event)
    }

    override suspend fun emitFeatureDisplayEvent(event: ZmFeatureDisplayEvent) {
        featureDisplayEvents.emit(event)
    }

    override suspend fun emitTipEvent(event: TipEvent) {
        tipEvents.emit(event)
    }

    /** Emits [event] from a new coroutine in [scope]. */
    fun post(scope: CoroutineScope, event: Any): Job = scope.launch { emit(event) }

    /** Hands [event] to the subscribers of every event, then to the collectors of its kind. */
    suspend fun emit(event: Any) {
        // Subscribers of every event get it before typed collectors do. Thanks to the 64-slot
        // buffer, this returns without waiting unless a subscriber has fallen 64 events behind.
        events.emit(event)
        // An object of none of the five kinds reaches only the untyped flow; for example, a String
        // is emitted to events and then matches no branch.
        when (event) {
            is CustomEvent -> emitCustomEvent(event)
            is ZmMeetingDialogEvent -> emitDialogEvent(event)
            is ZmMeetingPopupEvent -> emitPopupEvent(event)
            is ZmFeatureDisplayEvent -> emitFeatureDisplayEvent(event)
            is TipEvent -> emitTipEvent(event)
        }
    }

    /** Every event that is posted, in [scope]. */
    fun subscribe(scope: CoroutineScope, onEvent: suspend (Any) -> Unit): Job =
        scope.launch { events.collect { onEvent(it) } }

    /** The events of type [T], in [scope]. */
    @JvmName("subscribeTo")
    inline fun <reified T : Any> subscribe(scope: CoroutineScope, noinline onEvent: suspend (T) -> Unit): Job =
        subscribe(scope) { if (it is T) onEvent(it) }

    /**
     * Reads the typed flow, not the untyped one behind subscribe, so a handler here only gets
     * events after it starts and never sees other kinds.
     */
    fun subscribeFeatureDisplayEvents(scope: CoroutineScope, onEvent: suspend (ZmFeatureDisplayEvent) -> Unit): Job =
        collectFeatureDisplayEvents(scope, onEvent)

    /**
     * Same delegation as above, for the popup flow.
     */
    fun subscribePopupEvents(scope: CoroutineScope, onEvent: suspend (ZmMeetingPopupEvent) -> Unit): Job =
        collectPopupEvents(scope, onEvent)

    companion object {
        private const val TAG = "ZmMeetingEventBus"
    }
}
