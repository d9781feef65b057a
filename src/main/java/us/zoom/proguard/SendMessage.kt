package us.zoom.proguard

import com.belrozo.videobox.ptapp.ZMsgProtos
import java.io.IOException

/**
 * One send of a chat message made by [MessageSendEngine.newCall]: [execute] checks the input, hands the
 * message to the native core and tells the engine's [SendStateHandler] how it went.
 */
class SendMessage(val engine: MessageSendEngine, val input: MessageInputBuilder) {

    private val handler: SendStateHandler = engine.eventFactory.create(this)

    /** Sends the message; an input that cannot be sent throws before anything reaches the core. */
    @Throws(IOException::class)
    fun execute(): Response2 {
        val request = input.build()
        handler.onStateChanged(this, STATE_SENDING)
        val messenger = engine.messengerInst.zoomMessenger
        if (messenger == null || !messenger.isConnectionGood) {
            handler.onNetworkFailure(this, true)
            return Response2(Response2.STATE_FAILED, null, 0)
        }
        val builder = ZMsgProtos.MessageInput.newBuilder()
            .setSessionID(request.sessionId)
            .setBody(request.text.toString())
            .setMsgType(request.messageType)
        // A message to oneself is a note.
        if (messenger.myself?.jid == request.sessionId) {
            builder.setIsMyNote(true)
        }
        request.threadInfo?.let { thread ->
            val comment = ZMsgProtos.CommentInfo.newBuilder().setThrTime(thread.threadServerTime)
            thread.threadId?.let { comment.setThrId(it) }
            thread.threadOwnerId?.let { comment.setThrOwnerJid(it) }
            builder.setCommentInfo(comment)
        }
        val messageIds = arrayOfNulls<String>(1)
        val result = messenger.sendMessage(builder.build().toByteArray(), messageIds, null, "")
        val messageId = messageIds[0]
        if (result != 0 || messageId.isNullOrEmpty()) {
            handler.onSendFailed(this, Response2.STATE_FAILED, result)
            return Response2(Response2.STATE_FAILED, null, result)
        }
        val response = Response2(Response2.STATE_SENT, messageId, 0)
        handler.onResponse(this, response, request)
        return response
    }

    companion object {
        /** The message is on its way to the core. */
        const val STATE_SENDING = 1
    }
}
