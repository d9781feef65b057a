package us.zoom.proguard

import us.zoom.zimmsg.module.ZoomMessengerHolder

/** The reminders page's rows' helper: their time texts and highlights, and whether reminders are on for the account. */
class ReactiveReminderUIHelper(
    private val timeUtils: ReactiveReminderTimeUtils,
    private val highlightPositions: ReactiveReminderHighlightPositions,
) {
    /** Whether the account may set reminders (the core's setting). */
    fun isReminderEnabled(): Boolean = ReminderDataSourceProvider.get(ZoomMessengerHolder.getInstance()).isRemindersEnabled()
}
