package us.zoom.proguard

/** Whether an action of a meeting row is shown and enabled, and what a screen reader says for it. */
data class AccessibilityInfo(
    val isVisible: Boolean = false,
    val isDisabled: Boolean = false,
    val actionDescription: String = ""
) {
    fun isEnabled(): Boolean = !isDisabled
}
