package us.zoom.proguard

/**
 * The rows a chat list tab has loaded, in the order shown, keyed by session id; the request they
 * were loaded with; and the listeners (the list's adapter) told of each change.
 */
class ChatListDataStore : DataLoader<String, ChatListItem2> {

    private val items = LinkedHashMap<String, ChatListItem2>()
    private val listeners = mutableListOf<ListDataListener<ChatListItem2>>()
    private var request: ListLoadRequest? = null
    private var sort: Comparator<ChatListItem2>? = null
    private var partialData = false

    /** While suspended (the list is held), reloads run at once instead of being batched. */
    var isSuspended: Boolean = false

    fun addDataListener(listener: ListDataListener<ChatListItem2>) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeDataListener(listener: ListDataListener<ChatListItem2>) {
        listeners.remove(listener)
    }

    fun getItems(): List<ChatListItem2> = items.values.toList()

    fun size(): Int = items.size

    fun getItem(sessionId: String?): ChatListItem2? = sessionId?.let { items[it] }

    /** A load of [request]; [partial] when the core holds more rows than were loaded. */
    fun onLoad(request: ListLoadRequest?, partial: Boolean) {
        this.request = request
        this.partialData = partial
    }

    /** Whether more rows remain to load, so an in-memory sort would miss them. */
    fun isPartialData(): Boolean = partialData

    override fun refresh() {
        notifyChanged()
    }

    override fun setResults(list: List<ChatListItem2>, replace: Boolean) {
        if (replace) items.clear()
        putAll(list)
        sort?.let { sortItems(it) }
        notifyChanged()
    }

    override fun getRequest(): ListLoadRequest? = request

    fun setSort(sort: Comparator<ChatListItem2>?) {
        this.sort = sort
    }

    override fun hasSort(): Boolean = sort != null

    override fun applySort() {
        val sort = sort ?: return
        sortItems(sort)
        notifyChanged()
    }

    /** Adds or replaces the rows of [list] (a chat updated by the core keeps its place). */
    fun submitItems(list: List<ChatListItem2>) {
        putAll(list)
        notifyChanged()
    }

    /** Drops the session's row; false when the store did not hold it. */
    fun removeSession(sessionId: String?): Boolean {
        if (sessionId == null || items.remove(sessionId) == null) return false
        notifyChanged()
        return true
    }

    fun clear() {
        items.clear()
        request = null
        partialData = false
        notifyChanged()
    }

    private fun putAll(list: List<ChatListItem2>) {
        for (item in list) {
            val id = item.sessionId ?: continue
            items[id] = item
        }
    }

    private fun sortItems(sort: Comparator<ChatListItem2>) {
        val sorted = items.values.sortedWith(sort)
        items.clear()
        putAll(sorted)
    }

    private fun notifyChanged() {
        val snapshot = getItems()
        listeners.toList().forEach { it.onDataChanged(snapshot) }
    }
}
