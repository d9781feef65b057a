package us.zoom.proguard

/**
 * A reminder to point out in the reminders list: the reminder's session and its message's server time.
 */
data class ReminderHighlightInfo(val sessionId: String, val serverTime: Long)
