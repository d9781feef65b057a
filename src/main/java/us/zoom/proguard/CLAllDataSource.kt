package us.zoom.proguard

/** The All tab's rows (its filter over the core's chat sessions). */
class CLAllDataSource(dataFilter: DataFilter, dataStore: ChatListDataStore) : ChatListDataSource(dataFilter, dataStore)
