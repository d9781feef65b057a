package us.zoom.proguard

/** One conference status change the native core reported: the command and its value. */
data class ConfStatusEvent(val cmd: Int, val value: Long)
