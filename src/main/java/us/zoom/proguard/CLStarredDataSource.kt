package us.zoom.proguard

/** The Starred tab's rows (its filter over the core's chat sessions). */
class CLStarredDataSource(dataFilter: DataFilter, dataStore: ChatListDataStore) : ChatListDataSource(dataFilter, dataStore)
