package us.zoom.proguard

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.belrozo.videobox.ptapp.ZMsgProtos
import androidx.fragment.app.Fragment
import java.io.IOException
import us.zoom.videomeetings.R
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/**
 * What the user typed for one chat session, with the session's limits, collected before a send:
 * [build] checks it and makes the [Request2] that a [SendMessage] sends. The activity and fragment are
 * the screen the message is sent from.
 */
class MessageInputBuilder(
    val sessionId: String,
    val activity: Activity?,
    val fragment: Fragment?,
    val messengerInst: MessengerInstance
) {
    var sessionDataPath: String? = null
        private set
    var maxLength: Int = 4000
        private set
    var isPMC: Boolean = false
        private set
    var messageType: Int = 0
        private set
    var text: CharSequence = ""
        private set
    var threadInfo: Request2.ThreadInfo? = null
        private set

    /** The folder that holds the session's files on this device. */
    fun setSessionDataPath(path: String?): MessageInputBuilder = apply { sessionDataPath = path }

    /** The longest text the session takes. */
    fun setMaxLength(length: Int): MessageInputBuilder = apply { maxLength = length }

    /** Whether the session is a persistent meeting chat. */
    fun setPMC(pmc: Boolean): MessageInputBuilder = apply { isPMC = pmc }

    fun setMessageType(type: Int): MessageInputBuilder = apply { messageType = type }

    fun setText(value: CharSequence): MessageInputBuilder = apply { text = value }

    /** Makes the message a reply in that thread. */
    fun setThreadInfo(info: Request2.ThreadInfo?): MessageInputBuilder = apply { threadInfo = info }

    /** The request to send; an empty session or text, or a text over the session's limit, is refused. */
    @Throws(IOException::class)
    fun build(): Request2 {
        if (sessionId.isEmpty()) {
            throw IOException("no session to send to")
        }
        if (text.isBlank()) {
            throw IOException("empty message")
        }
        if (text.length > maxLength) {
            throw IOException("message of ${text.length} characters, the session takes $maxLength")
        }
        return Request2(sessionId, text, messageType, isPMC, threadInfo)
    }

    companion object {
        /**
         * The text a list row shows for a message of the session: its body, read as a chat page reads the
         * message ([ChatMessageItem.create], whose isGroup and isOutgoing these are); null when the message
         * cannot be read as an item.
         */
        @JvmStatic
        fun buildMessageText(
            context: Context?,
            sessionId: String?,
            message: ChatMessage?,
            isGroup: Boolean,
            isOutgoing: Boolean,
            inst: MessengerInstance,
            navContext: NavContext
        ): CharSequence? = ChatMessageItem.create(
            inst, navContext, message, sessionId, inst.zoomMessenger, isGroup, isOutgoing, context, null, null
        )?.messageBody

        /**
         * The text the share page previews for a message of the session: as [buildMessageText], outgoing when
         * the signed-in user sent it; null when the message is not to be shown (isVisible false).
         */
        @JvmStatic
        fun buildMessageBody(
            context: Context?,
            session: ZoomChatSession,
            message: ChatMessage,
            messenger: ZoomMessenger?,
            isVisible: Boolean,
            inst: MessengerInstance,
            navContext: NavContext
        ): CharSequence? {
            if (!isVisible) {
                return null
            }
            val myJid = messenger?.getMyself()?.getJid()
            val isOutgoing = myJid != null && myJid == message.getSenderID()
            return buildMessageText(context, session.getSessionId(), message, session.isGroup(), isOutgoing, inst, navContext)
        }

        /**
         * Fills the core's message input from a message shown on a page (item, read from message): its session, type,
         * text as the row shows it, end-to-end flag and, for a reply, the thread it belongs to.
         */
        @JvmStatic
        fun fillInput(context: Context?, builder: ZMsgProtos.MessageInput.Builder, item: ChatMessageItem, message: ChatMessage) {
            builder.setSessionID(item.sessionId ?: message.sessionId ?: "")
            builder.setMsgType(message.messageType)
            builder.setBody((item.messageBody ?: message.body ?: "").toString())
            builder.setIsE2EMessage(message.isE2EMessage)
            if (message.isComment) {
                builder.setCommentInfo(
                    ZMsgProtos.CommentInfo.newBuilder().setThrId(message.threadID ?: "").setThrTime(message.threadTime).build()
                )
            }
        }

        /** Tells the user a request on a message or its file failed (errorCode as the core gave it, -1 when none). */
        @JvmStatic
        fun showErrorToast(context: Context?, errorCode: Long, isE2E: Boolean) {
            context ?: return
            Toast.makeText(context, R.string.zm_description_mm_msg_failed, Toast.LENGTH_SHORT).show()
        }

        /** Tells the messenger's listeners (the chat lists, the tab's badge) that the session's unread state changed. */
        @JvmStatic
        fun refreshSession(inst: MessengerInstance, sessionId: String?) {
            for (listener in inst.getMessengerUIListenerMgr().getListeners()) {
                listener.onNotify_ChatSessionUnreadUpdate(sessionId)
            }
        }

        /** Whether the chat of the row has a link to copy (links are on for it). */
        @JvmStatic
        fun canCopyLink(item: ChatListItem2, inst: MessengerInstance): Boolean {
            val sessionId = item.sessionId
            if (sessionId.isNullOrEmpty()) return false
            return inst.zoomMessenger?.getDeepLinkManager()?.isLinkingEnable(sessionId, "", 0) == true
        }
    }
}
