package us.zoom.proguard

/** The reminders shown highlighted on the reminders page, with the time each highlight began. */
class ReactiveReminderHighlightPositions {
    private val highlights = LinkedHashMap<ReminderHighlightInfo, Long>()

    fun addHighlight(data: ReminderHighlightInfo, time: Long) {
        highlights[data] = time
    }

    fun removeHighlight(data: ReminderHighlightInfo) {
        highlights.remove(data)
    }

    fun isHighlighted(data: ReminderHighlightInfo): Boolean = highlights.containsKey(data)
}
