package us.zoom.proguard

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr

/** The messenger's scheduled messages: the core's drafts that have a time to be sent. */
class ScheduledMessageRepository(private val inst: MessengerInstance) {

    private fun draftMessageMgr(): DraftMessageMgr? = inst.getZoomMessenger()?.getDraftMessageMgr()

    /** The session's scheduled messages (every session's when null); null when the core's drafts cannot be read. */
    fun getScheduledMessages(sessionId: String?): List<DraftData>? =
        draftMessageMgr()?.getSessionDrafts(sessionId)?.filter { it.scheduledTime > 0 }?.map { DraftData.from(it) }

    fun getDraft(draftId: String?): ZMsgProtos.DraftItemInfo? = draftMessageMgr()?.getDraftInfo(draftId)

    fun updateDraft(draft: ZMsgProtos.DraftItemInfo): Boolean = draftMessageMgr()?.updateDraft(draft) ?: false

    fun cancelScheduledMessage(draftId: String?): Boolean = draftMessageMgr()?.cancelScheduledMessage(draftId) ?: false

    fun deleteScheduledMessage(draftId: String?): Boolean = draftMessageMgr()?.deleteScheduledMessage(draftId) ?: false
}
