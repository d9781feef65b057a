package us.zoom.proguard

import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState

/** Follows the meeting's state (AppContextProvider.stateListeners): called on each change of an instance's state. */
interface MeetingStateObserver {
    fun onMeetingStateChanged(info: ConfInstInfo, oldState: IZmMeetingState, newState: IZmMeetingState)
}
