package us.zoom.proguard

/**
 * The caption detail page's state: the caption lines shown since the page opened, whether captions
 * and their translation are on, and the list's scrolling.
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
) {
    companion object {
        /** An empty page with captions off, at the bottom of the list. */
        fun default(): CaptionDialogState = CaptionDialogState()
    }
}
