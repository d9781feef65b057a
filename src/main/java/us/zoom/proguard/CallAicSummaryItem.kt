package us.zoom.proguard

/** One person of a monitored or summarized call (the barge menu, the AI companion's list). */
open class CallAicSummaryItem(val id: String, val name: String, val number: String) {
    /** Whether the person is the user. */
    open fun isSelf(): Boolean = false

    /** What names the person when the core gives no name: the number. */
    fun getFallbackName(): String = number
}
