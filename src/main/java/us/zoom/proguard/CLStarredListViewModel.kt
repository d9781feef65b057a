package us.zoom.proguard

/** The Starred tab's list: an unstarred chat leaves it at once. */
class CLStarredListViewModel(dataFilter: DataFilter) : ChatListViewModel(dataFilter) {
    fun onStarEvent(event: StarEvent) {
        if (!event.isStar) {
            dataStore.removeSession(event.sessionId)
        }
    }
}
