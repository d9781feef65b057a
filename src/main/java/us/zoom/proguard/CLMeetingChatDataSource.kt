package us.zoom.proguard

/**
 * The Meeting chats tab's rows (its filter over the core's chat sessions); each load also asks the core for the
 * meetings' list, whose answer brings the tab's meeting rows (MeetingListCache, the tab's receiver).
 */
class CLMeetingChatDataSource(dataFilter: DataFilter, dataStore: ChatListDataStore) : ChatListDataSource(dataFilter, dataStore) {
    override fun load(request: ListLoadRequest?, loadMore: Boolean, loadArg: ListLoadRequest?) {
        super.load(request, loadMore, loadArg)
        if (!loadMore) {
            MeetingListCache.request()
        }
    }
}
