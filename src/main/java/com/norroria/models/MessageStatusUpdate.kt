package com.norroria.models

import com.norroria.flynetwork.model.messageChat.MessageListData
import java.io.Serializable

/**
 * Java serialization of this succeeds only if MessageListData is Serializable too.
 */
data class MessageStatusUpdate(
    val chat: MessageListData,
    val messageChatType: String
) : Serializable {
    /** The server's message entry (same as [chat]). */
    val messageListData: MessageListData get() = chat

    /** The chat type of the message (same as [messageChatType]). */
    val chatType: String get() = messageChatType

    /** The id of the message whose status this is. */
    val messageStatusId: String? get() = chat.messageId
}
