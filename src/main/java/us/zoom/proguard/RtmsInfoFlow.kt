package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** The stream of RTMS events of one AAN session: senders emit on a scope, subscribers collect on theirs. */
class RtmsInfoFlow {
    private val events = MutableSharedFlow<RtmsAanEvent>(extraBufferCapacity = 64)

    /** Emits [event] on [scope]; with no subscriber the event is dropped. */
    fun send(scope: CoroutineScope, event: RtmsAanEvent): Job = scope.launch { events.emit(event) }

    /** Calls [block] for each event sent after this call, until the returned job is cancelled. */
    fun subscribe(scope: CoroutineScope, block: (RtmsAanEvent) -> Unit): Job =
        scope.launch { events.collect { block(it) } }
}
