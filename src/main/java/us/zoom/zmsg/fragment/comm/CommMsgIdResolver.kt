package us.zoom.zmsg.fragment.comm

import us.zoom.proguard.MessengerInstance

/** The id a message list knows a message by, from an id a messenger callback gives (its own id or its XMPP guid). */
object CommMsgIdResolver {
    /** The session's message's own id when messageId is its XMPP guid; else messageId unchanged. */
    fun resolve(inst: MessengerInstance, sessionId: String, messageId: String): String {
        val session = inst.zoomMessenger?.getSessionById(sessionId) ?: return messageId
        if (session.getMessageById(messageId) != null) {
            return messageId
        }
        return session.getMessageByXMPPGuid(messageId)?.messageId ?: messageId
    }
}
