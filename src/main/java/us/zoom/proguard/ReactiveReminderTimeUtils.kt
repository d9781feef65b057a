package us.zoom.proguard

import android.content.Context
import android.text.format.DateUtils

/** The reminders page's time texts, in the page's context. */
class ReactiveReminderTimeUtils(private val context: Context) {
    /** When a reminder is due, as its row shows it (date and time). */
    fun formatDueTime(time: Long): String =
        DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
}
