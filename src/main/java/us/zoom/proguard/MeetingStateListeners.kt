/*
 * Keeps the observers of the meeting's state and hands each state change of a conference instance
 * to all of them in turn.
 */
package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArraySet
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState

/** The observers of the meeting's state; the lifecycle manager notifies them (AppContextProvider.stateListeners). */
class MeetingStateListeners {
    /**
     * A copy-on-write set keeps one entry per observer, and a notification walks a snapshot, so an
     * observer may add or remove observers from inside its callback.
     */
    private val observers = CopyOnWriteArraySet<MeetingStateObserver>()

    fun addListener(observer: MeetingStateObserver) {
        observers.add(observer)
    }

    fun removeListener(observer: MeetingStateObserver) {
        observers.remove(observer)
    }

    fun notifyStateChanged(info: ConfInstInfo, oldState: IZmMeetingState, newState: IZmMeetingState) {
        observers.forEach { it.onMeetingStateChanged(info, oldState, newState) }
    }
}
