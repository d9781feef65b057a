package us.zoom.proguard

import androidx.lifecycle.ViewModel
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/**
 * A part of a chat list tab that changes the tab's rows in [dataStore] (a row menu, a receiver of
 * the core's callbacks). As a receiver it holds its [modelState] while registered.
 */
open class AbstractDataStoreViewModel(val dataStore: ChatListDataStore) : ViewModel(), UICallReceiver {

    private var inst: MessengerInstance? = null

    /** The core's callbacks this part hears; none by default. */
    open val modelState: ModelState? = null

    override fun register(inst: MessengerInstance) {
        this.inst = inst
        modelState?.register(inst)
    }

    override fun unregister(inst: MessengerInstance) {
        modelState?.unregister(inst)
        this.inst = null
    }

    fun getZoomMessenger(): ZoomMessenger? = inst?.zoomMessenger

    /** Adds or updates these rows. */
    fun submitItems(items: List<ChatListItem2>) {
        dataStore.submitItems(items)
    }

    /** Drops the session's row; false when the tab did not show it. */
    fun removeSession(sessionId: String?): Boolean = dataStore.removeSession(sessionId)

    /** The core's chat list UI managers. */
    fun getUiManager(): UiManager = UiManager

    /**
     * Asks the core to refresh the session (with the core's two refresh flags) and, when the tab shows its row,
     * shows it again as the core now has it.
     */
    fun reload(sessionId: String?, arg1: Boolean, arg2: Boolean) {
        sessionId ?: return
        ZmMessageSDKMgr.getChatDataSource().getChatSessionApi().refreshSession(sessionId, arg1, arg2)
        if (dataStore.getItem(sessionId) == null) {
            return
        }
        val messenger = getZoomMessenger() ?: return
        val session = messenger.getSessionById(sessionId) ?: return
        ChatSessionItems.create(messenger, session, getUiManager().topSidebarMgr, dataStore, 0L)?.let {
            submitItems(listOf(it))
        }
    }

    /** The core's chat list UI managers' handles. */
    object UiManager {
        /** The sidebar's (the chat list's) UI manager. */
        val topSidebarMgr: Long
            get() = ZmMessageSDKMgr.getMessageProvider().getMessengerApi().getLeftSidebarUICommonMgr()
    }
}
