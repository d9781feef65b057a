package us.zoom.zmsg.fragment.comm

import android.content.Context
import us.zoom.proguard.ChatMessage
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.MessageEvent3
import us.zoom.proguard.MessageItemClickEvent
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.ReactionLabelEvent

/**
 * What a message list page's list does for the page and its helpers: find, build, redraw and remove the rows of
 * messages and sessions.
 */
interface ListBizContext {
    /** The row of the message, or null when the list does not show it. */
    fun findMessage(sessionId: String, messageId: String): ChatMessageItem?

    /** A new item of the message as the messenger has it now; null when it can no longer be built. */
    fun buildMessageItem(sessionId: String, messageId: String): ChatMessageItem?

    fun createMessageItem(message: ChatMessage): ChatMessageItem?

    /** Redraws the row of the item; with incrementUpdate only what changed. */
    fun updateMessage(item: ChatMessageItem, incrementUpdate: Boolean)

    fun removeMessage(sessionId: String, messageId: String)

    /** Rebuilds the row of the message; with onlyUpdate only when the list already shows it. */
    fun refreshMessage(sessionId: String?, messageId: String?, onlyUpdate: Boolean)

    /** Redraws the rows of the session. */
    fun refreshSession(sessionId: String)

    /** Removes the rows of the sessions. */
    fun removeSessions(sessionIds: List<String>)

    /** Redraws the rows of messages sent by the buddies an information barrier now blocks. */
    fun onBuddiesBlocked(jids: List<String>)

    companion object {
        /** The message's row item as the messenger has it now; null when the messenger or the message's session is gone. */
        fun messageItemOf(inst: MessengerInstance, nav: NavContext, message: ChatMessage, context: Context?): ChatMessageItem? {
            val messenger = inst.zoomMessenger ?: return null
            val session = messenger.getSessionById(message.sessionId) ?: return null
            val outgoing = messenger.myself?.jid == message.senderID
            return ChatMessageItem.create(inst, nav, message, message.sessionId, messenger, session.isGroup, outgoing, context,
                null, inst.fileContentMgr)
        }

        /** The row item of the message a row's tap or reaction label is about; null when there is none. */
        fun messageItemOf(inst: MessengerInstance, nav: NavContext, event: MessageEvent3, context: Context?): ChatMessageItem? {
            val data = (event as? MessageItemClickEvent)?.message ?: (event as? ReactionLabelEvent)?.message ?: return null
            val message = inst.zoomMessenger?.getSessionById(data.sessionId)?.getMessageById(data.messageId) ?: return null
            return messageItemOf(inst, nav, message, context)
        }
    }
}
