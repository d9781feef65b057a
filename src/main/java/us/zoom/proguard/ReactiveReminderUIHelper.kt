package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zimmsg.module.ZoomMessengerHolder

/** The reminders page's rows' helper: their time texts and highlights, and whether reminders are on for the account. */
class ReactiveReminderUIHelper(
    private val timeUtils: ReactiveReminderTimeUtils,
    private val highlightPositions: ReactiveReminderHighlightPositions,
) {
    /** Whether the account may set reminders (the core's setting). */
    fun isReminderEnabled(): Boolean = ReminderDataSourceProvider.get(ZoomMessengerHolder.getInstance()).isRemindersEnabled()

    /** The row's title: when the reminder is due. */
    fun getTitleText(reminder: IMProtos.ReminderInfo): String = timeUtils.formatDueTime(reminder.displayTime)

    /** Whether the reminder's row is highlighted now (the page scrolled to it). */
    fun isHighlighted(reminder: IMProtos.ReminderInfo): Boolean =
        highlightPositions.isHighlighted(ReminderHighlightInfo(reminder.session, reminder.svrTime))
}
