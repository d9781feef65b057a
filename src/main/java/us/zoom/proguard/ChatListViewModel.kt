package us.zoom.proguard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.zmsg.list.MMListViewModel

/**
 * A chat list tab's list: the rows in its [dataStore], the chat a row click asks to open
 * ([request]) and the text the list shows when a load fails ([text]).
 */
open class ChatListViewModel(val dataFilter: DataFilter) : MMListViewModel<String, ChatListItem2>() {

    val dataStore: ChatListDataStore = ChatListDataStore()

    private var tag: String = "ChatListViewModel"
    private var isMainTab = false

    private val mutableRequest = MutableSharedFlow<ChatListItem2>()
    val request: SharedFlow<ChatListItem2> = mutableRequest

    private val mutableText = MutableSharedFlow<String>()
    val text: SharedFlow<String> = mutableText

    fun setTag(tag: String) {
        this.tag = tag
    }

    fun setMainTab(isMainTab: Boolean) {
        this.isMainTab = isMainTab
    }

    fun isMainTab(): Boolean = isMainTab

    /** The rows with these session ids are on screen. */
    fun setLoadedItems(sessionIds: List<String?>) {
        for (id in sessionIds) {
            dataStore.getItem(id)?.setShown(true)
        }
    }

    /**
     * One reload for a batch of reload requests: an initial load when any of them is, else a
     * refresh, its reason naming them all.
     */
    fun load(args: Collection<ListLoadArg>): ListLoadArg {
        val initial = args.any { (it.loadType as? LoadType.Reload)?.isInitial == true }
        val reason = args.joinToString(",") { it.reason }
        return ListLoadArg(reason, if (initial) LoadType.Reload.initial() else LoadType.Reload.refresh())
    }

    fun onItemClick(item: ChatListItem2) {
        viewModelScope.launch { mutableRequest.emit(item) }
    }

    override fun onRequestFailed(code: Int?, msg: String?, e: Throwable?) {
        super.onRequestFailed(code, msg, e)
        if (!msg.isNullOrEmpty()) {
            viewModelScope.launch { mutableText.emit(msg) }
        }
    }

    override fun registerInst(inst: MessengerInstance) = Unit

    override fun unregisterInst(inst: MessengerInstance) = Unit

    override fun getDataLoader(): DataLoader<String, ChatListItem2> = dataStore

    override fun getLogTag(): String = tag
}
