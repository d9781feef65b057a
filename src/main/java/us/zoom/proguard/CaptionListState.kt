package us.zoom.proguard

/** The caption detail page's list: its lines, whether it loads, and its scrolling. */
data class CaptionListState(
    val messages: List<CaptionData>,
    val hasMessages: Boolean,
    val isLoading: Boolean,
    val messageCount: Int,
    val lastMessageId: Long,
    val shouldAutoScroll: Boolean,
    val showScrollToBottomButton: Boolean,
)
