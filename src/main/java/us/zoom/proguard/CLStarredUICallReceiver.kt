/*
 * Turns the core's starred-chats update callback into a shared flow of reload signals; the
 * observer hears ZmMessengerUISink only between the model state's register and unregister calls.
 */
package us.zoom.proguard

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink

/** The Starred tab's callback: the core's starred chats changed, so the tab reloads ([refreshFlow]). */
class CLStarredUICallReceiver(dataStore: ChatListDataStore) : AbstractDataStoreViewModel(dataStore) {

    private val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
    val refreshFlow: SharedFlow<Unit> = refreshes

    private val observer = object : MessengerUIObserver {
        override fun NotifyStarSessionDataUpdated() {
            // tryEmit never suspends: with no collector the signal is lost, and once 16 are
            // buffered further ones are dropped.
            refreshes.tryEmit(Unit)
        }
    }

    override val modelState: ModelState = object : ModelState {
        override fun register(inst: MessengerInstance) {
            ZmMessengerUISink.observe(observer)
        }

        override fun unregister(inst: MessengerInstance) {
            ZmMessengerUISink.unobserve(observer)
        }
    }
}
