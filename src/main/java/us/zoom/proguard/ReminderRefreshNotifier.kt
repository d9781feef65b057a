package us.zoom.proguard

/** Tells the registered reminders page (one at a time: the page in front) that the reminders were refreshed. */
object ReminderRefreshNotifier {
    private var listener: ReminderRefreshListener? = null

    fun addListener(listener: ReminderRefreshListener) {
        this.listener = listener
    }

    fun removeListener() {
        listener = null
    }

    fun notifyRefreshed() {
        listener?.onRemindersRefreshed()
    }
}
