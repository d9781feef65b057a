package us.zoom.proguard

/** Entry to the message SDK: the facades of the current messenger session. */
interface IMessageSDKMgr {
    fun getMessageProvider(): MessageProvider

    fun getChatDataSource(): ChatDataSource

    fun getSearchProvider(): SearchProvider
}
