/*
 * Builds a chat list item for one message of a session, and maps a message id to the id it links
 * to. createItem looks up the messenger, then the session, then the message, by id or by server
 * time when the id is blank. It returns null at the first step that finds nothing, or when the
 * condition rejects the message. resolveLinkMsgId makes the same lookups by id but returns only an
 * id, falling back to the one it was given.
 */
package us.zoom.zmsg.fragment.comm

import android.content.Context

import us.zoom.proguard.Logger2
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext

import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.proguard.ChatMessage

/**
 * Holds a session id, a message id and a built item; createItem returns the bare ChatMessageItem,
 * not this wrapper.
 */
class MentionItem(
    val sessionId: String,
    val msgId: String,
    val data: ChatMessageItem,
) {

    companion object {
        private const val TAG = "Mention_MMMentionItem"

        @JvmStatic
        fun createItem(
            context: Context,
            inst: MessengerInstance,
            navContext: NavContext,
            sessionId: String,
            msgId: String,
            msgSrvTime: Long = 0,
            skipDecodeE2EMsg: Boolean = false,
            condition: (ChatMessage) -> Boolean = acceptItem
        ): ChatMessageItem? {
            // A missing messenger or session returns null without logging, unlike the
            // missing-message case below.
            val zoomMessenger = inst.zoomMessenger
            if (zoomMessenger == null) return null
            val sessionById = zoomMessenger.getSessionById(sessionId)
            if (sessionById == null) return null
            // With a blank msgId the server time is used, and a msgSrvTime of 0 or less then finds
            // no message, so the result is null.
            val getMessage: ChatMessage? = if (msgId.isBlank()) {
                if (msgSrvTime > 0) sessionById.getMessageByServerTime(msgSrvTime, true) else null
            } else sessionById.getMessageById(msgId)
            if (getMessage == null) {
                Logger2.error(TAG, "can not get message from native: $msgId svrTime: $msgSrvTime")
                return null
            }
            // The default condition is acceptItem, which accepts every message, so by default only
            // a failed lookup yields null.
            if (!condition(getMessage)) return null
            // A link message (type 16) is replaced by the message it points to
            val complete = if (getMessage.messageType == 16) {
                val linkMsgId = getMessage.linkMsgID
                // The link is followed only once: if the target is itself a link message, it is
                // built as it is.
                val complete = sessionById.getMessageByXMPPGuid(linkMsgId)
                if (complete == null) {
                    Logger2.error(TAG, "can not get link message: $linkMsgId")
                    return null
                } else complete
            } else getMessage

            // Forwarded messages are built as forwarded; both paths build the resolved message,
            // not the link.
            return if (complete.isForwardedMessage) {
                // This branch and the next differ in the last argument, true here and false there;
                // the sender flag compares the sender id with the current user's jid.
                ChatMessageItem.create(
                    inst,
                    navContext,
                    complete,
                    sessionId,
                    zoomMessenger,
                    sessionById.isGroup(),
                    complete.senderID == zoomMessenger.myself?.jid,
                    context,
                    ZmBuddyMetaInfo.fromZoomBuddy(sessionById.sessionBuddy, inst),
                    inst.fileContentMgr,
                    true
                )
            } else {
                ChatMessageItem.create(
                    inst, navContext, complete, sessionId, zoomMessenger, sessionById.isGroup,
                    complete.senderID == zoomMessenger.myself?.jid, context,
                    ZmBuddyMetaInfo.fromZoomBuddy(sessionById.sessionBuddy, inst), inst.fileContentMgr, false
                )
            }
        }

        @JvmStatic
        fun resolveLinkMsgId(inst: MessengerInstance, sessionId: String, messageId: String): String {
            val zoomMessenger = inst.zoomMessenger
            if (zoomMessenger != null) {
                val sessionById = zoomMessenger.getSessionById(sessionId)
                if (sessionById != null) {
                    val messageById = sessionById.getMessageById(messageId)
                    if (messageById != null && (messageById.isForwardedMessage || messageById.messageType == 16)) {
                        return messageById.linkMsgID ?: messageId
                    }
                }
            }
            return messageId
        }

        /**
         * Each read gives a lambda that accepts every message; it is createItem's default
         * condition.
         */
        private inline val acceptItem: (ChatMessage) -> Boolean get() = { true }
    }
}
