package us.zoom.proguard

/** The meeting's main conference reloads (failover): the meeting screen covers itself until the reload is done. */
class MeetingReloadInfo(val startTime: Long = System.currentTimeMillis())
