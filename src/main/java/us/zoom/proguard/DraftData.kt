package us.zoom.proguard

import com.belrozo.videobox.ptapp.ZMsgProtos

/**
 * A message draft the core keeps: its session, thread (empty for a draft in the chat itself) and id, the
 * text written so far, when it was last changed and when it is to be sent (0 when it is not scheduled), its sync with
 * the server (state, error), text style and attachments.
 */
data class DraftData(
    val sessionId: String,
    val threadId: String,
    val draftId: String = "",
    val content: String? = null,
    val modifiedTime: Long = 0,
    val threadServerTime: Long = 0,
    val scheduledTime: Long = 0,
    val syncState: Int = 0,
    val errorCode: Int = 0,
    val isSynced: Boolean = false,
    val fontStyle: ZMsgProtos.FontStyle? = null,
    val fileCount: Int = 0,
    val imageCount: Int = 0
) {
    /** A draft is the same draft by its id, as the drafts list finds a changed or deleted one. */
    override fun equals(other: Any?): Boolean = other is DraftData && other.draftId == draftId

    override fun hashCode(): Int = draftId.hashCode()

    /** A reply being written in a thread. */
    val isThreadDraft: Boolean
        get() = threadId.isNotEmpty()

    companion object {
        /** The core's draft as the drafts pages read it. */
        fun from(info: ZMsgProtos.DraftItemInfo): DraftData = DraftData(
            info.sessionId, info.threadId, info.draftId, info.draft, info.modifiedTime, info.threadServerTime,
            info.scheduledTime, info.syncState, info.errorCode, info.isSynced,
            if (info.hasFontStyle()) info.fontStyle else null, info.fileCount, info.imageCount
        )
    }
}
