package us.zoom.proguard

/**
 * The caption detail page's state: the caption lines shown since the page opened, whether captions
 * and their translation are on, and the list's scrolling; for the caption page, the texts of its
 * "save, don't ask again" dialog and whether it shows.
 */
data class CaptionDialogState(
    val messages: List<CaptionData> = emptyList(),
    val messageCount: Int = 0,
    val shouldAutoScroll: Boolean = false,
    val lastMessageId: String? = null,
    val isCaptionEnabled: Boolean = false,
    val isTranslationEnabled: Boolean = false,
    val isTranslationVisible: Boolean = false,
    val isSettingsOpen: Boolean = false,
    val isNearBottom: Boolean = true,
    val isRefreshing: Boolean = false,
    val showSaveDoNotAskAgainDialog: Boolean = false,
    val title: String = "",
    val message: String = "",
    val positiveButtonText: String = "",
    val negativeButtonText: String = "",
) {
    companion object {
        /** An empty page with captions off, at the bottom of the list. */
        fun default(): CaptionDialogState = CaptionDialogState()
    }
}
