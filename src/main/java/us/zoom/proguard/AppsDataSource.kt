package us.zoom.proguard

/** The Apps tab's rows (its filter over the core's chat sessions). */
class AppsDataSource(dataFilter: DataFilter, dataStore: ChatListDataStore) : ChatListDataSource(dataFilter, dataStore)
