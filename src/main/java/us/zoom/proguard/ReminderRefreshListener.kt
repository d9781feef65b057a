package us.zoom.proguard

/** Told when the reminders were refreshed (a reminders page, while it is resumed). */
interface ReminderRefreshListener {
    fun onRemindersRefreshed()

    /** Where a listener registers to hear the reminders' refreshes. */
    fun getRefreshNotifier(): ReminderRefreshNotifier = ReminderRefreshNotifier
}
