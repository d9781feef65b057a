package us.zoom.proguard

import us.zoom.zimmsg.reminder.ReminderManager

/** Finds a reminder's row in a reminders list. */
object ReminderPositionFinder {
    /** The row of the reminder set on the message of [sessionId] sent at [serverTime]; -1 when the list has none. */
    fun findPosition(manager: ReminderManager, sessionId: String?, serverTime: Long?): Int =
        manager.rows.indexOfFirst { it.reminderInfo.session == sessionId && it.reminderInfo.svrTime == serverTime }
}
