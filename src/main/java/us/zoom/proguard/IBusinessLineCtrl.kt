package us.zoom.proguard

import android.os.Bundle

/**
 * The platform (PT) process's control over a business-line process (ZmMeetingCtrl for the meeting): start it with a
 * command line, ask it to leave or terminate, send it media-projection requests, and its state.
 */
interface IBusinessLineCtrl {
    fun getMeetingStatus(): Int

    fun getMeetingPid(): Int

    fun isMeetingActive(): Boolean

    fun isInMeeting(): Boolean

    fun addListener(listener: BusinessLineListener): Boolean

    fun removeListener(listener: BusinessLineListener): Boolean

    /** Starts the process and returns its pid (not above 0 when it did not come up in time). */
    fun startMeetingProcess(commandLine: String, ptServiceName: String, args: Bundle): Int

    fun requestTerminateMeeting(calledInMeeting: Boolean, blockWait: Boolean): Boolean

    fun requestLeaveMeeting(calledInMeeting: Boolean, blockWait: Boolean): Boolean

    fun requestMeetingCommand(requestCode: Int, start: Boolean): Boolean

    fun terminateMeetingProcess(pid: Int): Boolean
}
