package us.zoom.proguard

import androidx.lifecycle.ViewModel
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
}
