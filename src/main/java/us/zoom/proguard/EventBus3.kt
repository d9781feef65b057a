package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent

/**
 * The meeting UI's event bus: controllers post events (CustomEvent, ZmFeatureDisplayEvent, ZmMeetingPopupEvent,
 * dialog and tip events) from a scope, and subscribers collect them in theirs until that scope ends. Events go to the
 * subscribers active when they are emitted; none are replayed.
 */
class EventBus3 {
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    fun post(scope: CoroutineScope, event: Any): Job = scope.launch { events.emit(event) }

    /** Hands [event] to the subscribers from a coroutine, suspending until they took it. */
    suspend fun emit(event: Any) {
        events.emit(event)
    }

    /** Every event, in [scope]. */
    fun subscribe(scope: CoroutineScope, onEvent: suspend (Any) -> Unit): Job =
        scope.launch { events.collect { onEvent(it) } }

    /** The events of type [T], in [scope]. */
    @JvmName("subscribeTo")
    inline fun <reified T : Any> subscribe(scope: CoroutineScope, noinline onEvent: suspend (T) -> Unit): Job =
        subscribe(scope) { if (it is T) onEvent(it) }

    fun subscribeFeatureDisplayEvents(scope: CoroutineScope, onEvent: suspend (ZmFeatureDisplayEvent) -> Unit): Job =
        subscribe<ZmFeatureDisplayEvent>(scope, onEvent)

    fun subscribePopupEvents(scope: CoroutineScope, onEvent: suspend (ZmMeetingPopupEvent) -> Unit): Job =
        subscribe<ZmMeetingPopupEvent>(scope, onEvent)
}
