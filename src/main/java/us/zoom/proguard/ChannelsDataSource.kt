package us.zoom.proguard

/** The Channels tab's rows (its filter over the core's chat sessions). */
class ChannelsDataSource(dataFilter: DataFilter, dataStore: ChatListDataStore) : ChatListDataSource(dataFilter, dataStore)
