package us.zoom.proguard

/** The chat-side JNI facades of one messenger session (groups, messages, sessions, threads, chat UI). */
interface ChatDataSource {
    fun getGroupChatQuery(): GroupChatQuery

    fun getChatMessageApi(): ChatMessageApi

    fun getChatSessionApi(): ChatSessionNativeApi

    fun getThreadDataProvider(): IThreadDataProvider

    fun getChatUi(): IChatUi
}
