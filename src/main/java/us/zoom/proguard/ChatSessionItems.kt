package us.zoom.proguard

import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/** Makes a chat list tab's row of a chat session. */
object ChatSessionItems {
    /**
     * The row of [session] with its counts, keeping the shown mark of the row [dataStore] holds for it
     * ([sidebarMgr], [updateTime]: the sidebar state and time of the answer it comes with).
     */
    fun create(
        messenger: ZoomMessenger,
        session: ZoomChatSession,
        sidebarMgr: Long,
        dataStore: ChatListDataStore,
        updateTime: Long,
    ): ChatListItem2? {
        val item = ChatListItem2.fromSession(session, messenger, AppContextHolder.getContext(), true,
            ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance()) ?: return null
        dataStore.getItem(item.sessionId)?.let { shown -> item.setShown(shown.isShown) }
        return item
    }
}
