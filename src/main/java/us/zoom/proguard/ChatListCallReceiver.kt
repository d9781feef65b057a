package us.zoom.proguard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener

/**
 * A chat list tab's messenger callbacks: a change of the chat sessions asks the tab to reload
 * ([reloadFlow]) and to refresh its filter rows ([filterRefreshFlow]); an unread change of one
 * chat refreshes the rows on screen ([visibleItemsRefreshFlow]). Nothing is asked while the page
 * is not attached or its condition says no.
 */
abstract class ChatListCallReceiver(
    protected val dataStore: ChatListDataStore,
    protected val component: BizComponent,
) : UICallReceiver {

    private var inst: MessengerInstance? = null
    private var owner: LifecycleOwner? = null
    private var condition: () -> Boolean = { false }
    private val reloads = MutableSharedFlow<ListLoadArg>(extraBufferCapacity = 16)
    private val filterRefreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
    private val filterData = MutableSharedFlow<List<ChatListFilterOption>>(extraBufferCapacity = 16)
    private val visibleRefreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 16)

    private val callback = object : IZoomMessengerUIListener {
        override fun onNotify_ChatSessionListUpdate() {
            requestReload("SessionListUpdate")
        }

        override fun onNotify_ChatSessionUpdate(sessionId: String?) {
            requestReload("SessionUpdate")
        }

        override fun onNotify_ChatSessionUnreadUpdate(s: String?) {
            emit { visibleRefreshes.tryEmit(Unit) }
        }
    }

    abstract fun getReceiverTag(): String

    abstract fun getListTabKey(): String

    abstract fun isMainTabList(): Boolean

    fun getUICallback(): IZoomMessengerUIListener = callback

    /** The page's callbacks reach it only while [condition] holds. */
    fun attach(owner: LifecycleOwner, condition: () -> Boolean) {
        this.owner = owner
        this.condition = condition
    }

    fun reloadFlow(): Flow<ListLoadArg> = reloads

    fun filterRefreshFlow(): Flow<Unit> = filterRefreshes

    fun filterDataFlow(): Flow<List<ChatListFilterOption>> = filterData

    fun visibleItemsRefreshFlow(): Flow<Unit> = visibleRefreshes

    override fun register(inst: MessengerInstance) {
        this.inst = inst
    }

    override fun unregister(inst: MessengerInstance) {
        this.inst = null
    }

    private fun requestReload(reason: String) {
        emit {
            reloads.tryEmit(ListLoadArg("${getReceiverTag()}[$reason]", LoadType.Reload.refresh()))
            filterRefreshes.tryEmit(Unit)
        }
    }

    private fun emit(block: () -> Unit) {
        val owner = owner ?: return
        if (inst == null || !condition()) return
        owner.lifecycleScope.launch { block() }
    }
}
