package us.zoom.proguard

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr

/** The messenger's message drafts, as the core keeps them. */
class DraftsRepository(private val inst: MessengerInstance) {

    private fun draftMessageMgr(): DraftMessageMgr? = inst.getZoomMessenger()?.getDraftMessageMgr()

    /** Whether the core's drafts can be read (signed in, drafts loaded). */
    val isReady: Boolean
        get() = draftMessageMgr() != null

    /**
     * The session's drafts (every session's when null): those with no time to be sent, the others being scheduled
     * messages (ScheduledMessageRepository); null when the core's drafts cannot be read.
     */
    fun getDrafts(sessionId: String?): List<DraftData>? =
        draftMessageMgr()?.getSessionDrafts(sessionId)?.filter { it.scheduledTime <= 0 }?.map { toDraftData(it) }

    fun getDraftItemInfo(draftId: String?): ZMsgProtos.DraftItemInfo? = draftMessageMgr()?.getDraftInfo(draftId)

    fun getDraft(draftId: String?): DraftData? = getDraftItemInfo(draftId)?.let { toDraftData(it) }

    /** Has the core load the draft to open it (active: as the draft being written in its chat). */
    fun loadDraft(draftId: String?, active: Boolean): Boolean = draftMessageMgr()?.loadDraft(draftId, active) ?: false

    fun checkSession(sessionId: String?): Boolean = draftMessageMgr()?.checkSession(sessionId) ?: false

    fun checkThread(sessionId: String?, threadId: String?, threadServerTime: Long): Boolean =
        draftMessageMgr()?.checkThread(sessionId, threadId, threadServerTime) ?: false

    fun deleteDraft(draftId: String?, sessionId: String?, threadId: String?): Boolean =
        draftMessageMgr()?.deleteDraft(draftId, sessionId, threadId) ?: false

    fun deleteDrafts(drafts: List<DraftData>) {
        drafts.forEach { deleteDraft(it.draftId, it.sessionId, it.threadId) }
    }

    fun deleteAllDrafts(): Boolean = draftMessageMgr()?.deleteAllDrafts() ?: false

    fun isDraftDeleted(draftId: String?): Boolean = draftMessageMgr()?.isDraftDeleted(draftId) ?: false

    /** How many drafts the session has (every session when null). */
    fun getDraftCount(sessionId: String?): Int = getDrafts(sessionId)?.size ?: 0

    private fun toDraftData(info: ZMsgProtos.DraftItemInfo): DraftData = DraftData.from(info)
}
