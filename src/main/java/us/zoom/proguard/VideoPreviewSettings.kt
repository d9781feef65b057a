package us.zoom.proguard

/**
 * What the video preview page shows over the preview (VideoPreviewController.previewSettings()): the name the user
 * joins with and which of its dialogs is open - leave, edit name, or an alert with its title and message.
 */
data class VideoPreviewSettings(
    private val displayName: String = "",
    private val leaveDialogShown: Boolean = false,
    private val editNameDialogShown: Boolean = false,
    private val alertShown: Boolean = false,
    private val alertTitle: String = "",
    private val alertMessage: String = "",
) {
    fun displayName(): String = displayName

    fun isLeaveDialogShown(): Boolean = leaveDialogShown

    fun isEditNameDialogShown(): Boolean = editNameDialogShown

    fun isAlertShown(): Boolean = alertShown

    fun alertTitle(): String = alertTitle

    fun alertMessage(): String = alertMessage
}
