package us.zoom.proguard

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** A stream of one kind of page event: a posted event goes to the collectors active at that moment, none is kept. */
class EventFlow<T> {
    private val flow = MutableSharedFlow<T>(extraBufferCapacity = 16)

    val events: SharedFlow<T>
        get() = flow

    /** False when the collectors are too far behind to take the event. */
    fun post(event: T): Boolean = flow.tryEmit(event)
}
