package us.zoom.proguard

/**
 * Receives the callbacks that ZmNormalMessageUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface NormalMessageContext {
    fun Indicate_FetchHistoryFromAllSessionsResult(progressInfoBytes: ByteArray) {}
    fun Indicate_OnFetchOriginalMessage(errorCode: Int, timeStamp: Long, sessionId: String?, messageId: String?) {}
    fun NotifySendMessageForCMCResult(xmppCode: Int, sessionId: String, messageId: String) {}
}
