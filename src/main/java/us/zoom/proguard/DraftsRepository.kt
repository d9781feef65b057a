package us.zoom.proguard

import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr

/** The messenger's message drafts, as the core keeps them. */
class DraftsRepository(private val inst: MessengerInstance) {

    private fun draftMessageMgr(): DraftMessageMgr? = inst.getZoomMessenger()?.getDraftMessageMgr()

    /** Whether the core's drafts can be read (signed in, drafts loaded). */
    val isReady: Boolean
        get() = draftMessageMgr() != null

    /** The session's drafts (every session's when null); null when the core's drafts cannot be read. */
    fun getDrafts(sessionId: String?): List<DraftData>? =
        draftMessageMgr()?.getSessionDrafts(sessionId)?.map {
            DraftData(it.sessionId, it.threadId, it.draftId, it.draft, it.modifiedTime, it.threadServerTime)
        }
}
