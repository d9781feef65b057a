package us.zoom.proguard

/** Asked for more reminders when the list shows its first or last row ([currentItemCount]: the rows it has). */
interface ReminderLoadMoreListener {
    fun onLoadMoreTop(topReminderMessageItem: ReminderMessageItem, currentItemCount: Int)

    fun onLoadMoreBottom(bottomReminderMessageItem: ReminderMessageItem, currentItemCount: Int)
}
