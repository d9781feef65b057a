package us.zoom.proguard

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.list.PagedListLoader

/**
 * Loads a chat list tab's rows: the core's chat sessions that the tab's [dataFilter] accepts, in
 * the core's order, each as a row with its unread and mention counts. The load is recorded in
 * [dataStore]; the rows reach it through the list's view model.
 */
open class ChatListDataSource(
    private val dataFilter: DataFilter,
    private val dataStore: ChatListDataStore,
) : PagedListLoader<String, ChatListItem2>() {

    private val results = MutableSharedFlow<DataSourceState<PageResult<ChatListItem2>>>(
        replay = 1,
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override fun getResults(): Flow<DataSourceState<PageResult<ChatListItem2>>> = results

    override fun load(request: ListLoadRequest?, loadMore: Boolean, loadArg: ListLoadRequest?) {
        // The core's sessions are all loaded at once, so there is no next page.
        if (loadMore && !dataStore.isPartialData()) return
        results.tryEmit(DataSourceState(DataSourceState.LOADING))
        val messengerInst = ZoomMessengerHolder.getInstance()
        val messenger = messengerInst.zoomMessenger
        if (messenger == null) {
            results.tryEmit(DataSourceState(DataSourceState.FAILURE))
            return
        }
        val navContext = ChatInputFactory.getInstance()
        val context = AppContextHolder.getContext()
        val list = ArrayList<ChatListItem2>()
        for (i in 0 until messenger.chatSessionCount) {
            val session = messenger.getSessionAt(i) ?: continue
            if (!dataFilter.accept(messenger, session)) continue
            ChatListItem2.fromSession(session, messenger, context, true, messengerInst, navContext)?.let { list.add(it) }
        }
        dataStore.onLoad(loadArg ?: request, false)
        results.tryEmit(DataSourceState(DataSourceState.SUCCESS, PageResult(list, false)))
    }
}
