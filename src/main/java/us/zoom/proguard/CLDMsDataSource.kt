package us.zoom.proguard

/** The direct messages tab's rows (its filter over the core's chat sessions). */
class CLDMsDataSource(dataFilter: DataFilter, dataStore: ChatListDataStore) : ChatListDataSource(dataFilter, dataStore)
