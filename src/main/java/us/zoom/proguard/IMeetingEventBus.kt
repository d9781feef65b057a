/*
 * Offers each of the bus's five event kinds through three entry points: a collector bound to a
 * scope, an emit launched in a scope, and a suspending emit. Collectors and the in-scope emits
 * return their Job to the caller.
 */
package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent

/** The meeting UI's event bus by the kinds of events it carries (ZmMeetingEventBus): collect them in a scope, or emit them. */
interface IMeetingEventBus {
    /**
     * Each collector runs block for the events of its kind inside scope. The returned Job is the
     * caller's handle on that collection.
     */
    fun collectCustomEvents(scope: CoroutineScope, block: suspend (CustomEvent) -> Unit): Job
    fun collectDialogEvents(scope: CoroutineScope, block: suspend (ZmMeetingDialogEvent) -> Unit): Job
    fun collectPopupEvents(scope: CoroutineScope, block: suspend (ZmMeetingPopupEvent) -> Unit): Job
    fun collectFeatureDisplayEvents(scope: CoroutineScope, block: suspend (ZmFeatureDisplayEvent) -> Unit): Job
    fun collectTipEvents(scope: CoroutineScope, block: suspend (TipEvent) -> Unit): Job

    /**
     * These return a Job at once instead of suspending. They are for callers that are not inside a
     * coroutine, and the emit runs in the given scope.
     */
    fun emitCustomEventInScope(scope: CoroutineScope, event: CustomEvent): Job
    fun emitDialogEventInScope(scope: CoroutineScope, event: ZmMeetingDialogEvent): Job
    fun emitPopupEventInScope(scope: CoroutineScope, event: ZmMeetingPopupEvent): Job
    fun emitFeatureDisplayEventInScope(scope: CoroutineScope, event: ZmFeatureDisplayEvent): Job
    fun emitTipEventInScope(scope: CoroutineScope, event: TipEvent): Job

    /**
     * The suspending forms are for callers already inside a coroutine. They return only once the
     * emit call has finished.
     */
    suspend fun emitCustomEvent(event: CustomEvent)
    suspend fun emitDialogEvent(event: ZmMeetingDialogEvent)
    suspend fun emitPopupEvent(event: ZmMeetingPopupEvent)
    suspend fun emitFeatureDisplayEvent(event: ZmFeatureDisplayEvent)
    suspend fun emitTipEvent(event: TipEvent)
}
