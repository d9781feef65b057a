package us.zoom.proguard

/**
 * The state of a caption settings page: for the full transcript the caption lines loaded, loading
 * progress and where the list is scrolled (a new page starts empty, at the bottom, following new
 * lines); for the host's settings the switches and who I am in the meeting.
 */
data class CaptionSettingsState(
    val messages: List<CaptionData> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = false,
    val totalMessageCount: Int = 0,
    val errorMessage: String? = null,
    val autoScroll: Boolean = true,
    val isUserScrolling: Boolean = false,
    val isNearBottom: Boolean = true,
    val showScrollButton: Boolean = false,
    val isScrollButtonSuppressed: Boolean = false,
    val shouldScrollToBottom: Boolean = false,
    val lastMessageId: String? = null,
    val isAllowCaptionsChecked: Boolean = false,
    val isLockLanguageChecked: Boolean = false,
    val isAutoScrollChecked: Boolean = false,
    val isSettingsLocked: Boolean = false,
    val isSpeakingLanguageLocked: Boolean = false,
    val isCaptionsManualSettingsAllowed: Boolean = true,
    val isHost: Boolean = false,
    val isCoHost: Boolean = false,
)
