package us.zoom.proguard

import us.zoom.videomeetings.R

/** Leaves the meeting when the platform (PT) process asks it to, for the reason it gives. */
object MeetingLeaveHelper {
    /** Tells the core why the main conference is left, then leaves it. */
    fun leaveMeeting(reason: Int) {
        val inst = ConfContext2.getInstance().getDefaultConfInst()
        inst.notifyConfLeaveReason(reason.toString(), true)
        inst.leaveConference()
    }

    /** The one called declined the call (reasons 59, 60): the user is told; the meeting stays. */
    fun showLeaveNotice(reason: Int) {
        Logger2.info("MeetingLeaveHelper", "showLeaveNotice, reason=$reason")
        ToastUtils.show(AppContextHolder.getContext().getString(R.string.zm_msg_call_declined))
    }
}
