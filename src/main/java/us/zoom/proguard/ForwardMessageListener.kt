package us.zoom.proguard

/**
 * Receives the callbacks that ZmForwardMessageUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface ForwardMessageListener {
    fun OnFetchForwardedMessages(sessionId: String, noteMsgId: String, reqId: String, forwardedMsgIds: Array<out String>) {}
    fun OnFetchOriginalMessages(sessionId: String, noteMsgId: String, forwardedMsgIds: Array<out String>) {}
    fun Notify_ForwardMessagesStatus(isRobot: Boolean, sessionId: String, msgId: String, status: Int) {}
}
