package us.zoom.proguard

/**
 * A disclaimer of an app with real-time access to the meeting (RTMS), as the notice dialog shows it:
 * its id, title, text, the agree and leave buttons' labels, the operator it does not apply to, and the
 * app it is about.
 */
data class UiCell(
    val disclaimerId: String?,
    val title: String?,
    val description: String?,
    val agreeText: String?,
    val leaveText: String?,
    val excludeOperatorId: String?,
    val appId: String?
) {
    /** Tells disclaimer dialogs apart: one per app and disclaimer. */
    fun uniqueKey(): String = "${appId}_$disclaimerId"
}
