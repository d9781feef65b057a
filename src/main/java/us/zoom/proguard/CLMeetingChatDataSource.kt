package us.zoom.proguard

/** The Meeting chats tab's rows (its filter over the core's chat sessions). */
class CLMeetingChatDataSource(dataFilter: DataFilter, dataStore: ChatListDataStore) : ChatListDataSource(dataFilter, dataStore)
