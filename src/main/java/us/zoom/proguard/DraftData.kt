package us.zoom.proguard

/**
 * A message draft the core keeps: its session, thread (empty for a draft in the chat itself) and id, the
 * text written so far and when it was last changed.
 */
data class DraftData(
    val sessionId: String,
    val threadId: String,
    val draftId: String = "",
    val content: String? = null,
    val modifiedTime: Long = 0,
    val threadServerTime: Long = 0
) {
    /** A reply being written in a thread. */
    val isThreadDraft: Boolean
        get() = threadId.isNotEmpty()
}
