package us.zoom.proguard

import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState

/**
 * The meeting process's lifecycle (ZmMeetingLifecycleMgr): the meeting service starts and releases the meeting
 * through it, the native reload passes through it, and the meeting UI asks it the state of a conference instance.
 */
interface LifecycleManager {
    fun initMeeting(commandLine: String, extraLibs: List<String>)

    fun releaseMeeting()

    fun beforeReloadMeeting()

    fun afterReloadMeeting()

    fun getState(info: ConfInstInfo): IZmMeetingState
}
