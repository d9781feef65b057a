package us.zoom.proguard

/** The meeting's connected time as the native core counts it. */
class MeetingTimerInfo {
    /** Seconds the meeting of the conference instance has run (0 while the core has no status for it). */
    fun getMeetingDuration(confInstInfo: ConfInstInfo): Long =
        ConfContext2.getInstance().getConfStatusObj(confInstInfo.confInstType)?.meetingElapsedTimeInSecs ?: 0L
}
